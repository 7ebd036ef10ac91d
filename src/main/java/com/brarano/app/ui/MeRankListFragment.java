/*
 * Shows one ranking list in a RecyclerView with pull-to-refresh and load-more, using the singleton
 * RankDataManager as its data source. rankType chooses the manager calls: 0 uses the rank list
 * methods, and any other value uses the "other" rank list methods. listType is passed to each of
 * those calls. The fragment only requests data. Results arrive as RankListEvent through EventBus,
 * and onRecvList then stops the refresh indicators and redraws the adapter, which is built with
 * the same two values.
 */
package com.brarano.app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.brarano.app.R;
import com.brarano.app.logic.videogame.RankDataManager;
import com.brarano.app.ui.adapter.MeRankAdapter;
import com.brarano.app.ui.base.BaseFragment;
import com.brarano.app.ui.widget.RefreshViewHolder;
import com.brarano.app.util.ResourceUtils;

import org.greenrobot.eventbus.Subscribe;

public class MeRankListFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    RecyclerView recyclerView;

    BGARefreshLayout refreshLayout;

    private int rankType;
    private int listType;

    private MeRankAdapter adapter;

    /**
     * The keys "type" and "rank_type" must match the ones onCreate reads back, and the argument
     * order differs from the key order.
     */
    public static MeRankListFragment newInstance(int rankType, int type) {
        MeRankListFragment fragment = new MeRankListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("rank_type", rankType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only called after onBGARefreshLayoutBeginLoadingMore has checked that more data exists for
     * the same rankType and listType.
     */
    private void loadMore() {
        if (rankType == 0){
            RankDataManager.getSingleton().loadMoreRankList(listType);
        }else {
            RankDataManager.getSingleton().loadMoreOtherRankList(listType);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // With no arguments both fields stay 0, so the fragment falls back to the rank list branch
        // with listType 0.
        if (args != null) {
            rankType = args.getInt("rank_type");
            listType = args.getInt("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me_rank_list, container, false);
        // Must run before recyclerView and refreshLayout are touched, because it assigns them
        // through MeRankListFragment_ViewBinding.
        ButterKnife.bind(this, view);
        adapter = new MeRankAdapter(rankType, listType);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        initRefresh();
        // Starts the first load right away. The list is only redrawn when a matching event reaches
        // onRecvList.
        refreshData();
        return view;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    private void initRefresh() {
        refreshLayout.setDelegate(this);
        RefreshViewHolder refreshViewHolder = new RefreshViewHolder(getActivity(), true);
        refreshViewHolder.setPullDownImageRes(R.drawable.bga_refresh_pull_down_arrow);
        refreshViewHolder.setLoadingImageRes(R.drawable.bg_default_refresh_footer);
        refreshViewHolder.setLoadMoreImageRes(R.drawable.bg_default_refresh_footer);
        refreshViewHolder.setLoadingText(ResourceUtils.getString(com.facebook.login.R.string.com_facebook_loading));
        refreshViewHolder.setPullDistanceScale(0.0F);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
       refreshData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (rankType == 0){
            if (RankDataManager.getSingleton().hasMoreRankList(listType)) {
                loadMore();
                return true;
            }
            return false;
        }else {
            if (RankDataManager.getSingleton().hasMoreOtherRankList(listType)) {
                loadMore();
                return true;
            }
            return false;
        }

    }

    @Subscribe
    public void onRecvList(RankDataManager.RankListEvent event){
        // Only types 202 and 203 are handled. Both end refreshing and loading more because either
        // kind of request may be pending. Events of any other type leave the indicators running.
        if (event.getType() == 202){
            refreshLayout.endRefreshing();
            refreshLayout.endLoadingMore();
            this.adapter.notifyDataSetChanged();
        }else if(event.getType() == 203){
            refreshLayout.endRefreshing();
            refreshLayout.endLoadingMore();
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Uses the same rankType dispatch as loadMore, so refresh and paging always hit the same list.
     */
    private void refreshData(){
        if (rankType == 0){
            RankDataManager.getSingleton().refreshRankList(listType);
        }else {
            RankDataManager.getSingleton().refreshOtherRankList(listType);
        }

    }
}
