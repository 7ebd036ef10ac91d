/*
 * Links MeItemHolder's seven view fields to their ids in the row and clears them on unbind. bind
 * sets text, colour or visibility on every one of them, so all seven must exist in the layout.
 */
package com.brarano.app.ui.adapter.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarano.app.R;

public class MeItemHolder_ViewBinding implements Unbinder {
    private MeItemHolder target;

    public MeItemHolder_ViewBinding(MeItemHolder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
        target.ivNew = Utils.findRequiredViewAsType(source, R.id.iv_new, "field 'ivNew'", ImageView.class);
        // v_line and iv_em are looked up as plain Views with no type cast, since the holder only
        // changes their visibility.
        target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
        target.ivEm = Utils.findRequiredView(source, R.id.iv_em, "field 'ivEm'");
    }

    @Override
    public void unbind() {
        MeItemHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is nulled before the fields are cleared, so repeating unbind throws instead of
        // running twice.
        this.target = null;

        target.tvTitle = null;
        target.ivIcon = null;
        target.tvValue = null;
        target.ivArrow = null;
        target.ivNew = null;
        target.vLine = null;
        target.ivEm = null;
    }
}
