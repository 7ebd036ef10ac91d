package com.brarano.app.ui.adapter;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The only constructor passes a null item view to RecyclerView.ViewHolder. Its fields are filled
 * by the binding class.
 */
class RecommendUserAdapter$ViewHolder extends RecyclerView.ViewHolder {

    protected RecommendUserAdapter$ViewHolder() {
        super(null);
    }

    ImageView headerImage;

    TextView tvUsername;

    TextView tvContactname;

    TextView btn_oprate;

    ImageView btn_send;

    ImageButton status;
}
