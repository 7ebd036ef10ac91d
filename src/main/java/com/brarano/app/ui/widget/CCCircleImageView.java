package com.brarano.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Avatar image cropped to a circle; border and fill come from the layout's CircleImageView
 * attributes.
 */
public class CCCircleImageView extends CircleImageView {

    /**
     * A view built in code has no layout attributes, so CircleImageView's defaults apply.
     */
    public CCCircleImageView(Context context) {
        super(context);
    }

    public CCCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CCCircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
