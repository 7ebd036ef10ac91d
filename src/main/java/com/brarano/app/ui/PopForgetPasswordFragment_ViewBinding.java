/*
 * Wires a PopForgetPasswordFragment to the views of its inflated layout. The constructor looks up
 * every required view by id under source and stores it in the fragment's package-visible fields.
 * It also attaches debounced click listeners to the ccCode view and the new-password status view,
 * and both forward to the fragment's onClick. unbind reverses this by clearing the fragment fields
 * and detaching those two listeners, so it must run once, after the constructor and before the
 * views are discarded.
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

public class PopForgetPasswordFragment_ViewBinding implements Unbinder {
    /**
     * Held so unbind can clear the same fragment; the first unbind sets it to null, which is how a
     * second call is detected.
     */
    private PopForgetPasswordFragment target;

    /**
     * The two clickable views are kept here only so unbind can remove their listeners after the
     * fragment fields have already been nulled.
     */
    private View ccCodeView;
    private View passwordNewStatusView;

    /**
     * Each findRequired lookup throws IllegalStateException, quoting its description string, if
     * the id is missing from source or the view is not of the expected class. A layout change that
     * drops one of these ids therefore fails here at bind time instead of later with a
     * NullPointerException.
     */
    public PopForgetPasswordFragment_ViewBinding(final PopForgetPasswordFragment target, View source) {
        this.target = target;

        View view;
        target.tvTitlePhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_title_phone_number, "field 'tvTitlePhoneNumber'", TextView.class);
        // Clickable views are found untyped first so the same View can be both cast into the field
        // and given a listener.
        view = Utils.findRequiredView(source, R.id.cc_code, "field 'ccCode' and method 'onClick'");
        target.ccCode = Utils.castView(view, R.id.cc_code, "field 'ccCode'", TextView.class);
        ccCodeView = view;
        // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables it,
        // so a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phoneNumber, "field 'etPhoneNumber'", EditText.class);
        target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
        target.tvTitlePhoneCode = Utils.findRequiredViewAsType(source, R.id.tv_title_phone_code, "field 'tvTitlePhoneCode'", TextView.class);
        target.etCode1 = Utils.findRequiredViewAsType(source, R.id.et_code1, "field 'etCode1'", EditText.class);
        target.etCode2 = Utils.findRequiredViewAsType(source, R.id.et_code2, "field 'etCode2'", EditText.class);
        target.etCode3 = Utils.findRequiredViewAsType(source, R.id.et_code3, "field 'etCode3'", EditText.class);
        target.etCode4 = Utils.findRequiredViewAsType(source, R.id.et_code4, "field 'etCode4'", EditText.class);
        target.etCode5 = Utils.findRequiredViewAsType(source, R.id.et_code5, "field 'etCode5'", EditText.class);
        target.etCode6 = Utils.findRequiredViewAsType(source, R.id.et_code6, "field 'etCode6'", EditText.class);
        target.rlPhoneCode = Utils.findRequiredViewAsType(source, R.id.rl_phone_code, "field 'rlPhoneCode'", RelativeLayout.class);
        target.tvTitleNewPwd = Utils.findRequiredViewAsType(source, R.id.tv_title_new_pwd, "field 'tvTitleNewPwd'", TextView.class);
        target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.password_new_status, "field 'passwordNewStatus' and method 'onClick'");
        target.passwordNewStatus = Utils.castView(view, R.id.password_new_status, "field 'passwordNewStatus'", TextView.class);
        passwordNewStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlNewPwd = Utils.findRequiredViewAsType(source, R.id.rl_new_pwd, "field 'rlNewPwd'", RelativeLayout.class);
        target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", RelativeLayout.class);
        target.tvErrorInfo = Utils.findRequiredViewAsType(source, R.id.tv_error_info, "field 'tvErrorInfo'", TextView.class);
        target.lodingView = Utils.findRequiredViewAsType(source, R.id.loding_view, "field 'lodingView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        PopForgetPasswordFragment target = this.target;
        // A second unbind fails loudly instead of touching views of a discarded layout.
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
        target.tvTitleNewPwd = null;
        target.etNewPwd = null;
        target.passwordNewStatus = null;
        target.rlNewPwd = null;
        target.contentView = null;
        target.tvErrorInfo = null;
        target.lodingView = null;

        // Listeners are removed explicitly because the anonymous listeners capture target and
        // would otherwise keep the fragment reachable from the views.
        ccCodeView.setOnClickListener(null);
        ccCodeView = null;
        passwordNewStatusView.setOnClickListener(null);
        passwordNewStatusView = null;
    }
}
