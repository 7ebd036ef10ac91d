/*
 * Assigns the signature layout's text field and OK button to VideoGameSignatureDialog.Builder,
 * without binding any click. unbind() nulls both fields and throws if run a second time.
 */
package com.brarano.app.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarano.app.R;

public class VideoGameSignatureDialog$Builder_ViewBinding implements Unbinder {
    private VideoGameSignatureDialog.Builder target;

    public VideoGameSignatureDialog$Builder_ViewBinding(VideoGameSignatureDialog.Builder target,
            View source) {
        this.target = target;

        // Throws if either id is missing from the source or names a view of the wrong type.
        target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
        target.buttonOK = Utils.findRequiredViewAsType(source, R.id.button_ok, "field 'buttonOK'", ImageView.class);
    }

    @Override
    public void unbind() {
        VideoGameSignatureDialog.Builder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et = null;
        target.buttonOK = null;
    }
}
