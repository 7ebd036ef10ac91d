/*
 * Shows the ContactManager singleton's contacts in a RecyclerView with sticky headers and a letter
 * index bar, and lets the user select and delete friends. onCreateView binds views, builds the
 * adapter and starts a load; after that, state changes arrive as EventBus events. ContactEvents
 * refresh visibility and the progress dialog, a List event toggles the OK button, and a
 * ValueHolder sets the adapter's filter mode. The dialog shown by btnOKOnClick is dismissed when
 * an event of type 137 arrives.
 */
package com.brarano.app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration;

import com.brarano.app.data.ContactManager;
import com.brarano.app.data.model.FriendInfo;
import com.brarano.app.ui.adapter.FriendListAdapter;
import com.brarano.app.ui.base.BaseFragment;
import com.brarano.app.ui.event.ValueHolder;
import com.brarano.app.ui.videogame.CallHistoryActivity;
import com.brarano.app.ui.widget.QuickIndexBar;
import com.brarano.app.util.ListUtils;
import com.brarano.app.util.StringUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendListFragment extends BaseFragment {

    RelativeLayout rlEmpty;
    RelativeLayout searchLayout;
    RecyclerView recyclerView;
    QuickIndexBar quickIndexBar;
    Button btnOK;

    private FriendListAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Empty contacts show only rlEmpty. Otherwise the list, search layout and index bar are shown
     * and the adapter is told to refresh, so the adapter must already exist, as onCreateView
     * ensures.
     */
    private void updateViewState() {
        if (ListUtils.isEmpty(ContactManager.getSingleton().getContacts())) {
            rlEmpty.setVisibility(View.VISIBLE);
            quickIndexBar.setVisibility(View.GONE);
            searchLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        } else {
            rlEmpty.setVisibility(View.GONE);
            quickIndexBar.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns early when there is no adapter or no selection. Otherwise it shows the dialog and
     * collects uids in selection order: three selected friends give a three-element array. It then
     * asks ContactManager to delete them and hides the OK button.
     */
    public void btnOKOnClick() {
        if(adapter == null) {
            return;
        }

        List<FriendInfo> list = adapter.getSelected();
        if(ListUtils.isEmpty(list)) {
            return;
        }

        showProcessDialog();

        String[] friendUids = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            friendUids[i] = list.get(i).uid;
        }

        ContactManager.getSingleton().deleteFriends(friendUids);
        btnOK.setVisibility(View.GONE);
    }

    /**
     * Order matters here. Views are bound before use, and the adapter exists before both the
     * decoration and updateViewState use it. The cached contacts are shown before loadFriendList
     * starts a fresh load.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(2131493053, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        adapter = new FriendListAdapter();
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        StickyHeaderDecoration decoration = new StickyHeaderDecoration(adapter);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(decoration);

        quickIndexBar.setOnLetterChangeListener(new QuickIndexBar.OnLetterChangeListener() {
            @Override
            public void onTouchEnd() {
            }
            @Override
            public void onLetterChange(String letter) {
                // 根据返回的字母跳转到相应的条目
                List<FriendInfo> mPhoneList = ContactManager.getSingleton().getContacts();
                // Scans for the first contact whose pinyin starts with the letter; blank pinyin is
                // skipped, so charAt(0) cannot fail. The match is case-sensitive: "B" matches
                // "Bai" but not "bai". A section position of -1 means no scroll, and offset 0 puts
                // the found row at the top.
                if(mPhoneList != null && mPhoneList.size() >0 ) {
                    for (int i = 0; i < mPhoneList.size(); i++) {
                        if(StringUtils.isBlank(mPhoneList.get(i).pinyin)){
                            continue;
                        }
                        if (letter.equals(String.valueOf(mPhoneList.get(i).pinyin.charAt(0)))) {
                            // 跳转到相应条目
                            int position = adapter.getPositionForSection(mPhoneList.get(i).pinyin.charAt(0));
                            if (position != -1) {
                                layoutManager.scrollToPositionWithOffset(position,0);
                            }
                            break;
                        }
                    }
                }
            }
        });
        updateViewState();
        loadFriendList();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Runs on the main thread. An empty selection hides the OK button, and any other selection
     * shows it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFriendListChanged(List<FriendInfo> selected) {
        if(ListUtils.isEmpty(selected)) {
            btnOK.setVisibility(View.GONE);
        } else {
            btnOK.setVisibility(View.VISIBLE);
        }
    }

    /**
     * "normal" hides the OK button and clears the selection; every value, including "normal", is
     * then passed to the adapter as its filter mode.
     */
    @Subscribe
    public void onOpration(ValueHolder event) {
        String opr = event.getValue();
        if("normal".equals(opr)) {
            btnOK.setVisibility(View.GONE);
            adapter.clearSelected();
        }

        if(adapter != null) {
            adapter.setFilterMode(opr);
        }
    }

    /**
     * Type 138 refreshes the view and dismisses the dialog only once ContactManager has stopped
     * loading. Type 135 only refreshes. Type 137 dismisses the dialog, refreshes and, when hosted
     * by CallHistoryActivity, calls its btnCancelOnClick.
     */
    @Subscribe
    public void onRecvList(ContactManager.ContactEvent event) {
        if (event.getType() == 138) {
            updateViewState();
            if (!ContactManager.getSingleton().isLoading()) {
                dismissProcessDialog();
            }
        } else if (event.getType() == 135) {
            updateViewState();
        }  else if (event.getType() == 137) {
            dismissProcessDialog();
            updateViewState();

            if(getActivity() instanceof CallHistoryActivity) {
                ((CallHistoryActivity) getActivity()).btnCancelOnClick();
            }
        }
    }

    public void onViewClicked() {
        Navigator.openFriendSearch();
    }

    /**
     * The dialog is shown only if loading is still under way after loadContacts returns; the
     * matching dismissal happens in onRecvList.
     */
    private void loadFriendList() {
        ContactManager.getSingleton().loadContacts();
        if (ContactManager.getSingleton().isLoading()) {
            showProcessDialog();
        }
    }
}
