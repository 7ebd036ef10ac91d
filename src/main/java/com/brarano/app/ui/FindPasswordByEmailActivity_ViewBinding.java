/*
 * Butter Knife binding for FindPasswordByEmailActivity. The constructor finds each view in source,
 * assigns it to the activity's fields and attaches debounced listeners; unbind reverses this. Each
 * clickable view has its own handler that takes no arguments, so there is no dispatch by id. The
 * held View fields exist so unbind can detach listeners after clearing the activity's fields.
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

public class FindPasswordByEmailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null first in unbind, so it doubles as the marker that bindings are already cleared.
   */
  private FindPasswordByEmailActivity target;

  /**
   * Kept only so unbind can remove its listener; the same holds for the other View fields below.
   */
  private View verifyCodeView;

  private View passwordShowView;

  private View repeatShowView;

  private View phoneFindView;

  private View comfireView;

  private View backView;

  /**
   * Every findRequired call throws when the id is missing or the view is of another type, so the
   * layout must contain all of these ids.
   */
  public FindPasswordByEmailActivity_ViewBinding(final FindPasswordByEmailActivity target,
      View source) {
    this.target = target;

    View view;
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etModifyMobileNumberVerifyCode = Utils.findRequiredViewAsType(source, R.id.etModifyMobileNumberVerifyCode, "field 'etModifyMobileNumberVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnVerifyCode, "field 'btnVerifyCode' and method 'btnVerifyCodeOnClick'");
    target.btnVerifyCode = Utils.castView(view, R.id.btnVerifyCode, "field 'btnVerifyCode'", Button.class);
    verifyCodeView = view;
    // Debounced, so rapid repeated taps reach btnVerifyCodeOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnVerifyCodeOnClick();
      }
    });
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.etNewPassword, "field 'etNewPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnPasswordShow, "field 'btnPasswordShow' and method 'btnPasswordShowOnClick'");
    target.btnPasswordShow = Utils.castView(view, R.id.btnPasswordShow, "field 'btnPasswordShow'", ImageButton.class);
    passwordShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPasswordShowOnClick();
      }
    });
    target.etRepeatPassword = Utils.findRequiredViewAsType(source, R.id.etRepeatPassword, "field 'etRepeatPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnRepeatPasswordShow, "field 'btnRepeatPasswordShow' and method 'btnRepeatPasswordShowOnClick'");
    target.btnRepeatPasswordShow = Utils.castView(view, R.id.btnRepeatPasswordShow, "field 'btnRepeatPasswordShow'", ImageButton.class);
    repeatShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRepeatPasswordShowOnClick();
      }
    });
    // onViewClicked here takes no view, so this listener ignores p0.
    view = Utils.findRequiredView(source, R.id.btnPhoneFindPwd, "field 'btnPhoneFindPwd' and method 'onViewClicked'");
    target.btnPhoneFindPwd = Utils.castView(view, R.id.btnPhoneFindPwd, "field 'btnPhoneFindPwd'", TextView.class);
    phoneFindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Unlike the phone screen's binding, this one also stores btnComfire in an activity field.
    view = Utils.findRequiredView(source, R.id.btnComfire, "field 'btnComfire' and method 'btnComfireOnClick'");
    target.btnComfire = Utils.castView(view, R.id.btnComfire, "field 'btnComfire'", Button.class);
    comfireView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnComfireOnClick();
      }
    });
    // Back is found by a numeric id rather than an R.id constant, and it only gets a listener.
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
   * Throws on a second call, since target is already null. It clears nine activity fields, then
   * removes each of the six listeners and drops the held views.
   */
  @Override
  public void unbind() {
    FindPasswordByEmailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;
    target.etModifyMobileNumberVerifyCode = null;
    target.btnVerifyCode = null;
    target.etNewPassword = null;
    target.btnPasswordShow = null;
    target.etRepeatPassword = null;
    target.btnRepeatPasswordShow = null;
    target.btnPhoneFindPwd = null;
    target.btnComfire = null;

    verifyCodeView.setOnClickListener(null);
    verifyCodeView = null;
    passwordShowView.setOnClickListener(null);
    passwordShowView = null;
    repeatShowView.setOnClickListener(null);
    repeatShowView = null;
    phoneFindView.setOnClickListener(null);
    phoneFindView = null;
    comfireView.setOnClickListener(null);
    comfireView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
