/*
 * Binds BindPaypalActivity's two text fields and wires the close and OK views to its handlers with
 * debounced click listeners. unbind clears the fields and listeners once and throws if it is
 * called again.
 */
package com.brarano.app.ui.videogame;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.R;

public class BindPaypalActivity_ViewBinding implements Unbinder {
    private BindPaypalActivity target;

    /**
     * Kept only so that unbind can remove their listeners; the activity has no fields for these
     * views.
     */
    private View closeView;
    private View okView;

    public BindPaypalActivity_ViewBinding(BindPaypalActivity target, View source) {
        this.target = target;

        View view;
        // A missing id throws here at bind time with the quoted field description.
        target.etPaypal = Utils.findRequiredViewAsType(source, R.id.et_paypal, "field 'etPaypal'", EditText.class);
        target.etPaypal1 = Utils.findRequiredViewAsType(source, R.id.et_paypal1, "field 'etPaypal1'", EditText.class);

        // onIvCloseClick and onBtnOkClick are package-private, so this class must stay in the
        // activity's package to call them.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onIvCloseClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvCloseClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_OK, "method 'onBtnOkClick'");
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnOkClick();
            }
        });
    }

    @Override
    public void unbind() {
        BindPaypalActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPaypal = null;
        target.etPaypal1 = null;

        // Removing the listeners stops these views from reaching the activity after unbind.
        closeView.setOnClickListener(null);
        closeView = null;
        okView.setOnClickListener(null);
        okView = null;
    }
}
