/*
 * Wires the single view with id button under the given root so that its clicks call
 * SetPasswordSuccessFragment.onClick through a debouncing listener; unbind removes that listener
 * and throws if it is called twice.
 */
package com.brarano.app.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.R;

public class SetPasswordSuccessFragment_ViewBinding implements Unbinder {
  private SetPasswordSuccessFragment target;

  private View viewButton;

  public SetPasswordSuccessFragment_ViewBinding(final SetPasswordSuccessFragment target,
      View source) {
    this.target = target;

    View view;
    // No field is set on the fragment; the view is kept only so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.button, "method 'onClick'");
    viewButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewButton.setOnClickListener(null);
    viewButton = null;
  }
}
