/*
 * Wires a CallHistoryAdapter.UserLevelViewHolder to the views of one call-history row. The
 * constructor looks up ten views in the source view by id and type: name, call duration, date,
 * avatar, call button, selection checkbox, the not-connected group with its icon, the delete
 * action and the sliding container. It stores each view in the holder's matching field. unbind
 * sets them all back to null and drops the target, and it throws if called a second time.
 * findRequiredViewAsType fails when a view is missing or has another type, so the row layout must
 * contain every one of these ids.
 */
package com.brarano.app.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarano.app.R;
import com.brarano.app.ui.widget.CCCircleImageView;
import com.brarano.app.ui.widget.SlideLayout;

public class CallHistoryAdapter$UserLevelViewHolder_ViewBinding implements Unbinder {
  private CallHistoryAdapter.UserLevelViewHolder target;

  public CallHistoryAdapter$UserLevelViewHolder_ViewBinding(CallHistoryAdapter.UserLevelViewHolder target,
      View source) {
    // The target is kept only so that unbind can clear the same holder later.
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_call_history_item_name, "field 'tvName'", TextView.class);
    target.tvCallTime = Utils.findRequiredViewAsType(source, R.id.tv_call_history_item_time, "field 'tvCallTime'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_call_history_item_date, "field 'tvDate'", TextView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.civ_model_image, "field 'ivHeader'", CCCircleImageView.class);
    target.ibCall = Utils.findRequiredViewAsType(source, R.id.ib_call_history_item_call, "field 'ibCall'", ImageView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_call_history_item, "field 'checkBox'", CheckBox.class);
    target.llUnCall = Utils.findRequiredViewAsType(source, R.id.ll_call_history_item_unable_call, "field 'llUnCall'", LinearLayout.class);
    target.ivUnCall = Utils.findRequiredViewAsType(source, R.id.iv_call_history_item, "field 'ivUnCall'", ImageView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.tv_call_history_item_del, "field 'btnDelete'", TextView.class);
    target.slidLayout = Utils.findRequiredViewAsType(source, R.id.sl_call_history_item, "field 'slidLayout'", SlideLayout.class);
  }

  @Override
  public void unbind() {
    CallHistoryAdapter.UserLevelViewHolder target = this.target;
    // A null target means unbind already ran, and a repeat call is treated as an error instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvCallTime = null;
    target.tvDate = null;
    target.ivHeader = null;
    target.ibCall = null;
    target.checkBox = null;
    target.llUnCall = null;
    target.ivUnCall = null;
    target.btnDelete = null;
    target.slidLayout = null;
  }
}
