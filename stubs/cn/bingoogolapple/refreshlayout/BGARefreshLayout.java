// Stand-in for BGARefreshLayout (not served): a vertical layout that pulls its header out over the top of its content to refresh, and shows its footer to load more when the content is scrolled to the end.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public class BGARefreshLayout extends LinearLayout {
    private static final int IDLE = 0;
    private static final int PULL_DOWN = 1;
    private static final int RELEASE_REFRESH = 2;
    private static final int REFRESHING = 3;

    private BGARefreshLayoutDelegate mDelegate;
    private BGARefreshViewHolder mRefreshViewHolder;
    private View mHeaderView;
    private View mFooterView;
    private View mContentView;
    private boolean mPullDownRefreshEnable = true;
    private int mState = IDLE;
    private boolean mIsLoadingMore;
    private int mHeaderHeight;
    private final int mTouchSlop;
    private float mDownY = -1;
    private boolean mPulling;

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        /** @return whether more is being loaded (the footer is then shown until endLoadingMore) */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    public BGARefreshLayout(Context context) {
        this(context, null);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        mDelegate = delegate;
    }

    public void setPullDownRefreshEnable(boolean pullDownRefreshEnable) {
        mPullDownRefreshEnable = pullDownRefreshEnable;
    }

    public void setRefreshViewHolder(BGARefreshViewHolder refreshViewHolder) {
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        if (mFooterView != null) {
            removeView(mFooterView);
        }
        mRefreshViewHolder = refreshViewHolder;
        mHeaderView = refreshViewHolder.getRefreshHeaderView();
        addView(mHeaderView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mHeaderView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mHeaderHeight = mHeaderView.getMeasuredHeight();
        setHeaderShown(0);
        mFooterView = refreshViewHolder.getLoadMoreFooterView();
        if (mFooterView != null) {
            addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            mFooterView.setVisibility(GONE);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This stub takes the first child as content and accepts any child count, while the real
        // layout throws unless it has exactly one child.
        if (getChildCount() > 0) {
            setContentView(getChildAt(0));
        }
    }

    private void setContentView(View contentView) {
        mContentView = contentView;
        // Only a RecyclerView or AbsListView content loads more here; the real layout also loads
        // more at the end of a ScrollView or WebView.
        if (contentView instanceof RecyclerView) {
            ((RecyclerView) contentView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                        beginLoadingMore();
                    }
                }
            });
        } else if (contentView instanceof AbsListView) {
            ((AbsListView) contentView).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    if (scrollState == SCROLL_STATE_IDLE && !view.canScrollVertically(1)) {
                        beginLoadingMore();
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                }
            });
        }
    }

    /** Shows the header and tells the delegate to refresh. */
    public void beginRefreshing() {
        if (mState == REFRESHING || mRefreshViewHolder == null) {
            return;
        }
        mState = REFRESHING;
        setHeaderShown(mHeaderHeight);
        mRefreshViewHolder.handleScale(1f, mHeaderHeight);
        mRefreshViewHolder.changeToRefreshing();
        if (mDelegate != null) {
            mDelegate.onBGARefreshLayoutBeginRefreshing(this);
        }
    }

    public void endRefreshing() {
        if (mState != REFRESHING) {
            return;
        }
        mState = IDLE;
        setHeaderShown(0);
        mRefreshViewHolder.onEndRefreshing();
        mRefreshViewHolder.changeToIdle();
    }

    public void beginLoadingMore() {
        if (mIsLoadingMore || mState == REFRESHING || mFooterView == null || mDelegate == null) {
            return;
        }
        if (mDelegate.onBGARefreshLayoutBeginLoadingMore(this)) {
            mIsLoadingMore = true;
            mFooterView.setVisibility(VISIBLE);
            mRefreshViewHolder.changeToLoadingMore();
        }
    }

    public void endLoadingMore() {
        if (!mIsLoadingMore) {
            return;
        }
        mIsLoadingMore = false;
        mFooterView.setVisibility(GONE);
        mRefreshViewHolder.onEndLoadingMore();
    }

    private void setHeaderShown(int visibleHeight) {
        // the header sits above the content, pushed out of sight by a negative top margin
        LayoutParams lp = (LayoutParams) mHeaderView.getLayoutParams();
        lp.topMargin = visibleHeight - mHeaderHeight;
        mHeaderView.setLayoutParams(lp);
    }

    private boolean canPull() {
        return mPullDownRefreshEnable && mRefreshViewHolder != null && mState != REFRESHING && !mIsLoadingMore
                && (mContentView == null || !mContentView.canScrollVertically(-1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDownY >= 0 && ev.getY() - mDownY > mTouchSlop && canPull()) {
                    mPulling = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mPulling) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                // the header follows the finger, slowed down by the view holder's pull distance scale
                float pulled = (ev.getY() - mDownY) / mRefreshViewHolder.getPullDistanceScale();
                int shown = (int) Math.max(0, Math.min(pulled, mHeaderHeight * 2));
                setHeaderShown(Math.min(shown, mHeaderHeight));
                mRefreshViewHolder.handleScale(mHeaderHeight == 0 ? 1f : Math.min(1f, (float) shown / mHeaderHeight), shown);
                int state = shown >= mHeaderHeight ? RELEASE_REFRESH : PULL_DOWN;
                if (state != mState) {
                    mState = state;
                    if (state == RELEASE_REFRESH) {
                        mRefreshViewHolder.changeToReleaseRefresh();
                    } else {
                        mRefreshViewHolder.changeToPullDown();
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPulling = false;
                mDownY = -1;
                if (mState == RELEASE_REFRESH && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    mState = IDLE;
                    beginRefreshing();
                } else {
                    mState = IDLE;
                    setHeaderShown(0);
                    mRefreshViewHolder.changeToIdle();
                }
                return true;
            default:
                return true;
        }
    }
}
