/*
 * Binds a NickNameFragment's layout views to its fields and routes back and continue clicks to
 * onClick through debounced listeners. unbind clears the fields, detaches both listeners, and may
 * run only once.
 */
package com.brarano.app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.R;

public class NickNameFragment_ViewBinding implements Unbinder {
  private NickNameFragment target;

  /**
   * Held only so unbind can remove the click listeners from these views.
   */
  private View btnBackView;
  private View btnContinueView;

  public NickNameFragment_ViewBinding(final NickNameFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type.
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.tvErrorInfo = Utils.findRequiredViewAsType(source, R.id.tv_errorinfo, "field 'tvErrorInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onClick'");
    target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", Button.class);
    btnContinueView = view;
    // Debouncing drops rapid repeat taps, so a quick double tap on Continue does not post two
    // ContinueEvents.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lodingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'lodingView'", RelativeLayout.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
  }

  @Override
  public void unbind() {
    NickNameFragment target = this.target;
    // target is nulled on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.etUsername = null;
    target.tvErrorInfo = null;
    target.btnContinue = null;
    target.lodingView = null;
    target.tvTitleName = null;

    // The saved view references, not the now-null fields, are used to detach the listeners.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
  }
}
