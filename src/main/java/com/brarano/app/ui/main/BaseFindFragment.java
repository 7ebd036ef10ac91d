/*
 * Abstract screen that shows one ranking of anchor profiles from HostRankManager, chosen by
 * getDataType(), in a grid, with a banner from MatchQueueManager above it. onCreateView binds the
 * views first, because initRecyclerView and initRefreshLayout dereference them. The refresh
 * started at the end of initRefreshLayout reaches onBGARefreshLayoutBeginRefreshing, which asks
 * the manager to reload. Results come back as RankEvents on the main thread. They stop the refresh
 * animations and copy the manager's cached list and count into the adapter. The adapter, layout
 * manager and decoration all use getSpanCount(), so the adapter's span sizes fit the grid.
 */
package com.brarano.app.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.brarano.app.data.bean.banner.BannerInfo;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.HostRankManager;
import com.brarano.app.logic.videogame.MatchQueueManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.adapter.find.FindAdapter;
import com.brarano.app.ui.adapter.find.FindItemDecoration;
import com.brarano.app.ui.base.BaseFragment;
import com.brarano.app.ui.widget.CustomGridLayoutManager;
import com.brarano.app.ui.widget.RefreshViewHolder;
import com.brarano.app.ui.widget.banner.BannerView;
import com.brarano.app.ui.widget.recyclerview.CCRecyclerView;
import com.brarano.app.util.ResourceUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFindFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * The four view fields are set by BaseFindFragment_ViewBinding and set back to null on unbind,
     * which is why several methods null-check them.
     */
    BGARefreshLayout refreshLayout;
    CCRecyclerView recyclerView;
    ImageView ibToUp;
    BannerView bvBanner;

    /**
     * Created in initRecyclerView, so it stays null until the view exists; refreshAdapterData
     * checks for that.
     */
    protected FindAdapter adapter;
    private GridLayoutManager layoutManager;

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    protected int getLayoutId() {
        return 2131493059;
    }

    /**
     * Each time the fragment is shown it redraws the banner and the cached ranking without asking
     * the manager to reload.
     */
    @Override
    protected void onFragmentShown() {
        super.onFragmentShown();
        updateBanner();
        refreshAdapterData();
    }

    /**
     * Key passed to every HostRankManager call here, so each subclass reads and refreshes only its
     * own ranking.
     */
    protected abstract int getDataType();

    protected abstract int getSpanCount();

    /**
     * Only used to turn the adapter's score display on or off.
     */
    protected boolean isGridLayout() {
        return false;
    }

    protected void endRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.endRefreshing();
        }
    }

    public FindAdapter getAdapter() {
        return adapter;
    }

    public void loadData() {
        HostRankManager.getSingleton().refresh(getDataType());
    }

    /**
     * Reads getAdapter(), so it must run after the adapter is assigned, as it does in
     * initRecyclerView.
     */
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new FindItemDecoration(getAdapter(), getSpanCount());
    }

    public void loadMoreData() {
        HostRankManager.getSingleton().loadMoreRank(getDataType());
    }

    protected void hideToUpButton() {
        ibToUp.setVisibility(View.GONE);
    }

    protected void initRecyclerView() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // the button is only shown once the list is scrolled away from the top
                if (!recyclerView.canScrollVertically(-1)) {
                    hideToUpButton();
                } else {
                    showToUpButton();
                }
            }
        });
        // Hidden at the start because the list begins at the top and onScrolled has not fired yet.
        hideToUpButton();
        // The adapter is built before the span lookup is installed, so the lookup normally
        // delegates to it.
        adapter = new FindAdapter(getContext(), getSpanCount());
        adapter.setScoreVisible(isGridLayout());
        layoutManager = new CustomGridLayoutManager(getActivity(), getSpanCount());
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With a span count of 3, a position for which the adapter returns 3 fills a whole
                // row, while 1 takes a single column. Without an adapter each item takes one
                // column.
                if (adapter != null) {
                    return adapter.getSpanSize(position);
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(createItemDecoration());
        recyclerView.setAdapter(adapter);

    }

    protected void initRefreshLayout() {
        // The delegate is set before beginRefreshing, so the refresh started below reaches
        // onBGARefreshLayoutBeginRefreshing and then loadData.
        refreshLayout.setDelegate(this);
        RefreshViewHolder refreshViewHolder = new RefreshViewHolder(getActivity(), true);
        refreshViewHolder.setRefreshImage(2131232207);
        refreshViewHolder.setPullDownImage(2131232206);
        refreshViewHolder.setReleaseImage(2131232206);
        refreshViewHolder.setLoadingText(ResourceUtils.getString(2131821610));
        refreshViewHolder.setOffset(0.0F);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        // Called once the holder is attached.
        refreshLayout.beginRefreshing();
    }

    /**
     * Copies the manager's current list and count for this data type into the adapter. It changes
     * nothing when called before the adapter exists.
     */
    protected void refreshAdapterData() {
        List<AnchorProfile> listAnchorProfiles = HostRankManager.getSingleton().getRankList(getDataType());
        int count = HostRankManager.getSingleton().getRankCount(getDataType());
        if (adapter != null) {
            adapter.setHeaderCount(count);
            adapter.setData(listAnchorProfiles);
        }

    }

    public void loadDataIfEmpty() {
        // Only a null list counts as not loaded, so a loaded but empty ranking does not trigger
        // another request.
        if (HostRankManager.getSingleton().getRankList(getDataType()) == null) {
            loadData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initRecyclerView();
        initRefreshLayout();
        return view;
    }

    /**
     * Called by the click listener set in the binding class; the null check covers a click after
     * unbinding.
     */
    void onIbToUpClick() {
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    protected void showToUpButton() {
        ibToUp.setVisibility(View.VISIBLE);
    }

    /**
     * Ends both animations, since a rank event may answer either a pull-down refresh or a
     * load-more request.
     */
    protected void stopAllRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.endRefreshing();
            refreshLayout.endLoadingMore();
        }

    }

    /**
     * Rank events 174 and 198 end any pull or load-more animation and reload the adapter from the
     * manager; 207 (the free hosts, asked for beside the ranking) reloads it; other types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoGameMgrEvent(HostRankManager.RankEvent e) {
        // Negative types and null events are ignored. Types 174 and 198 stop the animations before
        // the data is reloaded.
        if(e!=null && e.getType()>=0){
            switch (e.getType()){
                case 174:
                case 198:
                    stopAllRefreshing();
                    refreshAdapterData();
                    break;
                case 207: // free hosts that come after the ranking lead it too
                    refreshAdapterData();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Without a banner view nothing happens. A null or empty list from getBannerList(0) hides the
     * banner. Otherwise a new adapter and click delegate replace the old ones on every call before
     * the data is set.
     */
    protected void updateBanner() {
        if (bvBanner == null) {
            return;
        }

        List<BannerInfo> datas = MatchQueueManager.getInstance().getBannerList(0);
        if(datas==null || datas.size()<=0){
            bvBanner.setVisibility(View.GONE);
        }else {
            bvBanner.setVisibility(View.VISIBLE);

            bvBanner.setAdapter(new BannerView.BannerAdapter<ImageView, BannerInfo>() {
                @Override
                public void fillItem(BannerView bannerView, ImageView itemView, BannerInfo model, int position) {
                    ImageLoader.getInstance().displayImage(itemView, model.getImageUrl());
                }
            });
            bvBanner.setDelegate(new BannerView.BannerDelegate<ImageView, BannerInfo>() {
                @Override
                public void onItemClick(BannerView bannerView, ImageView itemView, BannerInfo model, int position) {
                    // A tap navigates only when the banner item carries a jump target.
                    if (model != null && model.getJumpui() != null) {
                        Navigator.jump(model.getJumpui());
                    }
                }
            });
            bvBanner.setData(datas, null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBannerEvent(MatchQueueManager.MatchQueueEvent e){
        // Only event type 166 is handled; any other type leaves the banner as it is.
        if (e != null && e.getType() >= 0) {
            switch (e.getType()) {
                case 166:
                    // only a zero result reloads the banner
                    if (e.getResult() == 0) {
                        updateBanner();
                    }
                    break;
            }
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        loadData();
    }

    /**
     * The request is sent first. The returned flag comes from hasMoreData, so false whenever the
     * manager reports no further rank entries for this type.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        loadMoreData();
        return hasMoreData();
    }

    /**
     * Overridable source of the flag returned to the refresh layout for load-more.
     */
    protected boolean hasMoreData() {
        return HostRankManager.getSingleton().hasMoreRank(getDataType());
    }
}
