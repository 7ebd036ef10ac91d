/*
 * Links MeOptionHolder's icon, title, option indicator and divider to their ids in the row and
 * clears them on unbind. bind writes to every one of these fields, so this constructor must run on
 * the row first.
 */
package com.brarano.app.ui.adapter.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarano.app.R;

public class MeOptionHolder_ViewBinding implements Unbinder {
    private MeOptionHolder target;

    public MeOptionHolder_ViewBinding(MeOptionHolder target, View source) {
        this.target = target;

        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivOption = Utils.findRequiredViewAsType(source, R.id.iv_option, "field 'ivOption'", ImageView.class);
        // v_line is kept as a plain View because the holder only changes its visibility.
        target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    }

    @Override
    public void unbind() {
        MeOptionHolder target = this.target;
        // Only the first unbind gets past this guard; later calls throw.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivIcon = null;
        target.tvTitle = null;
        target.ivOption = null;
        target.vLine = null;
    }
}
