/*
 * Wires the seven view fields of MeRankAdapter.ViewHolder (rank image and text, avatar, nickname,
 * age, flag and call button) to views in the row layout when ButterKnife.bind runs in the holder's
 * constructor. unbind nulls the same seven fields. It can run only once, because it clears its
 * reference to target before touching the fields.
 */
package com.brarano.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeRankAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MeRankAdapter.ViewHolder target;

    public MeRankAdapter$ViewHolder_ViewBinding(MeRankAdapter.ViewHolder target, View source) {
        this.target = target;

        // Every lookup is required: a missing id or a view of another class throws
        // IllegalStateException naming the field, so the row layout must contain all seven views.
        target.ivRankNumber = Utils.findRequiredViewAsType(source, 2131296941, "field 'ivRankNumber'", ImageView.class);
        target.tvRankNumber = Utils.findRequiredViewAsType(source, 2131297928, "field 'tvRankNumber'", TextView.class);
        target.ivHeader = Utils.findRequiredViewAsType(source, 2131296929, "field 'ivHeader'", CircleImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, 2131297914, "field 'tvNickname'", TextView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, 2131297861, "field 'tvAge'", TextView.class);
        target.ivFlag = Utils.findRequiredViewAsType(source, 2131296926, "field 'ivFlag'", ImageView.class);
        target.btnCall = Utils.findRequiredViewAsType(source, 2131296417, "field 'btnCall'", TextView.class);
    }

    @Override
    public void unbind() {
        MeRankAdapter.ViewHolder target = this.target;
        // Calling unbind again after a successful unbind throws here, since target was set to null
        // the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivRankNumber = null;
        target.tvRankNumber = null;
        target.ivHeader = null;
        target.tvNickname = null;
        target.tvAge = null;
        target.ivFlag = null;
        target.btnCall = null;
    }
}
