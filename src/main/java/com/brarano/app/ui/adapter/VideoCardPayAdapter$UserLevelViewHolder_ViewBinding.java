/*
 * ButterKnife binding for the video card pay row. The constructor finds the count text and the
 * button by id and stores them on the holder, and unbind clears both.
 */
package com.brarano.app.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.brarano.app.R;

public class VideoCardPayAdapter$UserLevelViewHolder_ViewBinding implements Unbinder {
  private VideoCardPayAdapter.UserLevelViewHolder target;

  public VideoCardPayAdapter$UserLevelViewHolder_ViewBinding(
      VideoCardPayAdapter.UserLevelViewHolder target, View source) {
    this.target = target;

    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", Button.class);
  }

  @Override
  public void unbind() {
    VideoCardPayAdapter.UserLevelViewHolder target = this.target;
    // Unbind can run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
    target.btn = null;
  }
}
