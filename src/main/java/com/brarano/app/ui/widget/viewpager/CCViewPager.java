/*
 * A ViewPager subclass with two constructors that forward to ViewPager's own, adding no behavior
 * beyond it.
 */
package com.brarano.app.ui.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager declared in the call screen's layout.
 */
public class CCViewPager extends ViewPager {

    public CCViewPager(Context context) {
        super(context);
    }

    public CCViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
