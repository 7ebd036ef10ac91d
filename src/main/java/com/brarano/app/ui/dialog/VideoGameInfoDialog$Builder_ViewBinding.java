/*
 * Binds a single OK Button from an inflated layout to a VideoGameInfoDialog$Builder without any
 * click handler. unbind clears that field and may run only once.
 */
package com.brarano.app.ui.dialog;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarano.app.R;

public class VideoGameInfoDialog$Builder_ViewBinding implements Unbinder {
    private VideoGameInfoDialog$Builder target;

    @UiThread
    public VideoGameInfoDialog$Builder_ViewBinding(VideoGameInfoDialog$Builder target,
            View source) {
        this.target = target;

        target.buttonOK = Utils.findRequiredViewAsType(source, R.id.button_ok, "field 'buttonOK'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoGameInfoDialog$Builder target = this.target;
        // A second unbind throws because target was already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.buttonOK = null;
    }
}
