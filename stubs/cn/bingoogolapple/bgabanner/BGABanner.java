// Stand-in for BGABanner (not served): a ViewPager of the given page views that the adapter fills, turning to the next page every few seconds.
package cn.bingoogolapple.bgabanner;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class BGABanner extends RelativeLayout {
    private static final long AUTO_PLAY_INTERVAL = 3000;

    private final ViewPager mViewPager;
    private Adapter mAdapter;
    private List<View> mViews = new ArrayList<>();
    private List<?> mModels = new ArrayList<>();
    private int mPageChangeDuration = 800;
    private ValueAnimator mPageAnimator;

    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (mViews.size() > 1) {
                turnToPage((mViewPager.getCurrentItem() + 1) % mViews.size());
            }
            postDelayed(this, AUTO_PLAY_INTERVAL);
        }
    };

    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
    }

    /** How long, in ms, the turn from one page to the next takes. */
    public void setPageChangeDuration(int duration) {
        mPageChangeDuration = duration;
    }

    /** @param tips the page captions; the stand-in shows none */
    public void setData(List<View> views, List<?> models, List<String> tips) {
        mViews = views != null ? views : new ArrayList<View>();
        mModels = models != null ? models : new ArrayList<>();
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mViews.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = mViews.get(position);
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                if (mAdapter != null) {
                    mAdapter.fillBannerItem(BGABanner.this, view, position < mModels.size() ? mModels.get(position) : null, position);
                }
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        restartAutoPlay();
    }

    private void turnToPage(int page) {
        // Going from the last page back to 0 jumps with no animation in this stub; the real banner
        // keeps scrolling forward in a seamless loop.
        if (page == 0 || mPageChangeDuration <= 0 || !mViewPager.beginFakeDrag()) {
            mViewPager.setCurrentItem(page, page != 0);
            return;
        }
        // a fake drag across one page width, over the page change duration
        final int width = mViewPager.getWidth();
        mPageAnimator = ValueAnimator.ofInt(0, width);
        mPageAnimator.setDuration(mPageChangeDuration);
        mPageAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private int done;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                if (mViewPager.isFakeDragging()) {
                    mViewPager.fakeDragBy(-(value - done));
                }
                done = value;
                if (value == width && mViewPager.isFakeDragging()) {
                    mViewPager.endFakeDrag();
                }
            }
        });
        mPageAnimator.start();
    }

    private void restartAutoPlay() {
        removeCallbacks(mAutoPlayTask);
        if (isAttachedToWindow() && mViews.size() > 1) {
            postDelayed(mAutoPlayTask, AUTO_PLAY_INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mAutoPlayTask);
        if (mPageAnimator != null) {
            mPageAnimator.cancel();
        }
        if (mViewPager.isFakeDragging()) {
            mViewPager.endFakeDrag();
        }
        super.onDetachedFromWindow();
    }
}
