/*
 * Binds LoginActivity's views from a source view and connects the four clickable ones, btnBack,
 * passwordStatus, btnContinue and tvForgotPwd, to its single onClick(View). That method switches
 * on the clicked view's id, so the ids passed here must match its cases. The four views are also
 * kept in this binding so unbind can remove their debouncing listeners, which capture the
 * activity. unbind clears the target reference first, so a second call throws
 * IllegalStateException, and then nulls each field the constructor set.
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

import com.brarano.app.ui.widget.KeyboardLayout;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;
    private View btnBackView;
    private View passwordStatusView;
    private View btnContinueView;
    private View tvForgotPwdView;

    /**
     * Lookups are required and run in order. A missing id throws and leaves every later field
     * unset, including lodingView, scrollView and keyboardLayout, which onCreate uses.
     */
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, 2131296412, "field 'btnBack' and method 'onClick'");
        target.btnBack = Utils.castView(view, 2131296412, "field 'btnBack'", ImageButton.class);
        this.btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etUsername = Utils.findRequiredViewAsType(source, 2131296621, "field 'etUsername'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, 2131296619, "field 'etPwd'", EditText.class);
        // passwordStatus is a TextView used as a button. Its click toggles password masking in
        // onClick, which also changes its text.
        view = Utils.findRequiredView(source, 2131297241, "field 'passwordStatus' and method 'onClick'");
        target.passwordStatus = Utils.castView(view, 2131297241, "field 'passwordStatus'", TextView.class);
        this.passwordStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvErrorInfo = Utils.findRequiredViewAsType(source, 2131297891, "field 'tvErrorInfo'", TextView.class);
        // A disabled view receives no clicks, so this listener fires only after a text watcher in
        // LoginActivity has enabled btnContinue.
        view = Utils.findRequiredView(source, 2131296422, "field 'btnContinue' and method 'onClick'");
        target.btnContinue = Utils.castView(view, 2131296422, "field 'btnContinue'", Button.class);
        this.btnContinueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131297896, "field 'tvForgotPwd' and method 'onClick'");
        target.tvForgotPwd = Utils.castView(view, 2131297896, "field 'tvForgotPwd'", TextView.class);
        this.tvForgotPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.lodingView = Utils.findRequiredViewAsType(source, 2131297134, "field 'lodingView'", RelativeLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, 2131297457, "field 'scrollView'", ScrollView.class);
        // keyboardLayout has a custom view type. The activity attaches its keyboard-state listener
        // to it after binding.
        target.keyboardLayout = Utils.findRequiredViewAsType(source, 2131296947, "field 'keyboardLayout'", KeyboardLayout.class);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.btnBack = null;
            target.etUsername = null;
            target.etPwd = null;
            target.passwordStatus = null;
            target.tvErrorInfo = null;
            target.btnContinue = null;
            target.tvForgotPwd = null;
            target.lodingView = null;
            target.scrollView = null;
            target.keyboardLayout = null;
            // Listeners are removed only after the target fields have been nulled, through the
            // views saved in this binding, so their captured activity is no longer reachable from
            // the view tree.
            this.btnBackView.setOnClickListener(null);
            this.btnBackView = null;
            this.passwordStatusView.setOnClickListener(null);
            this.passwordStatusView = null;
            this.btnContinueView.setOnClickListener(null);
            this.btnContinueView = null;
            this.tvForgotPwdView.setOnClickListener(null);
            this.tvForgotPwdView = null;
        }
    }
}
