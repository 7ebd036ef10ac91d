/*
 * Holds the six views of one contact row for a RecyclerView: avatar, user name, contact name,
 * follow text, send icon and invite button. The fields are assigned by
 * ContactAllAdapter$ContactViewHolder_ViewBinding when that binding is constructed for this
 * holder. The constructor only passes the row view to RecyclerView.ViewHolder.
 */
package com.brarano.app.ui.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brarano.app.R;

class ContactAllAdapter$ContactViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_acceptor_item_head) ImageView headerImage;
    @BindView(R.id.tv_acceptor_item_username) TextView tvUsername;
    @BindView(R.id.tv_acceptor_item_contactname) TextView tvContactname;
    @BindView(R.id.btn_acceptor_item_follow) TextView btn_oprate;
    @BindView(R.id.btn_acceptor_item_send) ImageView btn_send;
    @BindView(R.id.btn_contact_invite) ImageButton status;

    protected ContactAllAdapter$ContactViewHolder(View itemView) {
        super(itemView);
    }
}
