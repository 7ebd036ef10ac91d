/*
 * Connects VideoCoverActivity's view fields to the views in source by resource id, and routes
 * clicks on the back and upload views to onViewClicked. The constructor does all the binding.
 * unbind reverses it exactly once, clearing the activity's fields and detaching both listeners.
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

public class VideoCoverActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value means the bindings were already
   * cleared.
   */
  private VideoCoverActivity target;

  /**
   * Both clickable views are kept here because unbind nulls the activity's fields before it
   * detaches the listeners, so it needs its own references.
   */
  private View viewBtnBack;

  private View viewBtnUpload;

  public VideoCoverActivity_ViewBinding(final VideoCoverActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the quoted field if source has no view with
    // that id. The layout must therefore contain every id bound here.
    target.notificationBar = Utils.findRequiredView(source, 2131297216, "field 'notificationBar'");
    view = Utils.findRequiredView(source, 2131296412, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, 2131296412, "field 'btnBack'", ImageButton.class);
    viewBtnBack = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, 2131297588, "field 'titleText'", TextView.class);
    target.rightTextButton = Utils.findRequiredViewAsType(source, 2131297341, "field 'rightTextButton'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, 2131296404, "field 'btnRight'", ImageButton.class);
    target.titleLine = Utils.findRequiredView(source, 2131297585, "field 'titleLine'");
    target.tvTips = Utils.findRequiredViewAsType(source, 2131297941, "field 'tvTips'", TextView.class);
    target.approvedVideoGrid = Utils.findRequiredViewAsType(source, 2131296344, "field 'approvedVideoGrid'", GridLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, 2131297329, "field 'refreshLayout'", BGARefreshLayout.class);
    target.tvUpload = Utils.findRequiredViewAsType(source, 2131297948, "field 'tvUpload'", TextView.class);
    view = Utils.findRequiredView(source, 2131296447, "field 'btnUpload' and method 'onViewClicked'");
    target.btnUpload = Utils.castView(view, 2131296447, "field 'btnUpload'", LinearLayout.class);
    viewBtnUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoCoverActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationBar = null;
    target.btnBack = null;
    target.titleText = null;
    target.rightTextButton = null;
    target.btnRight = null;
    target.titleLine = null;
    target.tvTips = null;
    target.approvedVideoGrid = null;
    target.refreshLayout = null;
    target.tvUpload = null;
    target.btnUpload = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnUpload.setOnClickListener(null);
    viewBtnUpload = null;
  }
}
