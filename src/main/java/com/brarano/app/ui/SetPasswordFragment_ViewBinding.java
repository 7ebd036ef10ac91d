/*
 * Connects SetPasswordFragment's view fields to the inflated layout and routes clicks from four of
 * those views to its onClick. The constructor looks up each view by id under the given root, casts
 * it to the field's type and stores it on the fragment; unbind clears all of that, and it can run
 * only once. A missing id or a view of the wrong type makes the lookup throw, so the layout must
 * contain every id listed here.
 */
package com.brarano.app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.R;
import com.brarano.app.ui.widget.KeyboardLayout;

public class SetPasswordFragment_ViewBinding implements Unbinder {
  /**
   * This holds the fragment being bound; it becomes null in unbind, and that is how a second
   * unbind is detected.
   */
  private SetPasswordFragment target;

  /**
   * The clickable views are kept here as well, so unbind can still remove their listeners after
   * the fragment's fields are cleared.
   */
  private View viewBtnBack;

  private View viewBtnContinue;

  private View viewPasswordOldStatus;

  private View viewPasswordNewStatus;

  public SetPasswordFragment_ViewBinding(final SetPasswordFragment target, View source) {
    this.target = target;

    View view;
    // Views with a click handler are looked up and cast in two steps, because the plain View is
    // also needed for the listener. The description string is used only in the exception message.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    viewBtnBack = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable runnable posted on the
    // view has run, so two taps in quick succession usually lead to a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a handler use findRequiredViewAsType, which does the lookup and the cast in
    // one call.
    target.tvErrorInfo = Utils.findRequiredViewAsType(source, R.id.tv_error_info, "field 'tvErrorInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onClick'");
    target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", Button.class);
    viewBtnContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loginText = Utils.findRequiredViewAsType(source, R.id.log_text, "field 'loginText'", TextView.class);
    target.tvTitleOldPwd = Utils.findRequiredViewAsType(source, R.id.tvTitleOldPwd, "field 'tvTitleOldPwd'", TextView.class);
    target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'etOldPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.password_old_status, "field 'passwordOldStatus' and method 'onClick'");
    target.passwordOldStatus = Utils.castView(view, R.id.password_old_status, "field 'passwordOldStatus'", TextView.class);
    viewPasswordOldStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlOldPwd = Utils.findRequiredViewAsType(source, R.id.rlOldPwd, "field 'rlOldPwd'", RelativeLayout.class);
    target.tvTitleNewPwd = Utils.findRequiredViewAsType(source, R.id.tvTitleNewPwd, "field 'tvTitleNewPwd'", TextView.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.password_new_status, "field 'passwordNewStatus' and method 'onClick'");
    target.passwordNewStatus = Utils.castView(view, R.id.password_new_status, "field 'passwordNewStatus'", TextView.class);
    viewPasswordNewStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlNewPwd = Utils.findRequiredViewAsType(source, R.id.rlNewPwd, "field 'rlNewPwd'", RelativeLayout.class);
    target.lodingView = Utils.findRequiredViewAsType(source, R.id.lodingView, "field 'lodingView'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.keyboardLayout = Utils.findRequiredViewAsType(source, R.id.keyboardLayout, "field 'keyboardLayout'", KeyboardLayout.class);
  }

  @Override
  public void unbind() {
    SetPasswordFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, any fragment code that still uses them, such as its text
    // watchers, will find null.
    target.btnBack = null;
    target.tvErrorInfo = null;
    target.btnContinue = null;
    target.loginText = null;
    target.tvTitleOldPwd = null;
    target.etOldPwd = null;
    target.passwordOldStatus = null;
    target.rlOldPwd = null;
    target.tvTitleNewPwd = null;
    target.etNewPwd = null;
    target.passwordNewStatus = null;
    target.rlNewPwd = null;
    target.lodingView = null;
    target.scrollView = null;
    target.keyboardLayout = null;

    // Removing the listeners from the kept views stops them from calling into the fragment after
    // unbinding.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnContinue.setOnClickListener(null);
    viewBtnContinue = null;
    viewPasswordOldStatus.setOnClickListener(null);
    viewPasswordOldStatus = null;
    viewPasswordNewStatus.setOnClickListener(null);
    viewPasswordNewStatus = null;
  }
}
