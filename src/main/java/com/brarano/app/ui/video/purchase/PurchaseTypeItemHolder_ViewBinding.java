/*
 * Connects PurchaseTypeItemHolder's three view fields to views found by id in the item layout, and
 * clears them again on unbind. The constructor fails if a required id is missing or has the wrong
 * type.
 */
package com.brarano.app.ui.video.purchase;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarano.app.R;

public class PurchaseTypeItemHolder_ViewBinding implements Unbinder {
  private PurchaseTypeItemHolder target;

  public PurchaseTypeItemHolder_ViewBinding(PurchaseTypeItemHolder target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.cbSelected = Utils.findRequiredViewAsType(source, R.id.cb_selected, "field 'cbSelected'", CheckBox.class);
  }

  @Override
  public void unbind() {
    PurchaseTypeItemHolder target = this.target;
    // The first unbind nulled target, so a second unbind is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.cbSelected = null;
  }
}
