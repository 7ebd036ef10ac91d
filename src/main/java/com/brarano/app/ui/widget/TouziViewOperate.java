/*
 * A LinearLayout subclass with three constructors that only forward to LinearLayout. It lays out
 * its children exactly as a plain LinearLayout does.
 */
package com.brarano.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Row of dice controls in a video chat.
 */
public class TouziViewOperate extends LinearLayout {

    public TouziViewOperate(Context context) {
        super(context);
    }

    public TouziViewOperate(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouziViewOperate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
