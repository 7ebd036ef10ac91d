/*
 * Binds a close ImageButton, a label and an OK Button from an inflated layout to a
 * VideoGameAddTimeDialog$Builder. Only the close button gets a click handler, which calls
 * ibCloseOnClick. Lookups throw for a missing id or a wrong type, and unbind clears the fields and
 * the close listener exactly once.
 */
package com.brarano.app.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.R;

public class VideoGameAddTimeDialog$Builder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a repeated call can be detected.
     */
    private VideoGameAddTimeDialog$Builder target;

    @UiThread
    public VideoGameAddTimeDialog$Builder_ViewBinding(VideoGameAddTimeDialog$Builder target,
            View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ib_close, "field 'ibClose' and method 'ibCloseOnClick'");
        target.ibClose = Utils.castView(view, R.id.ib_close, "field 'ibClose'", ImageButton.class);
        // Kept so that unbind can remove the close listener after the Builder's field is cleared.
        viewIbClose = view;
        // A click calls ibCloseOnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ibCloseOnClick();
            }
        });
        target.txtLabel = Utils.findRequiredViewAsType(source, R.id.txt_label, "field 'txtLabel'", TextView.class);
        // OK is bound as a field only. This binding gives it no click handler.
        target.buttonOK = Utils.findRequiredViewAsType(source, R.id.button_ok, "field 'buttonOK'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoGameAddTimeDialog$Builder target = this.target;
        // Throws on a second unbind because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibClose = null;
        target.txtLabel = null;
        target.buttonOK = null;

        viewIbClose.setOnClickListener(null);
        viewIbClose = null;
    }

    private View viewIbClose;
}
