/*
 * Wires a MobileNumFragment's views. The constructor looks up each required view by id in the
 * inflated layout and stores it in the fragment's field. It routes clicks on back, continue and
 * the country-code label to onClick. unbind reverses this and may be called only once.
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

public class MobileNumFragment_ViewBinding implements Unbinder {
  private MobileNumFragment target;

  /**
   * Kept only so unbind can detach the listeners set on these views.
   */
  private View btnBackView;
  private View btnContinueView;
  private View ccCodeView;

  public MobileNumFragment_ViewBinding(final MobileNumFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming this field, if the layout lacks the id, so layout and
    // fragment must stay in step.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap does
    // not send two verify-code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.tvErrorInfo = Utils.findRequiredViewAsType(source, R.id.tv_errorinfo, "field 'tvErrorInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onClick'");
    target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", Button.class);
    btnContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cc_code, "field 'ccCode' and method 'onClick'");
    target.ccCode = Utils.castView(view, R.id.cc_code, "field 'ccCode'", TextView.class);
    ccCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loginText = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'loginText'", TextView.class);
    target.tvTitlePhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_title_phone_number, "field 'tvTitlePhoneNumber'", TextView.class);
    target.lodingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'lodingView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MobileNumFragment target = this.target;
    // target is nulled on the first call, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from keeping references to views after unbinding.
    target.btnBack = null;
    target.etPhoneNumber = null;
    target.tvErrorInfo = null;
    target.btnContinue = null;
    target.ccCode = null;
    target.loginText = null;
    target.tvTitlePhoneNumber = null;
    target.lodingView = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
    ccCodeView.setOnClickListener(null);
    ccCodeView = null;
  }
}
