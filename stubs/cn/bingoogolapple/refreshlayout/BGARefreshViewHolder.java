// Stand-in for BGARefreshLayout (not served): BGARefreshViewHolder, the header shown while pulling/refreshing and the footer shown while loading more.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The default header and footer are a spinner beside a line of text; subclasses may return their
 * own views and react to the state changes below.
 */
public class BGARefreshViewHolder {
    protected final Context mContext;
    protected final boolean mIsLoadingMoreEnabled;
    protected String mLoadingMoreText = "Loading...";
    protected String mPullDownRefreshText = "Pull down to refresh";
    protected String mReleaseRefreshText = "Release to refresh";
    protected String mRefreshingText = "Refreshing...";
    /** How many pixels the finger moves for each pixel the header comes out. */
    protected float mPullDistanceScale = 1.8f;

    protected View mRefreshHeaderView;
    protected TextView mHeaderStatusTv;
    protected View mLoadMoreFooterView;
    protected TextView mFooterStatusTv;

    public BGARefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        mContext = context;
        mIsLoadingMoreEnabled = isLoadingMoreEnabled;
    }

    public void setLoadingMoreText(String loadingMoreText) {
        mLoadingMoreText = loadingMoreText;
        if (mFooterStatusTv != null) {
            mFooterStatusTv.setText(loadingMoreText);
        }
    }

    public void setPullDistanceScale(float pullDistanceScale) {
        mPullDistanceScale = pullDistanceScale;
    }

    public float getPullDistanceScale() {
        return mPullDistanceScale;
    }

    public View getRefreshHeaderView() {
        if (mRefreshHeaderView == null) {
            mHeaderStatusTv = new TextView(mContext);
            mRefreshHeaderView = row(mHeaderStatusTv);
            mHeaderStatusTv.setText(mPullDownRefreshText);
        }
        return mRefreshHeaderView;
    }

    public View getLoadMoreFooterView() {
        if (!mIsLoadingMoreEnabled) {
            return null;
        }
        if (mLoadMoreFooterView == null) {
            mFooterStatusTv = new TextView(mContext);
            mLoadMoreFooterView = row(mFooterStatusTv);
            mFooterStatusTv.setText(mLoadingMoreText);
        }
        return mLoadMoreFooterView;
    }

    private View row(TextView text) {
        LinearLayout row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        int pad = Math.round(12 * mContext.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        ProgressBar spinner = new ProgressBar(mContext);
        row.addView(spinner, new LinearLayout.LayoutParams(pad * 2, pad * 2));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = pad;
        row.addView(text, lp);
        return row;
    }

    /** How far the header has been pulled out, 0 (hidden) to 1 (fully shown). */
    public void handleScale(float scale, int moveYDistance) {
    }

    public void changeToIdle() {
        setHeaderText(mPullDownRefreshText);
    }

    public void changeToPullDown() {
        setHeaderText(mPullDownRefreshText);
    }

    public void changeToReleaseRefresh() {
        setHeaderText(mReleaseRefreshText);
    }

    public void changeToRefreshing() {
        setHeaderText(mRefreshingText);
    }

    public void onEndRefreshing() {
        setHeaderText(mPullDownRefreshText);
    }

    /**
     * Empty here, as is onEndLoadingMore: the real BGARefreshLayout holder starts the footer's
     * loading animation in changeToLoadingMore and stops it in onEndLoadingMore, while this
     * footer's default ProgressBar is indeterminate and spins whenever it is shown.
     */
    public void changeToLoadingMore() {
    }

    public void onEndLoadingMore() {
    }

    private void setHeaderText(String text) {
        if (mHeaderStatusTv != null) {
            mHeaderStatusTv.setText(text);
        }
    }
}
