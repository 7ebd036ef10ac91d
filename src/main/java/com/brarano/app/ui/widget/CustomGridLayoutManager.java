package com.brarano.app.ui.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The app's GridLayoutManager with a fixed number of columns.
 */
public class CustomGridLayoutManager extends GridLayoutManager {

    /**
     * spanCount is the number of columns in a vertical grid and must be at least 1.
     */
    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
