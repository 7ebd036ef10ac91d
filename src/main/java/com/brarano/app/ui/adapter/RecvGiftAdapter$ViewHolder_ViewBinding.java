/*
 * ButterKnife binding for the gift cell holder. The constructor finds the image and count views in
 * the item view and stores them on the holder, and unbind clears them.
 */
package com.brarano.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.brarano.app.R;

public class RecvGiftAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecvGiftAdapter.ViewHolder target;

  public RecvGiftAdapter$ViewHolder_ViewBinding(RecvGiftAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivGift = Utils.findRequiredViewAsType(source, R.id.ivGift, "field 'ivGift'", ImageView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    RecvGiftAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGift = null;
    target.tvCount = null;
  }
}
