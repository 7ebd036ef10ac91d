/*
 * Builds a full-size ViewPager with a bottom bar over it: tip text takes the spare width, and dots
 * sit on the right. setData creates one ImageView and one dot per model, lets the adapter fill
 * each image, installs a new PagerAdapter over itemViews and restarts auto-play. The adapter must
 * be set before setData, because fillItem is only called there; the delegate is read at tap time.
 * showPage repaints the dots and tip whenever the pager selects a page. Auto-play advances one
 * page every 3000 ms, wrapping to the first, and is scheduled only while attached with more than
 * one page.
 */
package com.brarano.app.ui.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Auto-playing image banner. Each model gets an ImageView that the {@link BannerAdapter} fills;
 * taps go to the {@link BannerDelegate}. Dots at the bottom show the current page, next to the
 * page's tip text when tips are given.
 */
public class BannerView extends RelativeLayout {

    /**
     * Delay in milliseconds between automatic page advances.
     */
    private static final long AUTO_PLAY_INTERVAL = 3000;

    private final ViewPager viewPager;
    private final LinearLayout pointLayout;
    private final TextView tipView;
    private final float density;

    /**
     * Page views built by setData. The PagerAdapter adds and removes these same instances instead
     * of creating new ones.
     */
    private final List<ImageView> itemViews = new ArrayList<>();
    /**
     * Never null, since setData swaps null for an empty list; click handlers index into it.
     */
    private List<?> models = new ArrayList<>();
    /**
     * May be null or shorter than models, in which case pages without an entry show no tip.
     */
    private List<String> tips;

    private BannerAdapter adapter;
    private BannerDelegate delegate;

    /**
     * Reposts itself after each advance, forming a loop. With 3 pages it goes 0, 1, 2, 0. The loop
     * stops once there are fewer than two pages.
     */
    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (itemViews.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % itemViews.size());
                postDelayed(this, AUTO_PLAY_INTERVAL);
            }
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;

        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout bottomBar = new LinearLayout(context);
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        int padding = Math.round(6 * density);
        bottomBar.setPadding(padding, padding, padding, padding);
        LayoutParams barParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Pins the bar to the bottom. The pager was added first and fills the parent, so the bar
        // is drawn over it.
        barParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(bottomBar, barParams);

        tipView = new TextView(context);
        tipView.setTextColor(Color.WHITE);
        tipView.setSingleLine(true);
        // Zero width with weight 1 gives the tip all the width the dots leave over.
        bottomBar.addView(tipView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        pointLayout = new LinearLayout(context);
        pointLayout.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.addView(pointLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Fires for swipes and for the auto-play setCurrentItem, so the dots follow both.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
    }

    public void setAdapter(BannerAdapter<? extends View, ?> adapter) {
        this.adapter = adapter;
    }

    public void setDelegate(BannerDelegate<? extends View, ?> delegate) {
        this.delegate = delegate;
    }

    /**
     * Shows one page per model; tips, when not null, holds the text for each page.
     */
    @SuppressWarnings("unchecked")
    public void setData(List<?> models, List<String> tips) {
        this.models = models != null ? models : new ArrayList<>();
        this.tips = tips;
        // The old loop is cancelled before the pages are rebuilt; startAutoPlay at the end
        // schedules a new one.
        stopAutoPlay();

        itemViews.clear();
        pointLayout.removeAllViews();
        int pointSize = Math.round(6 * density);
        for (int i = 0; i < this.models.size(); i++) {
            // Captured per page. The click handler reads the model from the current list at tap
            // time.
            final int position = i;
            final ImageView itemView = new ImageView(getContext());
            itemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delegate != null) {
                        delegate.onItemClick(BannerView.this, itemView, BannerView.this.models.get(position), position);
                    }
                }
            });
            // Without an adapter, the images stay empty.
            if (adapter != null) {
                adapter.fillItem(this, itemView, this.models.get(i), i);
            }
            itemViews.add(itemView);

            View point = new View(getContext());
            LinearLayout.LayoutParams pointParams = new LinearLayout.LayoutParams(pointSize, pointSize);
            // The gap is half a dot. With density 2, dots are 12 px with a 6 px margin.
            pointParams.leftMargin = pointSize / 2;
            pointLayout.addView(point, pointParams);
        }
        // With one page or none, the dots are hidden; the tip can still show.
        pointLayout.setVisibility(itemViews.size() > 1 ? VISIBLE : GONE);

        // getCount reads itemViews live, so it always matches the pages just built.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return itemViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = itemViews.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Paints the first dot and tip directly rather than waiting for a page event.
        showPage(0);
        startAutoPlay();
    }

    private void showPage(int position) {
        for (int i = 0; i < pointLayout.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // The current page's dot is solid white, and the others are white at about half
            // opacity.
            dot.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            pointLayout.getChildAt(i).setBackground(dot);
        }
        // A position past the end of tips clears the text.
        boolean hasTip = tips != null && position < tips.size();
        tipView.setText(hasTip ? tips.get(position) : null);
    }

    private void startAutoPlay() {
        removeCallbacks(autoPlayTask);
        // Removing first means repeated starts, from attach and setData, never queue two loops.
        // When not attached, onAttachedToWindow starts the loop later.
        if (itemViews.size() > 1 && isAttachedToWindow()) {
            postDelayed(autoPlayTask, AUTO_PLAY_INTERVAL);
        }
    }

    private void stopAutoPlay() {
        removeCallbacks(autoPlayTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the pending advance so nothing runs on a detached view.
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    /** Fills the view of one page with its model. */
    public interface BannerAdapter<V extends View, M> {
        /**
         * Called once per model from setData, always with the page's ImageView.
         */
        void fillItem(BannerView banner, V itemView, M model, int position);
    }

    /** Told when a page is tapped. */
    public interface BannerDelegate<V extends View, M> {
        /**
         * Called from the page's click listener, with the model at that position in the current
         * list.
         */
        void onItemClick(BannerView banner, V itemView, M model, int position);
    }
}
