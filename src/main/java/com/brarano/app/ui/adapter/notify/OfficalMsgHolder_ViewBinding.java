/*
 * Assigns OfficalMsgHolder's image, description and separator views from the row view by id, and
 * nulls them on unbind.
 */
package com.brarano.app.ui.adapter.notify;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarano.app.R;

public class OfficalMsgHolder_ViewBinding implements Unbinder {
  private OfficalMsgHolder target;

  public OfficalMsgHolder_ViewBinding(OfficalMsgHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
  }

  @Override
  public void unbind() {
    OfficalMsgHolder target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvDesc = null;
    target.vLine = null;
  }
}
