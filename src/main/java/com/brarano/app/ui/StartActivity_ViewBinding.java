/*
 * Binds the views of an inflated StartActivity layout into the activity's fields and attaches
 * debounced click listeners that forward to the activity's handler methods. The constructor looks
 * up each view by id in source, casting it when the field needs a concrete widget type. For each
 * clickable view it keeps a private reference so unbind can detach the listener later. unbind
 * clears every field and listener, and it can run only once.
 */
package com.brarano.app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.R;

public class StartActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; unbind sets it to null and also uses it as the guard
     * against a second unbind.
     */
    private StartActivity target;
    /**
     * Each view* field keeps the clickable view only so unbind can remove its listener; none of
     * them is read anywhere else.
     */
    private View viewTvCountryCode;
    private View viewBtnFindPassword;
    private View viewLayoutWeixin;
    private View viewBtnOK1;
    private View viewBtnOK0;
    private View viewBtnOK2;

    /**
     * Every lookup is a required one: ButterKnife throws if an id is missing from source, and the
     * quoted description goes into that error message.
     */
    public StartActivity_ViewBinding(final StartActivity target, View source) {
        this.target = target;

        View view;
        target.layoutContainer = Utils.findRequiredView(source, R.id.layout_container, "field 'layoutContainer'");
        target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
        target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        // When the view has both a field and a click handler, the description names both, so a
        // failed lookup points at both bindings.
        view = Utils.findRequiredView(source, R.id.tv_country_code, "field 'tvCountryCode' and method 'tvCountryCodeOnClick'");
        target.tvCountryCode = Utils.castView(view, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
        viewTvCountryCode = view;
        // The debouncing listener drops a repeat tap that comes before the first one has been
        // handled, so tvCountryCodeOnClick does not run twice for one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // This handler gets the clicked view; btnFindPasswordOnClick, verifyCode and
                // btnOK2OnClick take no arguments.
                target.tvCountryCodeOnClick(view);
            }
        });
        target.layoutPhone = Utils.findRequiredViewAsType(source, R.id.layout_phone, "field 'layoutPhone'", LinearLayout.class);
        target.layoutVerifyCode = Utils.findRequiredView(source, R.id.layout_verify_code, "field 'layoutVerifyCode'");
        target.layoutPassword = Utils.findRequiredView(source, R.id.layout_password, "field 'layoutPassword'");
        view = Utils.findRequiredView(source, R.id.btn_find_password, "field 'btnFindPassword' and method 'btnFindPasswordOnClick'");
        target.btnFindPassword = Utils.castView(view, R.id.btn_find_password, "field 'btnFindPassword'", Button.class);
        viewBtnFindPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btnFindPasswordOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_weixin, "field 'layoutWeixin' and method 'layoutWeixinOnClick'");
        // layoutWeixin is stored as a plain View with no cast, so any widget type under that id is
        // accepted.
        target.layoutWeixin = view;
        viewLayoutWeixin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.layoutWeixinOnClick(view);
            }
        });
        // The btn_ok1 button runs verifyCode rather than a handler named after the button.
        view = Utils.findRequiredView(source, R.id.btn_ok1, "field 'btnOK1' and method 'verifyCode'");
        target.btnOK1 = Utils.castView(view, R.id.btn_ok1, "field 'btnOK1'", Button.class);
        viewBtnOK1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.verifyCode();
            }
        });
        target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
        view = Utils.findRequiredView(source, R.id.btn_ok0, "field 'btnOK0' and method 'btnOK0OnClick'");
        target.btnOK0 = Utils.castView(view, R.id.btn_ok0, "field 'btnOK0'", Button.class);
        viewBtnOK0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btnOK0OnClick(view);
            }
        });
        target.line0 = Utils.findRequiredView(source, R.id.line0, "field 'line0'");
        target.replaceLayout = Utils.findRequiredViewAsType(source, R.id.replace_layout, "field 'replaceLayout'", RelativeLayout.class);
        // btn_ok2 has a click binding but no field on the activity, so viewBtnOK2 is the only
        // reference to it.
        view = Utils.findRequiredView(source, R.id.btn_ok2, "method 'btnOK2OnClick'");
        viewBtnOK2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btnOK2OnClick();
            }
        });
    }

    @Override
    public void unbind() {
        StartActivity target = this.target;
        // A second unbind, or one after a failed clear, throws here instead of calling
        // setOnClickListener on views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are, so a reentrant unbind hits the guard above.
        this.target = null;

        target.layoutContainer = null;
        target.etVerifyCode = null;
        target.etUsername = null;
        target.etPassword = null;
        target.tvCountryCode = null;
        target.layoutPhone = null;
        target.layoutVerifyCode = null;
        target.layoutPassword = null;
        target.btnFindPassword = null;
        target.layoutWeixin = null;
        target.btnOK1 = null;
        target.line1 = null;
        target.btnOK0 = null;
        target.line0 = null;
        target.replaceLayout = null;

        // The anonymous listeners capture the activity. Detaching them means the views stop
        // holding the activity after unbind.
        viewTvCountryCode.setOnClickListener(null);
        viewTvCountryCode = null;
        viewBtnFindPassword.setOnClickListener(null);
        viewBtnFindPassword = null;
        viewLayoutWeixin.setOnClickListener(null);
        viewLayoutWeixin = null;
        viewBtnOK1.setOnClickListener(null);
        viewBtnOK1 = null;
        viewBtnOK0.setOnClickListener(null);
        viewBtnOK0 = null;
        viewBtnOK2.setOnClickListener(null);
        viewBtnOK2 = null;
    }
}
