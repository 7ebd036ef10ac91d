/*
 * ButterKnife binding for a payment channel row. The constructor finds the title text, the
 * selection checkbox and the logo image by id, requires each to have its declared type, and
 * assigns them to the holder; unbind clears the three fields.
 */
package com.brarano.app.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.brarano.app.R;

public class VideoCardPayChannelAdapter$UserLevelViewHolder_ViewBinding implements Unbinder {
  private VideoCardPayChannelAdapter.UserLevelViewHolder target;

  public VideoCardPayChannelAdapter$UserLevelViewHolder_ViewBinding(
      VideoCardPayChannelAdapter.UserLevelViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoCardPayChannelAdapter.UserLevelViewHolder target = this.target;
    // A second unbind throws, because the first call set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.checkBox = null;
    target.iv = null;
  }
}
