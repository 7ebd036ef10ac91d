/*
 * Fills the five text fields of RecordAdapter.ViewHolder (date, time, diamond, amount and status)
 * from the record row layout when ButterKnife.bind runs in the holder's constructor. unbind nulls
 * them and throws if called again after target was cleared.
 */
package com.brarano.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RecordAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RecordAdapter.ViewHolder target;

    public RecordAdapter$ViewHolder_ViewBinding(RecordAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field if the id is missing from
        // source or the view is not a TextView.
        target.tvDate = Utils.findRequiredViewAsType(source, 2131297882, "field 'tvDate'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, 2131297940, "field 'tvTime'", TextView.class);
        target.tvDiamond = Utils.findRequiredViewAsType(source, 2131297885, "field 'tvDiamond'", TextView.class);
        target.tvDoller = Utils.findRequiredViewAsType(source, 2131297886, "field 'tvDoller'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, 2131297814, "field 'tvStatus'", TextView.class);
    }

    @Override
    public void unbind() {
        RecordAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDate = null;
        target.tvTime = null;
        target.tvDiamond = null;
        target.tvDoller = null;
        target.tvStatus = null;
    }
}
