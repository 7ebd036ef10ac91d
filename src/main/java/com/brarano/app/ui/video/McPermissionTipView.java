package com.brarano.app.ui.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Background tip shown behind the permission panel of the call screen; its content is declared in
 * the layout.
 */
public class McPermissionTipView extends FrameLayout {

    public McPermissionTipView(Context context) {
        super(context);
    }

    /**
     * Android calls the attribute constructors when it inflates the layout, so they must stay even
     * with no extra setup.
     */
    public McPermissionTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public McPermissionTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
