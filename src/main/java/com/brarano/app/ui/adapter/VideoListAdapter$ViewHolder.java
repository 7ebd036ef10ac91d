package com.brarano.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Fields are bound by VideoListAdapter$ViewHolder_ViewBinding; the constructor hands on its item
 * view.
 */
class VideoListAdapter$ViewHolder extends RecyclerView.ViewHolder {

    ImageView image;
    ImageView ivSelect;
    TextView tvTime;
    ImageView btnPlay;

    protected VideoListAdapter$ViewHolder(View itemView) {
        super(itemView);
    }
}
