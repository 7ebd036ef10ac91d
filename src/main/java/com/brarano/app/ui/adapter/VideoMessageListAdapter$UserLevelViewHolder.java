package com.brarano.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.brarano.app.ui.widget.CCCircleImageView;

/**
 * Six views bound by its _ViewBinding class; the constructor hands on its item view.
 */
public class VideoMessageListAdapter$UserLevelViewHolder extends RecyclerView.ViewHolder {
	TextView tvTitle;
	TextView tvDesc;
	TextView tvDate;
	TextView tvDate2;
	CCCircleImageView header;
	RoundedImageView ivImage;

	protected VideoMessageListAdapter$UserLevelViewHolder(View itemView) {
		super(itemView);
	}
}
