/*
 * Fills the four text columns of VideoUserProfileLevelAdapter.UserLevelViewHolder from a row by id
 * when the holder's constructor calls ButterKnife.bind. unbind clears the four fields and the
 * holder reference, so a second call throws IllegalStateException.
 */
package com.brarano.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarano.app.R;

public class VideoUserProfileLevelAdapter$UserLevelViewHolder_ViewBinding implements Unbinder {
  private VideoUserProfileLevelAdapter.UserLevelViewHolder target;

  public VideoUserProfileLevelAdapter$UserLevelViewHolder_ViewBinding(VideoUserProfileLevelAdapter.UserLevelViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is not a TextView.
    target.tvC1 = Utils.findRequiredViewAsType(source, R.id.tv_c1, "field 'tvC1'", TextView.class);
    target.tvC2 = Utils.findRequiredViewAsType(source, R.id.tv_c2, "field 'tvC2'", TextView.class);
    target.tvC3 = Utils.findRequiredViewAsType(source, R.id.tv_c3, "field 'tvC3'", TextView.class);
    target.tvC4 = Utils.findRequiredViewAsType(source, R.id.tv_c4, "field 'tvC4'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoUserProfileLevelAdapter.UserLevelViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvC1 = null;
    target.tvC2 = null;
    target.tvC3 = null;
    target.tvC4 = null;

    this.target = null;
  }
}
