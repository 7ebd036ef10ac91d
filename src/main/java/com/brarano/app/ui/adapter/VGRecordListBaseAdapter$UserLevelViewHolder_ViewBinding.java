/*
 * ButterKnife binding for VGRecordListBaseAdapter's row holder. It looks up four text views by id,
 * requires each to exist as a TextView, and stores them on the holder; unbind sets them to null.
 */
package com.brarano.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.brarano.app.R;

public class VGRecordListBaseAdapter$UserLevelViewHolder_ViewBinding implements Unbinder {
  private VGRecordListBaseAdapter.UserLevelViewHolder target;

  public VGRecordListBaseAdapter$UserLevelViewHolder_ViewBinding(
      VGRecordListBaseAdapter.UserLevelViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    // tvDateSeparator must exist in every inflated row, even though the adapter hides it when a
    // record has no separator text.
    target.tvDateSeparator = Utils.findRequiredViewAsType(source, R.id.tvDateSeparator, "field 'tvDateSeparator'", TextView.class);
  }

  @Override
  public void unbind() {
    VGRecordListBaseAdapter.UserLevelViewHolder target = this.target;
    // Calling unbind again throws, because this.target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvNum = null;
    target.tvDate = null;
    target.tvDateSeparator = null;
  }
}
