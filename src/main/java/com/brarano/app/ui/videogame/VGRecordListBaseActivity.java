/*
 * Base screen for a pageable list of records, shown in a RecyclerView inside a pull-to-refresh
 * layout, with an empty view shown in its place when there is nothing to list. onCreate sets the
 * title and refresh layout, asks the subclass for its adapter and first data, and renders once.
 * Pulling down calls loadData and pulling up calls loadMore. Nothing in this class calls
 * refreshData, so the subclass's loading code has to call it once data changes. It stops both
 * refresh animations, redraws the adapter, and switches between the list and the empty view.
 */
package com.brarano.app.ui.videogame;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.facebook.login.R;
import com.brarano.app.ui.adapter.VGRecordListBaseAdapter;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.widget.CustomLinearLayoutManager;
import com.brarano.app.ui.widget.RefreshViewHolder;
import com.brarano.app.util.ResourceUtils;

public abstract class VGRecordListBaseActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    TextView tvRight;
    ImageButton btnRight;
    TextView tvTitle;
    ImageButton btnBack;
    RecyclerView recyclerView;
    BGARefreshLayout refreshLayout;
    RelativeLayout rlEmpty;
    /**
     * Supplied by createAdapter; onCreate and refreshData notify it after data changes.
     */
    VGRecordListBaseAdapter adapter;

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return 2131492921;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvRight.setVisibility(View.GONE);
        btnRight.setVisibility(View.GONE);
        tvTitle.setText(getTitleResId());
        initRefreshLayout();
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        // The adapter is attached before loadData, and the notify and empty-view update that
        // follow show whatever data is present once loadData returns.
        loadData();
        adapter.notifyDataSetChanged();
        updateEmptyView();
    }

    protected abstract int getTitleResId();

    protected abstract VGRecordListBaseAdapter createAdapter();

    protected abstract void loadData();

    protected abstract boolean isListEmpty();

    protected abstract void loadMore();

    protected abstract boolean hasMoreData();

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        loadData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        loadMore();
        // hasMoreData is read after loadMore runs; returning false tells the refresh layout there
        // is nothing more to load, so it does not show a loading-more state.
        return hasMoreData();
    }

    public void onBack() {
        finish();
    }

    public void btnRightOnClick() {
    }

    /**
     * Makes this activity the refresh delegate so the two onBGARefreshLayout callbacks fire, and
     * installs a refresh header with its images and loading text.
     */
    private void initRefreshLayout() {
        /**
         * 设置刷新UI
         */
        refreshLayout.setDelegate(this);
        RefreshViewHolder refreshViewHolder = new RefreshViewHolder(this, true);
        refreshViewHolder.setPullDownImage(2131232207);
        refreshViewHolder.setReleaseImage(2131232206);
        refreshViewHolder.setRefreshingImage(2131232206);
        refreshViewHolder.setLoadingText(ResourceUtils.getString2(R.string.com_facebook_loading));
        refreshViewHolder.setDistanceScale(0.0F);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
    }


    protected void refreshData() {
        // Both states are ended because this method does not know whether a pull-down or a pull-up
        // started the load.
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
        adapter.notifyDataSetChanged();
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (isListEmpty()) {
            rlEmpty.setVisibility(View.VISIBLE);
        }

        // Afterwards exactly one of rlEmpty and refreshLayout is visible: rlEmpty for an empty
        // list, otherwise the list.
        boolean listEmpty = isListEmpty();

        rlEmpty.setVisibility(listEmpty ? View.VISIBLE : View.GONE);
        refreshLayout.setVisibility(listEmpty ? View.GONE : View.VISIBLE);
    }
}
