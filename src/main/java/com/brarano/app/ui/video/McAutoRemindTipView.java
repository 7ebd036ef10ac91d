package com.brarano.app.ui.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Reminder bubble of the call screen for time added automatically; its text is set in the layout
 * or by the screen.
 */
public class McAutoRemindTipView extends TextView {

    /**
     * Three constructors so the view can be created in code or inflated from XML, with or without
     * a style.
     */
    public McAutoRemindTipView(Context context) {
        super(context);
    }

    public McAutoRemindTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public McAutoRemindTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
