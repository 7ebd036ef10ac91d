/*
 * Wraps a list-style Adapter in a PagerAdapter, so each adapter item becomes one ViewPager page.
 * Each page view is built with getView when the pager needs it and removed when the pager drops
 * it. A CircleFlowIndicator, once set, receives every scroll offset from the page-change listener.
 * It is also resynced with page count and current page whenever the adapter is set, its data
 * changes, or the selection jumps.
 */
package com.brarano.app.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Horizontal pager over the views of an {@link Adapter} (emoji, gift and pay-channel grids),
 * with an optional {@link CircleFlowIndicator} that follows the current page.
 */
public class ViewFlow extends ViewPager {

    private CircleFlowIndicator flowIndicator;

    public ViewFlow(Context context) {
        this(context, null);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passes the fractional position: position 2 with offset 0.5 is halfway between pages 2
        // and 3.
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (flowIndicator != null) {
                    flowIndicator.onScrolled(position, positionOffset);
                }
            }
        });
    }

    public void setFlowIndicator(CircleFlowIndicator flowIndicator) {
        this.flowIndicator = flowIndicator;
        // Syncs right away, so an indicator set after the adapter still gets the right count.
        updateIndicator();
    }

    /**
     * Shows one page per adapter item; later notifyDataSetChanged calls are followed.
     */
    public void setAdapter(final Adapter adapter) {
        final PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // convertView is always null here, so each page gets a freshly built view.
                View page = adapter.getView(position, null, container);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the pager drop and rebuild every page on
                // notifyDataSetChanged, so changed items are redrawn even when the count stays the
                // same.
                return POSITION_NONE;
            }
        };
        // One observer is registered per setAdapter call, linking the caller's adapter to this
        // pager's pages and indicator.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                pagerAdapter.notifyDataSetChanged();
                updateIndicator();
            }
        });
        setAdapter(pagerAdapter);
        updateIndicator();
    }

    /** Jumps to the page without animation. */
    public void setSelection(int position) {
        setCurrentItem(position, false);
        updateIndicator();
    }

    /**
     * Reports a count of 0 without an adapter, and an offset of 0 to land exactly on the current
     * page.
     */
    private void updateIndicator() {
        if (flowIndicator != null) {
            flowIndicator.setPageCount(getAdapter() != null ? getAdapter().getCount() : 0);
            flowIndicator.onScrolled(getCurrentItem(), 0f);
        }
    }
}
