/*
 * Looks up the add button by id in the row and writes it into
 * VideoListAdapter$AddViewHolder.btnAdd. unbind clears that field and the holder reference, and
 * throws IllegalStateException if called twice.
 */
package com.brarano.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarano.app.R;

public class VideoListAdapter$AddViewHolder_ViewBinding implements Unbinder {
  private VideoListAdapter$AddViewHolder target;

  public VideoListAdapter$AddViewHolder_ViewBinding(VideoListAdapter$AddViewHolder target, View source) {
    this.target = target;

    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoListAdapter$AddViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnAdd = null;

    this.target = null;
  }
}
