/*
 * Holds the button and four text views of one user-level row;
 * DailyTaskAdapter$UserLevelViewHolder_ViewBinding fills and clears them, while the constructor
 * leaves them unset.
 */
package com.brarano.app.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class DailyTaskAdapter$UserLevelViewHolder extends RecyclerView.ViewHolder {
    Button btn;

    TextView tvDesc;

    TextView tvNum;

    TextView tvTitle;

    TextView tvValue;

    protected DailyTaskAdapter$UserLevelViewHolder(View itemView) {
        super(itemView);
    }
}
