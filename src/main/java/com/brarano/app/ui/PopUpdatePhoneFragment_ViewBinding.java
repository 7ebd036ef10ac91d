/*
 * Connects PopUpdatePhoneFragment's view fields to views found by id in the source view, and
 * routes clicks on the country-code label to the fragment's onClick. The constructor must run
 * before the fragment touches those fields. unbind clears them again and detaches the listener,
 * and it may be called only once per binding.
 */
package com.brarano.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.R;

public class PopUpdatePhoneFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null is what makes a second unbind throw.
   */
  private PopUpdatePhoneFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view it was attached to.
   */
  private View viewCcCode;

  public PopUpdatePhoneFragment_ViewBinding(final PopUpdatePhoneFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws IllegalStateException, naming the field in its message, if
    // the id is absent from source or the view has the wrong type.
    target.tvTitlePhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_title_phone_number_1, "field 'tvTitlePhoneNumber'", TextView.class);
    // cc_code is both a field and a click target, so it is found once as a plain View, cast for
    // the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.cc_code, "field 'ccCode' and method 'onClick'");
    target.ccCode = Utils.castView(view, R.id.cc_code, "field 'ccCode'", TextView.class);
    viewCcCode = view;
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.layout_phone, "field 'rlPhone'", RelativeLayout.class);
    target.tvTitlePhoneCode = Utils.findRequiredViewAsType(source, R.id.tv_title_phone_code_1, "field 'tvTitlePhoneCode'", TextView.class);
    target.etCode1 = Utils.findRequiredViewAsType(source, R.id.etc_code1, "field 'etCode1'", EditText.class);
    target.etCode2 = Utils.findRequiredViewAsType(source, R.id.etc_code2, "field 'etCode2'", EditText.class);
    target.etCode3 = Utils.findRequiredViewAsType(source, R.id.etc_code3, "field 'etCode3'", EditText.class);
    target.etCode4 = Utils.findRequiredViewAsType(source, R.id.etc_code4, "field 'etCode4'", EditText.class);
    target.etCode5 = Utils.findRequiredViewAsType(source, R.id.etc_code5, "field 'etCode5'", EditText.class);
    target.etCode6 = Utils.findRequiredViewAsType(source, R.id.etc_code6, "field 'etCode6'", EditText.class);
    target.rlPhoneCode = Utils.findRequiredViewAsType(source, R.id.layout_phone_code, "field 'rlPhoneCode'", RelativeLayout.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'contentView'", RelativeLayout.class);
    target.tvErrorInfo = Utils.findRequiredViewAsType(source, R.id.tv_error_info, "field 'tvErrorInfo'", TextView.class);
    // lodingView is looked up under the id lod.
    target.lodingView = Utils.findRequiredViewAsType(source, R.id.lod, "field 'lodingView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PopUpdatePhoneFragment target = this.target;
    // A second unbind fails here rather than nulling the fields of a fragment that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitlePhoneNumber = null;
    target.ccCode = null;
    target.etPhoneNumber = null;
    target.rlPhone = null;
    target.tvTitlePhoneCode = null;
    target.etCode1 = null;
    target.etCode2 = null;
    target.etCode3 = null;
    target.etCode4 = null;
    target.etCode5 = null;
    target.etCode6 = null;
    target.rlPhoneCode = null;
    target.contentView = null;
    target.tvErrorInfo = null;
    target.lodingView = null;

    // Detaching the listener drops its captured reference to target, so the view no longer keeps
    // the fragment reachable through it.
    viewCcCode.setOnClickListener(null);
    viewCcCode = null;
  }
}
