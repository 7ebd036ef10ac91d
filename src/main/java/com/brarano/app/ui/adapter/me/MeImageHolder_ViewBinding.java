/*
 * Links MeImageHolder's rlImage field to the rl_image view, checking that it is a RelativeLayout,
 * and clears it on unbind. MeImageHolder.bind sets a listener on rlImage, so this binding must
 * come first.
 */
package com.brarano.app.ui.adapter.me;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarano.app.R;

public class MeImageHolder_ViewBinding implements Unbinder {
    private MeImageHolder target;

    public MeImageHolder_ViewBinding(MeImageHolder target, View source) {
        this.target = target;

        target.rlImage = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rlImage'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MeImageHolder target = this.target;
        // A second unbind finds target already null and throws instead of repeating the clear.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rlImage = null;
    }
}
