/*
 * Shows one paged call-history list whose data lives in the CallHistoryManager singleton, keyed by
 * the "type" argument. Loads start with a refresh when the view is created and continue when the
 * list is scrolled to its end; results arrive as GameRecordEvents with code 82, which redraw the
 * list and toggle the empty view. OperationEvents switch the adapter between normal and
 * multi-select, the adapter's selection posts show or hide the delete button, and deleting hands
 * the selected rows to the manager and asks CallHistoryActivity to leave edit mode.
 */
package com.brarano.app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarano.app.R;
import com.brarano.app.logic.videogame.CallHistoryManager;
import com.brarano.app.logic.videogame.model.GameHistoryItem;
import com.brarano.app.ui.adapter.CallHistoryAdapter;
import com.brarano.app.ui.base.BaseFragment;
import com.brarano.app.ui.event.OperationEvent;
import com.brarano.app.ui.videogame.CallHistoryActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One call-history list of CallHistoryActivity; the "type" argument picks it (1 outgoing,
 * 0 incoming, 3 matches). The activity's edit button switches it to multi-select, where the
 * chosen rows can be deleted together.
 */
public class CallHistoryFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private View rlEmpty;
    private Button btnDelete;
    private CallHistoryAdapter adapter;
    /**
     * Passed to the adapter and to every manager call so each list only touches its own history.
     */
    private int type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_call_history, container, false);
        // Without arguments the list falls back to type 1.
        type = getArguments() != null ? getArguments().getInt("type") : 1;
        recyclerView = view.findViewById(R.id.rv_call_history);
        rlEmpty = view.findViewById(R.id.rl_empty);
        btnDelete = view.findViewById(R.id.btn_delete);

        adapter = new CallHistoryAdapter();
        // The type is set before the adapter is attached, so the first bind already knows which
        // list it shows.
        adapter.setType(type);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // Reaching the end of the list asks for the next page.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // Triggers only when scrolling has stopped and the list cannot move further down,
                // which avoids repeated loads during a fling; hasMore stops requests once the last
                // page is in.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !rv.canScrollVertically(1)
                        && CallHistoryManager.getSingleton().hasMore(type)) {
                    CallHistoryManager.getSingleton().loadMoreHistory(type);
                }
            }
        });
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSelected();
            }
        });
        // Runs before any data arrives, so an empty adapter first shows the empty view.
        updateViewState();
        // The result is not returned here; it comes back as a GameRecordEvent handled in
        // onHistoryEvent.
        CallHistoryManager.getSingleton().refreshHistory(type);
        return view;
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Needed so the three @Subscribe methods below receive events.
        return true;
    }

    private void updateViewState() {
        boolean empty = adapter.getItemCount() == 0;
        rlEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    private void deleteSelected() {
        // A separate copy is handed on; an empty selection does nothing and leaves the button as
        // it is.
        List<GameHistoryItem> selected = new ArrayList<>(adapter.getSelectedItems());
        if (selected.isEmpty()) {
            return;
        }
        // The list is redrawn when the manager's removal result comes back as an event, not here.
        CallHistoryManager.getSingleton().removeHistory(type, selected);
        btnDelete.setVisibility(View.GONE);
        // Only inside CallHistoryActivity does the fragment also make the activity cancel its edit
        // mode.
        if (getActivity() instanceof CallHistoryActivity) {
            ((CallHistoryActivity) getActivity()).btnCancelOnClick();
        }
    }

    /**
     * "check" enters multi-select, "normal" leaves it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOperation(OperationEvent event) {
        // Hidden tabs ignore the operation, so only the visible list changes mode.
        if (adapter == null || isHidden()) {
            return;
        }
        // Leaving multi-select hides the delete button; entering it does not show the button until
        // something is selected.
        if ("normal".equals(event.getOperation())) {
            btnDelete.setVisibility(View.GONE);
        }
        adapter.setMode(event.getOperation());
    }

    /**
     * The adapter posts its selection after every change; lists of other screens are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectionChanged(List<?> selected) {
        // The check is by identity: only the adapter's own selection list passes, so any other
        // List posted on the bus is dropped.
        if (adapter == null || selected != adapter.getSelectedItems()) {
            return;
        }
        btnDelete.setVisibility(selected.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHistoryEvent(CallHistoryManager.GameRecordEvent event) {
        // Only event code 82 leads to a redraw; other codes and a null event are ignored.
        if (event != null && event.getEventCode() == 82 && adapter != null) {
            adapter.notifyDataSetChanged();
            updateViewState();
        }
    }
}
