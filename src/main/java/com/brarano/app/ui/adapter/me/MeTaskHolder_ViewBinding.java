/*
 * Links MeTaskHolder's task container, three text views and divider to their ids and clears them
 * on unbind. rlTask needs to be a RelativeLayout, since MeTaskHolder.bind sets its click listener
 * on it.
 */
package com.brarano.app.ui.adapter.me;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarano.app.R;

public class MeTaskHolder_ViewBinding implements Unbinder {
    private MeTaskHolder target;

    public MeTaskHolder_ViewBinding(MeTaskHolder target, View source) {
        this.target = target;

        target.rlTask = Utils.findRequiredViewAsType(source, R.id.rl_task, "field 'rlTask'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
        target.tvDiamond = Utils.findRequiredViewAsType(source, R.id.tv_diamond, "field 'tvDiamond'", TextView.class);
        // v_line is fetched without a cast because it is kept only as a plain View.
        target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    }

    @Override
    public void unbind() {
        MeTaskHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before clearing the fields makes any repeated unbind throw at the guard.
        this.target = null;

        target.rlTask = null;
        target.tvTitle = null;
        target.tvValue = null;
        target.tvDiamond = null;
        target.vLine = null;
    }
}
