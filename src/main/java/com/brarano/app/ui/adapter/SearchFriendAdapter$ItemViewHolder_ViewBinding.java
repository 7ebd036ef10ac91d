/*
 * ButterKnife binding for a friend search row. The constructor fills the holder's seven view
 * fields from the item view and requires each id to exist with the declared type, and unbind sets
 * them all back to null so the holder no longer references the views.
 */
package com.brarano.app.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.brarano.app.R;
import com.brarano.app.ui.widget.CCCircleImageView;
import com.brarano.app.ui.widget.SlideLayout;

public class SearchFriendAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private SearchFriendAdapter.ItemViewHolder target;

  public SearchFriendAdapter$ItemViewHolder_ViewBinding(SearchFriendAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // ivHeader is typed as CCCircleImageView and slidLayout as SlideLayout, so the layout must use
    // those classes at these ids, or the lookup fails with the field name in its message.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.ivHeader, "field 'ivHeader'", CCCircleImageView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ibCall = Utils.findRequiredViewAsType(source, R.id.ibCall, "field 'ibCall'", ImageView.class);
    target.btnUnfollow = Utils.findRequiredViewAsType(source, R.id.btnUnfollow, "field 'btnUnfollow'", TextView.class);
    target.slidLayout = Utils.findRequiredViewAsType(source, R.id.slidLayout, "field 'slidLayout'", SlideLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    SearchFriendAdapter.ItemViewHolder target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.ivStatus = null;
    target.tvName = null;
    target.ibCall = null;
    target.btnUnfollow = null;
    target.slidLayout = null;
    target.checkBox = null;
  }
}
