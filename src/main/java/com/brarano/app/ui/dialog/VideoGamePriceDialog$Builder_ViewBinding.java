/*
 * Binds the price dialog's views to a VideoGamePriceDialog.Builder: an OK ImageButton, a
 * description, two price texts and a yes/no radio group with its two buttons. It sets no
 * listeners. Each lookup throws for a missing id or a wrong type. unbind nulls all seven fields
 * and may run only once.
 */
package com.brarano.app.ui.dialog;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarano.app.R;

public class VideoGamePriceDialog$Builder_ViewBinding implements Unbinder {
    private VideoGamePriceDialog.Builder target;

    @UiThread
    public VideoGamePriceDialog$Builder_ViewBinding(VideoGamePriceDialog.Builder target,
            View source) {
        this.target = target;

        // The OK view must be an ImageButton, or this lookup throws.
        target.buttonOK = Utils.findRequiredViewAsType(source, R.id.button_ok, "field 'buttonOK'", ImageButton.class);
        target.tv_desc_1 = Utils.findRequiredViewAsType(source, R.id.tv_desc_1, "field 'tv_desc_1'", TextView.class);
        target.tvMyPrice = Utils.findRequiredViewAsType(source, R.id.tv_my_price, "field 'tvMyPrice'", TextView.class);
        target.tvTargetPrice = Utils.findRequiredViewAsType(source, R.id.tv_target_price, "field 'tvTargetPrice'", TextView.class);
        // The group and its two buttons are bound separately so the Builder can style each option
        // and listen on the group.
        target.radio_group = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radio_group'", RadioGroup.class);
        target.radio_yes = Utils.findRequiredViewAsType(source, R.id.radio_yes, "field 'radio_yes'", RadioButton.class);
        target.radio_no = Utils.findRequiredViewAsType(source, R.id.radio_no, "field 'radio_no'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoGamePriceDialog.Builder target = this.target;
        // Throws when unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.buttonOK = null;
        target.tv_desc_1 = null;
        target.tvMyPrice = null;
        target.tvTargetPrice = null;
        target.radio_group = null;
        target.radio_yes = null;
        target.radio_no = null;
    }
}
