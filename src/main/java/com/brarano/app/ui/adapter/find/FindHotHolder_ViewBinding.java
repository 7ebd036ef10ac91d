/*
 * Connects FindHotHolder's package-visible view fields to the views in its layout by id, and
 * clears them on unbind. The constructor runs when ButterKnife.bind is called from the base
 * holder. Each lookup throws an exception naming the field if the view is missing or has another
 * type.
 */
package com.brarano.app.ui.adapter.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarano.app.R;

public class FindHotHolder_ViewBinding implements Unbinder {
  private FindHotHolder target;

  public FindHotHolder_ViewBinding(FindHotHolder target, View source) {
    this.target = target;

    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_user_header, "field 'ivHeader'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserSignure = Utils.findRequiredViewAsType(source, R.id.tv_user_status, "field 'tvUserSignure'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'ivFlag'", ImageView.class);
    target.ivFree = Utils.findRequiredViewAsType(source, R.id.iv_free, "field 'ivFree'", ImageView.class);
  }

  @Override
  public void unbind() {
    FindHotHolder target = this.target;
    // A second unbind is refused, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.tvUserName = null;
    target.tvUserSignure = null;
    target.tvAge = null;
    target.ivFlag = null;
    target.ivFree = null;
  }
}
