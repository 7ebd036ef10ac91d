/*
 * Assigns NotifyMsgHolder's seven view fields from the row view by id and nulls them on unbind, so
 * the holder's views can only be used between those two calls.
 */
package com.brarano.app.ui.adapter.notify;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.brarano.app.R;
import com.brarano.app.ui.widget.CCCircleImageView;

public class NotifyMsgHolder_ViewBinding implements Unbinder {
  private NotifyMsgHolder target;

  public NotifyMsgHolder_ViewBinding(NotifyMsgHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; vLine uses
    // findRequiredView because it is kept as a plain View.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", CCCircleImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvDate2 = Utils.findRequiredViewAsType(source, R.id.tv_date2, "field 'tvDate2'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", RoundedImageView.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
  }

  @Override
  public void unbind() {
    NotifyMsgHolder target = this.target;
    // Unbinding twice throws, because the first call drops the reference to target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvDate = null;
    target.tvDate2 = null;
    target.ivImage = null;
    target.vLine = null;
  }
}
