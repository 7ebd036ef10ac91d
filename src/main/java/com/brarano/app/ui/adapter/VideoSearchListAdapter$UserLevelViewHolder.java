/*
 * Row holder with a title and a circular header image; its _ViewBinding class fills both fields,
 * and the constructor only passes the view on.
 */
package com.brarano.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarano.app.ui.widget.CCCircleImageView;

public class VideoSearchListAdapter$UserLevelViewHolder extends RecyclerView.ViewHolder {

	TextView tvTitle;
	CCCircleImageView header;

	protected VideoSearchListAdapter$UserLevelViewHolder(View itemView) {
		super(itemView);
	}
}
