/*
 * Binds WebActivity's view fields and its two back-button click handlers from a source view, and
 * undoes all of it in unbind.
 */
package com.brarano.app.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  private View btnBackView;
  private View btnWebBackView;

  /**
   * Each findRequired lookup throws if the id is missing or has the wrong type; the description
   * string goes into that error message.
   */
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    target.myWebView = Utils.findRequiredViewAsType(source, R.id.myWebView, "field 'myWebView'", WebView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleLayout'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", ImageButton.class);
    // The back button's view is kept in a field so unbind can later remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // DebouncingOnClickListener hands clicks to doClick, so rapid repeat taps do not call onBack
    // several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_web_back, "field 'btnWebBack' and method 'buttonWebBackOnClick'");
    target.btnWebBack = Utils.castView(view, R.id.btn_web_back, "field 'btnWebBack'", ImageButton.class);
    btnWebBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonWebBackOnClick();
      }
    });
    target.vStatusBar = Utils.findRequiredView(source, R.id.v_status_bar, "field 'vStatusBar'");
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myWebView = null;
    target.titleLayout = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.btnRight = null;
    target.btnBack = null;
    target.btnWebBack = null;
    target.vStatusBar = null;

    // Clearing the listeners drops the anonymous classes that hold a reference to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnWebBackView.setOnClickListener(null);
    btnWebBackView = null;
  }
}
