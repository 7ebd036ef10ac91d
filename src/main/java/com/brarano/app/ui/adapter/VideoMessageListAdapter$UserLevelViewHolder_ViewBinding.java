/*
 * Fills the six views of a VideoMessageListAdapter$UserLevelViewHolder from a row by id: four text
 * views, a CCCircleImageView header and a RoundedImageView image. unbind sets all six back to null
 * and forgets the holder, so a second unbind throws IllegalStateException. Each lookup fails with
 * an exception naming the field if its id is missing or the view type differs.
 */
package com.brarano.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.brarano.app.R;
import com.brarano.app.ui.widget.CCCircleImageView;

public class VideoMessageListAdapter$UserLevelViewHolder_ViewBinding implements Unbinder {
  private VideoMessageListAdapter$UserLevelViewHolder target;

  public VideoMessageListAdapter$UserLevelViewHolder_ViewBinding(VideoMessageListAdapter$UserLevelViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvDate2 = Utils.findRequiredViewAsType(source, R.id.tv_date2, "field 'tvDate2'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", CCCircleImageView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", RoundedImageView.class);
  }

  @Override
  public void unbind() {
    VideoMessageListAdapter$UserLevelViewHolder target = this.target;
    // target turns null only after a first unbind, so this stops a second one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvDesc = null;
    target.tvDate = null;
    target.tvDate2 = null;
    target.header = null;
    target.ivImage = null;

    this.target = null;
  }
}
