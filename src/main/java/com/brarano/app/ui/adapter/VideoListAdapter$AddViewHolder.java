package com.brarano.app.ui.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Fields are bound by its _ViewBinding class; the no-arg constructor passes a null view.
 */
class VideoListAdapter$AddViewHolder extends RecyclerView.ViewHolder {

    ImageView btnAdd;

    protected VideoListAdapter$AddViewHolder() {
        super(null);
    }
}
