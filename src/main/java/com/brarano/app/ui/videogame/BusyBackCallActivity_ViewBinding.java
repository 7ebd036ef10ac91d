/*
 * Looks up calledView in the given root and stores it on the activity, then nulls it on unbind; a
 * second unbind throws.
 */
package com.brarano.app.ui.videogame;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarano.app.R;
import com.brarano.app.ui.video.McCalledView;

public class BusyBackCallActivity_ViewBinding implements Unbinder {
  private BusyBackCallActivity target;

  public BusyBackCallActivity_ViewBinding(BusyBackCallActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a McCalledView.
    target.calledView = Utils.findRequiredViewAsType(source, R.id.calledView, "field 'calledView'", McCalledView.class);
  }

  @Override
  public void unbind() {
    BusyBackCallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calledView = null;
  }
}
