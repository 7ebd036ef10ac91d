/*
 * Binds FindUserHolder's six view fields to layout views by id during ButterKnife.bind and clears
 * them in unbind. The head image must be the custom round image view class, because each lookup
 * checks the view type. A missing id or a wrong type throws an exception that names the field.
 */
package com.brarano.app.ui.adapter.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarano.app.R;
import com.brarano.app.ui.widget.CCCircleImageView;

public class FindUserHolder_ViewBinding implements Unbinder {
  private FindUserHolder target;

  public FindUserHolder_ViewBinding(FindUserHolder target, View source) {
    // The target is kept so that unbind can set the same holder's fields to null.
    this.target = target;

    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_user_header, "field 'ivHeader'", CCCircleImageView.class);
    target.ivChat = Utils.findRequiredViewAsType(source, R.id.iv_chat, "field 'ivChat'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'ivFlag'", ImageView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tvCall'", TextView.class);
  }

  @Override
  public void unbind() {
    FindUserHolder target = this.target;
    // Unbinding twice throws, because the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.ivChat = null;
    target.tvName = null;
    target.ivFlag = null;
    target.tvAge = null;
    target.tvCall = null;
  }
}
