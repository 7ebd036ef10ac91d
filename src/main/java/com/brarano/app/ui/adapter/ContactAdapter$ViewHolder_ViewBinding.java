/*
 * Wires a ContactAdapter.ViewHolder to its contact row. The constructor finds six views by id and
 * required type (avatar, user name, contact name, follow text, send icon and invite button) and
 * stores them in the holder, and unbind clears them. findRequiredViewAsType fails if a view is
 * absent or of another class, so the layout must hold all six ids. unbind may run only once,
 * because a second call throws after the target has been dropped.
 */
package com.brarano.app.ui.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarano.app.R;

public class ContactAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ContactAdapter.ViewHolder target;

  public ContactAdapter$ViewHolder_ViewBinding(ContactAdapter.ViewHolder target, View source) {
    this.target = target;

    target.headerImage = Utils.findRequiredViewAsType(source, R.id.iv_acceptor_item_head, "field 'headerImage'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_acceptor_item_username, "field 'tvUsername'", TextView.class);
    target.tvContactname = Utils.findRequiredViewAsType(source, R.id.tv_acceptor_item_contactname, "field 'tvContactname'", TextView.class);
    target.btn_oprate = Utils.findRequiredViewAsType(source, R.id.btn_acceptor_item_follow, "field 'btn_oprate'", TextView.class);
    target.btn_send = Utils.findRequiredViewAsType(source, R.id.btn_acceptor_item_send, "field 'btn_send'", ImageView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.btn_contact_invite, "field 'status'", ImageButton.class);
  }

  @Override
  public void unbind() {
    ContactAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerImage = null;
    target.tvUsername = null;
    target.tvContactname = null;
    target.btn_oprate = null;
    target.btn_send = null;
    target.status = null;
  }
}
