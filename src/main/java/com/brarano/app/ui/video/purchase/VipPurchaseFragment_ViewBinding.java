/*
 * Binds VipPurchaseFragment's two panel fields to views by id, cast to the custom view classes,
 * and nulls them on unbind. The fragment keeps the Unbinder from ButterKnife.bind and calls it in
 * onDestroyView; a second unbind throws.
 */
package com.brarano.app.ui.video.purchase;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarano.app.R;

public class VipPurchaseFragment_ViewBinding implements Unbinder {
  private VipPurchaseFragment target;

  public VipPurchaseFragment_ViewBinding(VipPurchaseFragment target, View source) {
    this.target = target;

    target.vipView = Utils.findRequiredViewAsType(source, R.id.ll_vip_tips_section, "field 'vipView'", VGVideoVipPurchaseView.class);
    target.sptView = Utils.findRequiredViewAsType(source, R.id.ll_purchase_type_section, "field 'sptView'", VGSelectPurchaseTypeView.class);
  }

  @Override
  public void unbind() {
    VipPurchaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vipView = null;
    target.sptView = null;
  }
}
