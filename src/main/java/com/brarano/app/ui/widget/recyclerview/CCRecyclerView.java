/*
 * A RecyclerView subclass whose three constructors only forward to RecyclerView's own. Its layout
 * manager, adapter and scrolling behave as they would in a plain RecyclerView.
 */
package com.brarano.app.ui.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView declared in the app's layouts.
 */
public class CCRecyclerView extends RecyclerView {

    public CCRecyclerView(Context context) {
        super(context);
    }

    public CCRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CCRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
