package com.brarano.app.ui.video.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The same player outside the feed, for a single media item (profile media, private video).
 */
public class VGNormalGsyVideoView extends VGGsyVideoView {

    public VGNormalGsyVideoView(Context context) {
        super(context);
    }

    /**
     * Inflation from XML uses this constructor; the attributes pass unchanged to VGGsyVideoView.
     */
    public VGNormalGsyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VGNormalGsyVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
