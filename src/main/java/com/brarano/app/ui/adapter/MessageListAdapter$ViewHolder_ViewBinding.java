/*
 * Connects the six fields of MessageListAdapter.ViewHolder (avatar, title, description, date,
 * unread count and rich-level badge) to views in the session row when ButterKnife.bind runs in the
 * holder's constructor. unbind nulls the same fields and may run only once, since it clears target
 * first.
 */
package com.brarano.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class MessageListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MessageListAdapter.ViewHolder target;

    public MessageListAdapter$ViewHolder_ViewBinding(MessageListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException naming the field if the id is absent
        // from source or the view has another class.
        target.header = Utils.findRequiredViewAsType(source, 2131296696, "field 'header'", CircleImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, 2131297828, "field 'tvTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, 2131297684, "field 'tvDesc'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, 2131297680, "field 'tvDate'", TextView.class);
        target.tvUnReadCount = Utils.findRequiredViewAsType(source, 2131297947, "field 'tvUnReadCount'", TextView.class);
        target.ivRichMan = Utils.findRequiredViewAsType(source, 2131296942, "field 'ivRichMan'", ImageView.class);
    }

    @Override
    public void unbind() {
        MessageListAdapter.ViewHolder target = this.target;
        // A repeated unbind throws here because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header = null;
        target.tvTitle = null;
        target.tvDesc = null;
        target.tvDate = null;
        target.tvUnReadCount = null;
        target.ivRichMan = null;
    }
}
