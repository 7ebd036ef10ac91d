/*
 * Fills the title and header views of a VideoSearchListAdapter$UserLevelViewHolder by id, failing
 * with an exception naming the field on a missing id or wrong type. unbind clears both and throws
 * if called twice.
 */
package com.brarano.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarano.app.R;
import com.brarano.app.ui.widget.CCCircleImageView;

public class VideoSearchListAdapter$UserLevelViewHolder_ViewBinding implements Unbinder {
  private VideoSearchListAdapter$UserLevelViewHolder target;

  public VideoSearchListAdapter$UserLevelViewHolder_ViewBinding(VideoSearchListAdapter$UserLevelViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", CCCircleImageView.class);
  }

  @Override
  public void unbind() {
    VideoSearchListAdapter$UserLevelViewHolder target = this.target;
    // Set to null by the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.header = null;

    this.target = null;
  }
}
