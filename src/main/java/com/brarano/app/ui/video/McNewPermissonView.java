package com.brarano.app.ui.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Panel of the call screen asking for the camera / microphone permissions; its content is declared
 * in the layout.
 */
public class McNewPermissonView extends FrameLayout {

    public McNewPermissonView(Context context) {
        super(context);
    }

    /**
     * Android calls the attribute constructors when it inflates the layout, so they must stay even
     * with no extra setup.
     */
    public McNewPermissonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public McNewPermissonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
