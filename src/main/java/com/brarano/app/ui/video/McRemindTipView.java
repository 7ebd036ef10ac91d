package com.brarano.app.ui.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Reminder bubble of the call screen (for example "time is almost up, add time"); its text is set
 * in the layout or by the screen.
 */
public class McRemindTipView extends TextView {

    public McRemindTipView(Context context) {
        super(context);
    }

    /**
     * As a TextView, its text, size and colour come from the usual TextView attributes of the
     * layout.
     */
    public McRemindTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public McRemindTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
