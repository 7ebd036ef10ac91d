/*
 * Wires CallHistoryActivity's views from a root view and routes three clicks to it. The text
 * button goes to btnCancelOnClick, the image button to btnRightOnClick, and the back button to
 * onBack. Views that carry a click are also kept in this object's own fields, so unbind can detach
 * their listeners after nulling the activity's fields. unbind works once; later calls throw.
 */
package com.brarano.app.ui.videogame;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.R;

public class CallHistoryActivity_ViewBinding implements Unbinder {
  private CallHistoryActivity target;

  /**
   * Held only so unbind can remove the click listeners; each anonymous listener captures target.
   */
  private View cancelView;
  private View rightView;
  private View backView;

  public CallHistoryActivity_ViewBinding(CallHistoryActivity target, View source) {
    this.target = target;

    target.radioOutHistory = Utils.findRequiredViewAsType(source, R.id.radioOutHistory, "field 'radioOutHistory'", RadioButton.class);
    target.radioInHistory = Utils.findRequiredViewAsType(source, R.id.radioInHistory, "field 'radioInHistory'", RadioButton.class);
    target.radioFriend = Utils.findRequiredViewAsType(source, R.id.radioFriend, "field 'radioFriend'", RadioButton.class);
    target.radioMatch = Utils.findRequiredViewAsType(source, R.id.radioMatch, "field 'radioMatch'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    // One lookup serves both the field and the click. castView then checks the type and throws if
    // the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'btnCancelOnClick'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    cancelView = view;
    // The debouncing listener drops a repeat click that arrives before the main thread re-enables
    // clicks, so a quick double tap calls btnCancelOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCancelOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRight, "field 'btnRight' and method 'btnRightOnClick'");
    target.btnRight = Utils.castView(view, R.id.btnRight, "field 'btnRight'", ImageButton.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRightOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    CallHistoryActivity target = this.target;
    // Clears the target reference before nulling the fields, so a second call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioOutHistory = null;
    target.radioInHistory = null;
    target.radioFriend = null;
    target.radioMatch = null;
    target.radioGroup = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.btnRight = null;
    target.btnBack = null;

    // Clearing the listeners stops the views from reaching the activity through the captured
    // target after unbinding.
    cancelView.setOnClickListener(null);
    cancelView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
