/*
 * Binds a close ImageButton and an OK Button from an inflated layout to a
 * VideoGameLogoutDialog$Builder. Only the close button gets a click handler. The lookups throw for
 * a missing id or a wrong type, and unbind clears both fields and the close listener once.
 */
package com.brarano.app.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.R;

public class VideoGameLogoutDialog$Builder_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which marks the binding as cleared.
     */
    private VideoGameLogoutDialog$Builder target;

    @UiThread
    public VideoGameLogoutDialog$Builder_ViewBinding(VideoGameLogoutDialog$Builder target,
            View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ib_close, "field 'ibClose' and method 'ibCloseOnClick'");
        target.ibClose = Utils.castView(view, R.id.ib_close, "field 'ibClose'", ImageButton.class);
        // Kept here so that unbind can still detach the listener after clearing ibClose.
        viewIbClose = view;
        // A close click calls ibCloseOnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ibCloseOnClick();
            }
        });
        // OK is bound without a click handler by this binding.
        target.buttonOK = Utils.findRequiredViewAsType(source, R.id.button_ok, "field 'buttonOK'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoGameLogoutDialog$Builder target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibClose = null;
        target.buttonOK = null;

        viewIbClose.setOnClickListener(null);
        viewIbClose = null;
    }

    private View viewIbClose;
}
