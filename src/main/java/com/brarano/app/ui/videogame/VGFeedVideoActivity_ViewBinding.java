/*
 * Fills VGFeedVideoActivity's recyclerView field from a source view and nulls it again on unbind;
 * a second unbind throws because the target is cleared on the first.
 */
package com.brarano.app.ui.videogame;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class VGFeedVideoActivity_ViewBinding implements Unbinder {
  private VGFeedVideoActivity target;

  public VGFeedVideoActivity_ViewBinding(VGFeedVideoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the view is absent or has another type, so the field is
    // not left null.
    target.recyclerView = Utils.findRequiredViewAsType(source, 2131297321, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VGFeedVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
