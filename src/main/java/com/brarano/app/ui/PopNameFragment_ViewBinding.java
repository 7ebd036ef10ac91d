/*
 * Binds the three view fields of PopNameFragment from its layout by id, and each lookup fails with
 * IllegalStateException if its view is missing or of the wrong type. unbind nulls the fields again
 * and may run only once, since a second call finds target already cleared and throws.
 */
package com.brarano.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarano.app.R;

public class PopNameFragment_ViewBinding implements Unbinder {
    private PopNameFragment target;

    public PopNameFragment_ViewBinding(PopNameFragment target, View source) {
        this.target = target;

        target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
        target.tvErrorInfo = Utils.findRequiredViewAsType(source, R.id.tv_error_info, "field 'tvErrorInfo'", TextView.class);
        target.lodingView = Utils.findRequiredViewAsType(source, R.id.loding_view, "field 'lodingView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        PopNameFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etUsername = null;
        target.tvErrorInfo = null;
        target.lodingView = null;
    }
}
