/*
 * Binds VideoUserProfileLevelActivity's views. The constructor looks up each required view, fills
 * the activity's fields, and sets debounced click listeners on the price text, the right button
 * and the back button. The three clicked views are kept so unbind can detach their listeners after
 * nulling the activity fields. unbind may run only once.
 */
package com.brarano.app.ui.videogame;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.R;

public class VideoUserProfileLevelActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private VideoUserProfileLevelActivity target;

  private View viewPerGameValue;

  private View viewBtnRight;

  private View viewBtnBack;

  public VideoUserProfileLevelActivity_ViewBinding(final VideoUserProfileLevelActivity target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The price text is both a field and a click target, so it is found once, cast for the field
    // and kept for unbind.
    View view = Utils.findRequiredView(source, R.id.tvPerGameValue, "field 'tvPerGameValue' and method 'tvPerGameValueOnClick'");
    target.tvPerGameValue = Utils.castView(view, R.id.tvPerGameValue, "field 'tvPerGameValue'", TextView.class);
    viewPerGameValue = view;
    // Debounced, so quick repeated taps on the price reach tvPerGameValueOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvPerGameValueOnClick();
      }
    });
    // A missing or wrongly typed view throws here, with the quoted field named in the message.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvLevelProgress = Utils.findRequiredViewAsType(source, R.id.tvLevelProgress, "field 'tvLevelProgress'", TextView.class);
    target.tvLevelDesc = Utils.findRequiredViewAsType(source, R.id.tvLevelDesc, "field 'tvLevelDesc'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    // The right button calls btnRightOnClick, which logs out and leaves right away.
    view = Utils.findRequiredView(source, R.id.btnRight, "field 'btnRight' and method 'btnRightOnClick'");
    target.btnRight = Utils.castView(view, R.id.btnRight, "field 'btnRight'", ImageButton.class);
    viewBtnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRightOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    VideoUserProfileLevelActivity target = this.target;
    // Throws on a second call because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvPerGameValue = null;
    target.progressBar = null;
    target.tvLevelProgress = null;
    target.tvLevelDesc = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.btnRight = null;
    target.btnBack = null;

    // Detaching the listeners drops their references to the activity.
    viewPerGameValue.setOnClickListener(null);
    viewPerGameValue = null;
    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
