/*
 * Links PopBirthdayFragment's eight view fields to views in a source tree and clears them again.
 * The constructor looks up each id with Utils.findRequiredViewAsType, which throws if a view is
 * absent or of another type, so every id must exist under the view passed in. unbind sets the
 * fields to null and drops the target, and a second call throws IllegalStateException.
 */
package com.brarano.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarano.app.R;
import com.brarano.app.ui.widget.wheelview.WheelView;

public class PopBirthdayFragment_ViewBinding implements Unbinder {
  private PopBirthdayFragment target;

  public PopBirthdayFragment_ViewBinding(PopBirthdayFragment target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised when that lookup fails.
    target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", WheelView.class);
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", WheelView.class);
    target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", WheelView.class);
    target.tvBirthdayName = Utils.findRequiredViewAsType(source, R.id.tv_birthday_name, "field 'tvBirthdayName'", TextView.class);
    target.etBirthday = Utils.findRequiredViewAsType(source, R.id.et_birthday, "field 'etBirthday'", EditText.class);
    target.rlBirthday = Utils.findRequiredViewAsType(source, R.id.rl_birthday, "field 'rlBirthday'", RelativeLayout.class);
    target.tvErrorInfo = Utils.findRequiredViewAsType(source, R.id.tv_error_info, "field 'tvErrorInfo'", TextView.class);
    target.lodingView = Utils.findRequiredViewAsType(source, R.id.loding_view, "field 'lodingView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PopBirthdayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the check above rejects every later call.
    this.target = null;

    target.month = null;
    target.day = null;
    target.year = null;
    target.tvBirthdayName = null;
    target.etBirthday = null;
    target.rlBirthday = null;
    target.tvErrorInfo = null;
    target.lodingView = null;
  }
}
