/*
 * Binds the views of an inflated permission layout to a PermissionDialog.Builder and routes three
 * clickable views to it. The cancel button and the close image both call onClickCancel, and OK
 * calls onClickOk. Lookups throw at once for a missing id or a wrong type. unbind nulls every
 * bound field and detaches all three listeners; a second call throws.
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

public class PermissionDialog$Builder_ViewBinding implements Unbinder {
    /**
     * Builder being bound. unbind sets it to null, so a repeated unbind can be detected.
     */
    private PermissionDialog.Builder target;

    @UiThread
    public PermissionDialog$Builder_ViewBinding(PermissionDialog.Builder target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.button_cancel, "field 'buttonCancel' and method 'onClickCancel'");
        target.buttonCancel = Utils.castView(view, R.id.button_cancel, "field 'buttonCancel'", TextView.class);
        viewButtonCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCancel();
            }
        });
        // Each clickable view is stored twice, in the Builder field and in a local field here, so
        // unbind can still reach it after clearing the Builder's fields.
        view = Utils.findRequiredView(source, R.id.button_ok, "field 'buttonOK' and method 'onClickOk'");
        target.buttonOK = Utils.castView(view, R.id.button_ok, "field 'buttonOK'", TextView.class);
        viewButtonOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickOk();
            }
        });
        // The close image reuses onClickCancel, so it behaves exactly like the cancel button.
        view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onClickCancel'");
        target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", ImageView.class);
        viewBtnClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCancel();
            }
        });
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PermissionDialog.Builder target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.buttonCancel = null;
        target.buttonOK = null;
        target.btnClose = null;
        target.tvContent = null;
        target.ivImg = null;
        target.tvTitle = null;

        // All three listeners are detached, including the close image's.
        viewButtonCancel.setOnClickListener(null);
        viewButtonCancel = null;
        viewButtonOk.setOnClickListener(null);
        viewButtonOk = null;
        viewBtnClose.setOnClickListener(null);
        viewBtnClose = null;
    }

    private View viewButtonCancel;

    private View viewButtonOk;

    private View viewBtnClose;
}
