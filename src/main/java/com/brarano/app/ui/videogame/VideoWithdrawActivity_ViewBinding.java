/*
 * Butter Knife view binding for VideoWithdrawActivity. The constructor looks up required views in
 * source by id, assigns them to the activity's fields, and attaches debounced click listeners that
 * call btnRightOnClick and onBack. unbind reverses this by nulling the fields and removing both
 * listeners.
 */
package com.brarano.app.ui.videogame;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VideoWithdrawActivity_ViewBinding implements Unbinder {
  private VideoWithdrawActivity target;
  private View viewBtnRight;
  private View viewBtnBack;

  public VideoWithdrawActivity_ViewBinding(final VideoWithdrawActivity target, View source) {
    this.target = target;

    target.tvNum = Utils.findRequiredViewAsType(source, 2131297769, "field 'tvNum'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, 2131297588, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, 2131297341, "field 'tvRight'", TextView.class);
    View view;
    // One lookup serves both the field and the click wiring, and the view is also kept so unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, 2131296404, "field 'btnRight' and method 'btnRightOnClick'");
    target.btnRight = Utils.castView(view, 2131296404, "field 'btnRight'", ImageButton.class);
    viewBtnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRightOnClick();
      }
    });
    view = Utils.findRequiredView(source, 2131296412, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, 2131296412, "field 'btnBack'", ImageButton.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.titleLine = Utils.findRequiredView(source, 2131297585, "field 'titleLine'");
    target.tvEc = Utils.findRequiredViewAsType(source, 2131297699, "field 'tvEc'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoWithdrawActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.btnRight = null;
    target.btnBack = null;
    target.titleLine = null;
    target.tvEc = null;

    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
