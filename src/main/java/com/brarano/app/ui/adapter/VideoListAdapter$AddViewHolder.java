package com.brarano.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Fields are bound by its _ViewBinding class; the constructor hands on its item view.
 */
class VideoListAdapter$AddViewHolder extends RecyclerView.ViewHolder {

    ImageView btnAdd;

    protected VideoListAdapter$AddViewHolder(View itemView) {
        super(itemView);
    }
}
