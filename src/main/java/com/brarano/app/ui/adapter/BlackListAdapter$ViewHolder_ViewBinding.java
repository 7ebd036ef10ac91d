/*
 * Connects a BlackListAdapter.ViewHolder to the views of its row. The constructor looks up the
 * avatar, name and remove views in the source view and stores them in the holder, and unbind
 * clears those fields again. unbind can run only once per binding, because a second call finds the
 * target already null and throws IllegalStateException.
 */
package com.brarano.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarano.app.R;
import com.brarano.app.ui.widget.CCCircleImageView;

public class BlackListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BlackListAdapter.ViewHolder target;

  public BlackListAdapter$ViewHolder_ViewBinding(BlackListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.cmoment_item_head, "field 'ivHeader'", CCCircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.cmoment_item_name, "field 'tvName'", TextView.class);
    target.btnRemove = Utils.findRequiredViewAsType(source, R.id.cmoment_item_del, "field 'btnRemove'", TextView.class);
  }

  @Override
  public void unbind() {
    BlackListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.tvName = null;
    target.btnRemove = null;
  }
}
