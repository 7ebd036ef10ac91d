/*
 * Holds the header image, name, date, comment text and divider views of one user comment row.
 */
package com.brarano.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder whose constructor hands on its item view.
 */
public class UserCommentAdapter$UserCommentHolder extends RecyclerView.ViewHolder {

    /**
     * These fields stay null until the companion _ViewBinding class fills them, because the
     * constructor does no lookup.
     */
    ImageView ivHeader;
    TextView tvName;
    TextView tvDate;
    TextView tvComment;
    View vSplider;

    protected UserCommentAdapter$UserCommentHolder(View itemView) {
        super(itemView);
    }
}
