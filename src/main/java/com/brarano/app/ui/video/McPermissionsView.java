package com.brarano.app.ui.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * List of the permissions the call screen still needs; its content is declared in the layout.
 */
public class McPermissionsView extends FrameLayout {

    public McPermissionsView(Context context) {
        super(context);
    }

    /**
     * Android calls the attribute constructors when it inflates the layout, so they must stay even
     * with no extra setup.
     */
    public McPermissionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public McPermissionsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
