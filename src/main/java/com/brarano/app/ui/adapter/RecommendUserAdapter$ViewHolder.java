package com.brarano.app.ui.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The constructor hands its item view to RecyclerView.ViewHolder. Its fields are filled by the
 * binding class.
 */
class RecommendUserAdapter$ViewHolder extends RecyclerView.ViewHolder {

    protected RecommendUserAdapter$ViewHolder(View itemView) {
        super(itemView);
    }

    ImageView headerImage;

    TextView tvUsername;

    TextView tvContactname;

    TextView btn_oprate;

    ImageView btn_send;

    ImageButton status;
}
