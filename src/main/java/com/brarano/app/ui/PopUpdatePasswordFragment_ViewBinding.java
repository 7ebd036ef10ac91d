/*
 * Binds PopUpdatePasswordFragment to its layout. The constructor finds each view by id under
 * source and fills the fragment's fields. It gives four views (the two password status labels, the
 * error text and the forgot-password link) debounced listeners that all forward to the fragment's
 * single onClick, which tells them apart by view id. unbind must run exactly once: it nulls the
 * fields, then detaches the four listeners through the View references saved here.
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

public class PopUpdatePasswordFragment_ViewBinding implements Unbinder {
    private PopUpdatePasswordFragment target;

    /**
     * Kept only so unbind can detach listeners; they are separate from the fragment fields, which
     * unbind clears first.
     */
    private View passwordNewStatusView;
    private View passwordOldStatusView;
    private View tvErrorInfoView;
    private View tvForgotPwdView;

    /**
     * A missing id or wrong view class makes the matching lookup throw IllegalStateException
     * naming the field, so the layout and these fields must stay in step.
     */
    public PopUpdatePasswordFragment_ViewBinding(final PopUpdatePasswordFragment target, View source) {
        this.target = target;

        View view;
        target.tvTitleOldPwd = Utils.findRequiredViewAsType(source, R.id.tv_title_old_pwd, "field 'tvTitleOldPwd'", TextView.class);
        target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'etOldPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.password_old_status, "field 'passwordOldStatus' and method 'onClick'");
        target.passwordOldStatus = Utils.castView(view, R.id.password_old_status, "field 'passwordOldStatus'", TextView.class);
        passwordOldStatusView = view;
        // The listener captures the final target parameter, not the field, so it still reaches the
        // fragment after unbind sets this.target to null; removing the listener in unbind is what
        // stops that.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlOldPwd = Utils.findRequiredViewAsType(source, R.id.rl_old_pwd, "field 'rlOldPwd'", RelativeLayout.class);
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
        view = Utils.findRequiredView(source, R.id.tv_error_info, "field 'tvErrorInfo' and method 'onClick'");
        target.tvErrorInfo = Utils.castView(view, R.id.tv_error_info, "field 'tvErrorInfo'", TextView.class);
        tvErrorInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forgot_pwd, "field 'tvForgotPwd' and method 'onClick'");
        target.tvForgotPwd = Utils.castView(view, R.id.tv_forgot_pwd, "field 'tvForgotPwd'", TextView.class);
        tvForgotPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.lodingView = Utils.findRequiredViewAsType(source, R.id.loding_view, "field 'lodingView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        PopUpdatePasswordFragment target = this.target;
        // Copying this.target into a local lets the fields be cleared after the binding marks
        // itself unbound, and a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleOldPwd = null;
        target.etOldPwd = null;
        target.passwordOldStatus = null;
        target.rlOldPwd = null;
        target.tvTitleNewPwd = null;
        target.etNewPwd = null;
        target.passwordNewStatus = null;
        target.rlNewPwd = null;
        target.contentView = null;
        target.tvErrorInfo = null;
        target.tvForgotPwd = null;
        target.lodingView = null;

        // Listeners are cleared last, through the saved View references, because the fragment
        // fields pointing at the same views are already null.
        passwordOldStatusView.setOnClickListener(null);
        passwordOldStatusView = null;
        passwordNewStatusView.setOnClickListener(null);
        passwordNewStatusView = null;
        tvErrorInfoView.setOnClickListener(null);
        tvErrorInfoView = null;
        tvForgotPwdView.setOnClickListener(null);
        tvForgotPwdView = null;
    }
}
