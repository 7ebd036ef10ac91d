/*
 * Subclass of LinearLayoutManager with no behaviour of its own; both constructors pass their
 * arguments straight to the matching LinearLayoutManager constructor.
 */
package com.brarano.app.ui.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The app's LinearLayoutManager, vertical unless told otherwise.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
