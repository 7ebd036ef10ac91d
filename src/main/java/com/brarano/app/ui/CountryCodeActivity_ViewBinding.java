/*
 * Puts the country picker's list, letter index bar, right title text, back button and title
 * container into CountryCodeActivity's fields. The back button's clicks go to target.onClick
 * through a debouncing listener, and its view is kept so unbind can detach that listener. unbind
 * nulls the five fields and throws if called a second time.
 */
package com.brarano.app.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.R;
import com.brarano.app.ui.widget.QuickIndexBar;

public class CountryCodeActivity_ViewBinding implements Unbinder {
  private CountryCodeActivity target;

  private View viewBtnBack;

  /**
   * Each required lookup throws an IllegalStateException if its id is missing from source or has
   * an incompatible type.
   */
  public CountryCodeActivity_ViewBinding(final CountryCodeActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.quickIndexBar = Utils.findRequiredViewAsType(source, R.id.quickIndexBar, "field 'quickIndexBar'", QuickIndexBar.class);
    target.rightTextButton = Utils.findRequiredViewAsType(source, R.id.rightTextButton, "field 'rightTextButton'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Unlike the other lookups, this id comes from butterknife.R rather than com.brarano.app.R,
    // and the view found must be a RelativeLayout.
    target.common_title_child = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'common_title_child'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CountryCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.quickIndexBar = null;
    target.rightTextButton = null;
    target.btnBack = null;
    target.common_title_child = null;

    // Detached through the stored view, since target.btnBack was nulled above.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
