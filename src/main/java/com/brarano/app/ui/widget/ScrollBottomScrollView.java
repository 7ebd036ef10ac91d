/*
 * A ScrollView subclass whose three constructors only forward to ScrollView's own. Its scrolling,
 * measuring and single-child rule are therefore those of a plain ScrollView.
 */
package com.brarano.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView holding the call screen's mark list.
 */
public class ScrollBottomScrollView extends ScrollView {

    public ScrollBottomScrollView(Context context) {
        super(context);
    }

    public ScrollBottomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollBottomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
