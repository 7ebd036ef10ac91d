/*
 * Adds nothing to ProgressBar; each of the three constructors passes its arguments unchanged to
 * the matching ProgressBar constructor, so layout attributes and styles apply as usual.
 */
package com.brarano.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Record button that shows the recording progress.
 */
public class RecordProgressBar extends ProgressBar {

    public RecordProgressBar(Context context) {
        super(context);
    }

    public RecordProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
