/*
 * Butter Knife binding for FindPasswordActivity. The constructor finds each view in source, stores
 * it in the activity's fields and attaches debounced click listeners that call the activity's
 * handlers; unbind reverses all of it. The private View fields keep the clickable views, so unbind
 * can detach their listeners after the target's fields are cleared. It must be constructed before
 * any field or handler of the activity is used.
 */
package com.brarano.app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.R;

public class FindPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null first in unbind, so it also marks the binding as already cleared.
   */
  private FindPasswordActivity target;

  /**
   * Each of these views is kept only so unbind can remove its listener.
   */
  private View repeatShowView;

  private View emailFindView;

  private View countryCodeView;

  private View passwordShowView;

  private View verifyCodeView;

  private View comfireView;

  private View backView;

  /**
   * The findRequired calls throw if an id is absent from source or the view has the wrong type, so
   * the layout must contain every id used here.
   */
  public FindPasswordActivity_ViewBinding(final FindPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etRepeatPassword = Utils.findRequiredViewAsType(source, R.id.etRepeatPassword, "field 'etRepeatPassword'", EditText.class);
    // Both this view and btnEmailFindPwd call onViewClicked with the clicked view, which the
    // activity tells apart by id.
    view = Utils.findRequiredView(source, R.id.btnRepeatPasswordShow, "field 'btnRepeatPasswordShow' and method 'onViewClicked'");
    target.btnRepeatPasswordShow = Utils.castView(view, R.id.btnRepeatPasswordShow, "field 'btnRepeatPasswordShow'", ImageButton.class);
    repeatShowView = view;
    // Debounced, so taps arriving in quick succession trigger a single handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEmailFindPwd, "field 'btnEmailFindPwd' and method 'onViewClicked'");
    target.btnEmailFindPwd = Utils.castView(view, R.id.btnEmailFindPwd, "field 'btnEmailFindPwd'", TextView.class);
    emailFindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Taps on the country code label call tvCountryCodeOnClick.
    view = Utils.findRequiredView(source, R.id.tvCountryCode, "field 'tvCountryCode' and method 'tvCountryCodeOnClick'");
    target.tvCountryCode = Utils.castView(view, R.id.tvCountryCode, "field 'tvCountryCode'", TextView.class);
    countryCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCountryCodeOnClick();
      }
    });
    target.etModifyMobileNumber = Utils.findRequiredViewAsType(source, R.id.etModifyMobileNumber, "field 'etModifyMobileNumber'", EditText.class);
    target.etModifyMobileNumberVerifyCode = Utils.findRequiredViewAsType(source, R.id.etModifyMobileNumberVerifyCode, "field 'etModifyMobileNumberVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnPasswordShow, "field 'btnPasswordShow' and method 'btnPasswordShowOnClick'");
    target.btnPasswordShow = Utils.castView(view, R.id.btnPasswordShow, "field 'btnPasswordShow'", ImageButton.class);
    passwordShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPasswordShowOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVerifyCode, "field 'btnVerifyCode' and method 'btnVerifyCodeOnClick'");
    target.btnVerifyCode = Utils.castView(view, R.id.btnVerifyCode, "field 'btnVerifyCode'", Button.class);
    verifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnVerifyCodeOnClick();
      }
    });
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.etNewPassword, "field 'etNewPassword'", EditText.class);
    // Bound only for its click: no activity field receives this view, so the activity holds no
    // reference to it.
    view = Utils.findRequiredView(source, R.id.btnComfire, "method 'btnComfireOnClick'");
    comfireView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnComfireOnClick();
      }
    });
    // The back view is looked up by a numeric id rather than an R.id constant, and it only gets a
    // listener.
    view = Utils.findRequiredView(source, 2131296412, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  /**
   * A second call throws because target is already null. It clears nine fields on the activity,
   * then removes each of the seven listeners and drops the held views.
   */
  @Override
  public void unbind() {
    FindPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRepeatPassword = null;
    target.btnRepeatPasswordShow = null;
    target.btnEmailFindPwd = null;
    target.tvCountryCode = null;
    target.etModifyMobileNumber = null;
    target.etModifyMobileNumberVerifyCode = null;
    target.btnPasswordShow = null;
    target.btnVerifyCode = null;
    target.etNewPassword = null;

    repeatShowView.setOnClickListener(null);
    repeatShowView = null;
    emailFindView.setOnClickListener(null);
    emailFindView = null;
    countryCodeView.setOnClickListener(null);
    countryCodeView = null;
    passwordShowView.setOnClickListener(null);
    passwordShowView = null;
    verifyCodeView.setOnClickListener(null);
    verifyCodeView = null;
    comfireView.setOnClickListener(null);
    comfireView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
