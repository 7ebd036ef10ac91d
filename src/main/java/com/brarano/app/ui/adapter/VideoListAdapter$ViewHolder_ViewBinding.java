/*
 * Fills the four views of a VideoListAdapter$ViewHolder by id from the row, and clears them on
 * unbind, which throws if it was already called. Each lookup fails with an exception naming the
 * field when the id is missing or the view has another type.
 */
package com.brarano.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.login.R;

public class VideoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoListAdapter$ViewHolder target;

  public VideoListAdapter$ViewHolder_ViewBinding(VideoListAdapter$ViewHolder target, View source) {
    this.target = target;

    // This id is read from the imported com.facebook.login.R, while the other three name the app's
    // R class in full.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.btnPlay = Utils.findRequiredViewAsType(source, com.brarano.app.R.id.btn_play, "field 'btnPlay'", ImageView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, com.brarano.app.R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, com.brarano.app.R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoListAdapter$ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.btnPlay = null;
    target.ivSelect = null;
    target.tvTime = null;

    this.target = null;
  }
}
