package com.brarano.app.ui.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Tip panel of the in-call games; its content is declared in the layout.
 */
public class McGameTipView extends FrameLayout {

    public McGameTipView(Context context) {
        super(context);
    }

    /**
     * The two- and three-argument constructors are the ones Android uses when this view is
     * inflated from a layout.
     */
    public McGameTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public McGameTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
