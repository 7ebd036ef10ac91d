/*
 * Connects VideoListActivity's view fields to the views in source by resource id. It routes clicks
 * on three views to onViewClicked: back, upload, and a third view that is bound only for its
 * click. The constructor binds everything, and unbind reverses it exactly once, clearing the
 * fields and detaching all three listeners.
 */
package com.brarano.app.ui;

import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

public class VideoListActivity_ViewBinding implements Unbinder {
  private VideoListActivity target;

  private View viewBtnBack;

  private View viewBtnUpload;

  /**
   * This view has a click binding but no field on the activity. This reference is the only one
   * unbind can use to detach its listener.
   */
  private View viewRightText;

  public VideoListActivity_ViewBinding(final VideoListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the quoted field or method if source has no
    // view with that id.
    target.notificationBar = Utils.findRequiredView(source, 2131297216, "field 'notificationBar'");
    view = Utils.findRequiredView(source, 2131296412, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, 2131296412, "field 'btnBack'", ImageButton.class);
    viewBtnBack = view;
    // Clicks are debounced, so a second tap that arrives before the first has been handled never
    // reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, 2131297588, "field 'titleText'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, 2131297941, "field 'tvTips'", TextView.class);
    target.titleLine = Utils.findRequiredView(source, 2131297585, "field 'titleLine'");
    view = Utils.findRequiredView(source, 2131296447, "field 'btnUpload' and method 'onViewClicked'");
    target.btnUpload = Utils.castView(view, 2131296447, "field 'btnUpload'", LinearLayout.class);
    viewBtnUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUpload = Utils.findRequiredViewAsType(source, 2131297948, "field 'tvUpload'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, 2131297329, "field 'refreshLayout'", BGARefreshLayout.class);
    target.inreviewVideoGrid = Utils.findRequiredViewAsType(source, 2131296768, "field 'inreviewVideoGrid'", GridLayout.class);
    target.approvedVideoGrid = Utils.findRequiredViewAsType(source, 2131296344, "field 'approvedVideoGrid'", GridLayout.class);
    view = Utils.findRequiredView(source, 2131297341, "method 'onViewClicked'");
    viewRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoListActivity target = this.target;
    // Calling unbind twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first so the binding counts as cleared. The local copy is still used for
    // the field cleanup that follows.
    this.target = null;

    target.notificationBar = null;
    target.btnBack = null;
    target.titleText = null;
    target.tvTips = null;
    target.titleLine = null;
    target.btnUpload = null;
    target.tvUpload = null;
    target.refreshLayout = null;
    target.inreviewVideoGrid = null;
    target.approvedVideoGrid = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnUpload.setOnClickListener(null);
    viewBtnUpload = null;
    viewRightText.setOnClickListener(null);
    viewRightText = null;
  }
}
