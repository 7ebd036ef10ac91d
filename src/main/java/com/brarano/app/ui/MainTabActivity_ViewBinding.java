/*
 * Fills MainTabActivity's view fields from the given source view and clears them again in unbind.
 * The constructor looks up each view by resource id and casts it to the field's type, so the
 * layout must contain every id with a matching view class. unbind works only once: it clears
 * target before nulling the fields, so a second call finds target null and throws.
 */
package com.brarano.app.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarano.app.R;
import com.brarano.app.ui.widget.RedDotRadioButton;

public class MainTabActivity_ViewBinding implements Unbinder {
  private MainTabActivity target;

  public MainTabActivity_ViewBinding(MainTabActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view is of another type, naming the field in
    // the message.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.clipCcontainer = Utils.findRequiredViewAsType(source, R.id.clip_container, "field 'clipCcontainer'", FrameLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.rbMessage = Utils.findRequiredViewAsType(source, R.id.rb_message, "field 'rbMessage'", RedDotRadioButton.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MainTabActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw rather than null the fields again.
    this.target = null;

    target.container = null;
    target.clipCcontainer = null;
    target.radioGroup = null;
    target.rbMessage = null;
    target.rlBottom = null;
  }
}
