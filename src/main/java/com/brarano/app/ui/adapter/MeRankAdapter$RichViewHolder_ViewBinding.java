/*
 * Wires the six view fields of MeRankAdapter.RichViewHolder to views inside its item layout and
 * later clears them. The constructor runs when the holder's constructor calls ButterKnife.bind. It
 * looks up each view in source and stores it on target. unbind nulls the same six fields and works
 * only once, because it drops its own reference to target first.
 */
package com.brarano.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeRankAdapter$RichViewHolder_ViewBinding implements Unbinder {
    private MeRankAdapter.RichViewHolder target;

    public MeRankAdapter$RichViewHolder_ViewBinding(MeRankAdapter.RichViewHolder target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException, with the quoted field name in its message, if
        // source has no view with that id or the view is not of the given class.
        target.ivRankNumber = Utils.findRequiredViewAsType(source, 2131296941, "field 'ivRankNumber'", ImageView.class);
        target.tvRankNumber = Utils.findRequiredViewAsType(source, 2131297928, "field 'tvRankNumber'", TextView.class);
        target.ivHeader = Utils.findRequiredViewAsType(source, 2131296929, "field 'ivHeader'", CircleImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, 2131297914, "field 'tvNickname'", TextView.class);
        target.tvDiamond = Utils.findRequiredViewAsType(source, 2131297885, "field 'tvDiamond'", TextView.class);
        target.btnChat = Utils.findRequiredViewAsType(source, 2131296420, "field 'btnChat'", TextView.class);
    }

    @Override
    public void unbind() {
        MeRankAdapter.RichViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivRankNumber = null;
        target.tvRankNumber = null;
        target.ivHeader = null;
        target.tvNickname = null;
        target.tvDiamond = null;
        target.btnChat = null;
    }
}
