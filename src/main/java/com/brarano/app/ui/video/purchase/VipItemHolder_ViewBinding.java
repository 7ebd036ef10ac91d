/*
 * Assigns VipItemHolder's name and price text fields from views found by id, and fails if either
 * is missing or of another type. unbind nulls both fields, and a second unbind throws because the
 * target reference was cleared by the first.
 */
package com.brarano.app.ui.video.purchase;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarano.app.R;

public class VipItemHolder_ViewBinding implements Unbinder {
  private VipItemHolder target;

  public VipItemHolder_ViewBinding(VipItemHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    VipItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPrice = null;
  }
}
