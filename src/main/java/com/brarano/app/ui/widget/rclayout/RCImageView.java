package com.brarano.app.ui.widget.rclayout;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Image with rounded corners (or a circle); the corner radius and border come from the layout's
 * RoundedImageView attributes.
 */
public class RCImageView extends RoundedImageView {

    /**
     * Adds nothing to RoundedImageView, so corners, oval shape and border all come from its
     * attributes.
     */
    public RCImageView(Context context) {
        super(context);
    }

    public RCImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RCImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
