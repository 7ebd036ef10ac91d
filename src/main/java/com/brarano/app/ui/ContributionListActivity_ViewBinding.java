/*
 * Puts the ranking screen's title bar, radio buttons, divider views and list container into
 * ContributionListActivity's fields. It connects the back and right title buttons to
 * onBtnBackClicked and onBtnRightClicked through debouncing click listeners, keeping both views in
 * private fields. unbind nulls every bound field, detaches the two listeners, and throws if called
 * a second time.
 */
package com.brarano.app.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.R;

public class ContributionListActivity_ViewBinding implements Unbinder {
  private ContributionListActivity target;

  private View viewBtnBack;

  private View viewBtnRight;

  /**
   * Each required lookup throws an IllegalStateException if its id is absent from source or has an
   * incompatible type, so the activity layout must define all ten ids.
   */
  public ContributionListActivity_ViewBinding(final ContributionListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBtnBackClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no arguments, unlike a shared onClick(View), because each button is
        // wired to its own method.
        target.onBtnBackClicked();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnRight, "field 'btnRight' and method 'onBtnRightClicked'");
    target.btnRight = Utils.castView(view, R.id.btnRight, "field 'btnRight'", ImageButton.class);
    viewBtnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnRightClicked();
      }
    });
    // titleLine and line are bound as plain Views with no type check, since only their presence is
    // required.
    target.titleLine = Utils.findRequiredView(source, R.id.title_line, "field 'titleLine'");
    target.rbDay = Utils.findRequiredViewAsType(source, R.id.rbDay, "field 'rbDay'", RadioButton.class);
    target.rbWeek = Utils.findRequiredViewAsType(source, R.id.rbWeek, "field 'rbWeek'", RadioButton.class);
    target.rbTotal = Utils.findRequiredViewAsType(source, R.id.rbTotal, "field 'rbTotal'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.listContent = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'listContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ContributionListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.titleText = null;
    target.btnRight = null;
    target.titleLine = null;
    target.rbDay = null;
    target.rbWeek = null;
    target.rbTotal = null;
    target.radioGroup = null;
    target.line = null;
    target.listContent = null;

    // Listeners are detached through the stored views because the activity's btnBack and btnRight
    // fields were nulled just above.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;
  }
}
