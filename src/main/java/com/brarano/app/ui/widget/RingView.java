/*
 * A subclass of AppCompatImageView whose three constructors pass their arguments straight to the
 * superclass. It measures, draws and takes its image exactly as AppCompatImageView does.
 */
package com.brarano.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Ring image shown around the user on the call screen.
 */
public class RingView extends AppCompatImageView {

    public RingView(Context context) {
        super(context);
    }

    public RingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
