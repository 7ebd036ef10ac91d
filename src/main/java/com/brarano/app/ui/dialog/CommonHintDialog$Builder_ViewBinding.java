/*
 * Connects the views of an inflated hint layout to the fields of a CommonHintDialog.Builder and
 * sends cancel and OK clicks to its onClickCancel and onClickOk. The constructor looks up each
 * view by id and throws at once if one is missing or has the wrong type. unbind later clears the
 * same fields and both click listeners, and it may run only once per binding.
 */
package com.brarano.app.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.R;

public class CommonHintDialog$Builder_ViewBinding implements Unbinder {
    /**
     * Builder being bound. unbind sets it to null, which is how a second unbind call is detected.
     */
    private CommonHintDialog.Builder target;

    @UiThread
    public CommonHintDialog$Builder_ViewBinding(CommonHintDialog.Builder target, View source) {
        this.target = target;

        View view;
        // The cancel view is both stored in a field and given a click handler, so it is also kept
        // in viewButtonCancel for unbind to detach the listener.
        view = Utils.findRequiredView(source, R.id.button_cancel, "field 'buttonCancel' and method 'onClickCancel'");
        target.buttonCancel = Utils.castView(view, R.id.button_cancel, "field 'buttonCancel'", TextView.class);
        viewButtonCancel = view;
        // DebouncingOnClickListener drops a repeat click that arrives while an earlier one is
        // still pending, so a quick double tap runs onClickCancel once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_ok, "field 'buttonOK' and method 'onClickOk'");
        target.buttonOK = Utils.castView(view, R.id.button_ok, "field 'buttonOK'", TextView.class);
        viewButtonOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickOk();
            }
        });
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonHintDialog.Builder target = this.target;
        // Throws when unbind already ran, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.buttonCancel = null;
        target.buttonOK = null;
        target.tvContent = null;
        target.ivImg = null;
        target.tvTitle = null;

        // Listeners are removed through the kept view references because the target's button
        // fields were already nulled above.
        viewButtonCancel.setOnClickListener(null);
        viewButtonCancel = null;
        viewButtonOk.setOnClickListener(null);
        viewButtonOk = null;
    }

    private View viewButtonCancel;

    private View viewButtonOk;
}
