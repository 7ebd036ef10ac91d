/*
 * A LinearLayout subclass whose three constructors pass straight to LinearLayout's own. Its
 * orientation, children and drawing are all plain LinearLayout behavior.
 */
package com.brarano.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Row that shows the dice result in a video chat.
 */
public class TouziResultView extends LinearLayout {

    public TouziResultView(Context context) {
        super(context);
    }

    public TouziResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouziResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
