/*
 * Lists the dynamics held by DynamicManager in a vertical list with dividers, and shows an empty
 * placeholder while the adapter has no items. onCreateView binds the views, registers the fragment
 * as the manager's listener and starts loadDynamics. Each onDynamicUpdate callback stops the
 * refresh animations, redraws the list, marks the dynamics read and rechecks the placeholder.
 * Comment-list events also redraw it. onDestroyView unregisters the listener and drops the view
 * and adapter references.
 */
package com.brarano.app.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.brarano.app.data.CommentManager;
import com.brarano.app.logic.videogame.DynamicManager;
import com.brarano.app.ui.adapter.DynamicAdapter;
import com.brarano.app.ui.base.BaseFragment;
import com.brarano.app.ui.widget.CustomLinearLayoutManager;
import com.brarano.app.ui.widget.DividerDecoration;
import com.brarano.app.ui.widget.RefreshViewHolder;
import com.brarano.app.util.DensityUtils;
import com.brarano.app.util.ResourceUtils;

import org.greenrobot.eventbus.Subscribe;

public class DynamicFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate,
        DynamicManager.DynamicListener {

    RecyclerView recyclerView;

    BGARefreshLayout refreshLayout;

    LinearLayout emptyView;

    private DynamicAdapter adapter;
    /**
     * Same refresh header setup as the find screens, but pull-down refresh is turned off and no
     * refresh is started here.
     */
    private void initRefreshLayout() {
        refreshLayout.setDelegate(this);
        RefreshViewHolder refreshViewHolder = new RefreshViewHolder(getActivity(), true);
        refreshViewHolder.setRefreshImage(2131232207);
        refreshViewHolder.setPullDownImage(2131232206);
        refreshViewHolder.setReleaseImage(2131232206);
        refreshViewHolder.setLoadingText(ResourceUtils.getString(2131821610));
        refreshViewHolder.setOffset(0.0F);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshLayout.setPullDownRefreshEnable(false);
    }

    /**
     * Does nothing when the adapter or placeholder is null, that is, before onCreateView or after
     * onDestroyView.
     */
    private void updateEmptyView() {
        if (adapter != null && emptyView != null) {
            if (adapter.getItemCount() > 0) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDynamicUpdate(int ret) {
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
        adapter.notifyDataSetChanged();
        DynamicManager.getSingleton().markRead();
        updateEmptyView();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131493048, container, false);
        ButterKnife.bind(this, view);

        // The adapter must exist before setAdapter below and before any listener callback calls
        // notifyDataSetChanged on it.
        adapter = new DynamicAdapter(getActivity());

        recyclerView.addItemDecoration(new DividerDecoration(ContextCompat.getColor(getActivity(),
                2131099916), 1, DensityUtils.dpToPx(5.0f)));

        recyclerView.setAdapter(adapter);

        recyclerView.setLayoutManager(new CustomLinearLayoutManager(getActivity()));

        initRefreshLayout();
        // Registered before loadDynamics, so a result delivered through the listener reaches this
        // fragment.
        DynamicManager.getSingleton().setListener(this);
        DynamicManager.getSingleton().loadDynamics();
        // Initial check, so the placeholder appears at once if the adapter starts with no items.
        updateEmptyView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered first, so no update callback runs after the fields below are set to null.
        DynamicManager.getSingleton().setListener(null);
        emptyView = null;
        refreshLayout.setDelegate(null);
        refreshLayout = null;
        adapter = null;
        recyclerView = null;
    }

    @Subscribe
    public void onRecvCount(CommentManager.CommentListEvent event) {
        // Types 169, 161 and 164 redraw the list; every event, of any type, rechecks the empty
        // placeholder.
        if(event.getType()== 169){
            adapter.notifyDataSetChanged();
        }else if (event.getType() == 161 ||
                event.getType() == 164){
            adapter.notifyDataSetChanged();
        }
        updateEmptyView();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }
}
