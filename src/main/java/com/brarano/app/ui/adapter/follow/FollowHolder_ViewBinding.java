/*
 * Links FollowHolder's four view fields to the views with matching ids inside the row, and clears
 * them again on unbind. The holder dereferences ivHeader and tvName in bindData, so this
 * constructor has to run on a row before the holder binds any data.
 */
package com.brarano.app.ui.adapter.follow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarano.app.R;
import com.brarano.app.ui.widget.rclayout.RCImageView;

public class FollowHolder_ViewBinding implements Unbinder {
    private FollowHolder target;

    public FollowHolder_ViewBinding(FollowHolder target, View source) {
        this.target = target;

        // findRequiredView throws when the id is not in the layout, and its message names the
        // field, so a layout change that drops v_line fails here rather than later with a null
        // view.
        target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
        target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", RCImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivCall = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'ivCall'", ImageView.class);
    }

    @Override
    public void unbind() {
        // target is copied and the field is nulled before the views are cleared, so a second
        // unbind finds null and throws instead of clearing twice.
        FollowHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.vLine = null;
        target.ivHeader = null;
        target.tvName = null;
        target.ivCall = null;
    }
}
