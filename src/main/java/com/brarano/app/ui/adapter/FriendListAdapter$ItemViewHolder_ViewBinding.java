/*
 * Wires the six view fields of a FriendListAdapter.ItemViewHolder to its row view when ButterKnife
 * binds the holder, and drops them again on unbind. The avatar, name, call icon, unfollow control,
 * slide layout and check box must all exist at their ids in the inflated layout, or the
 * constructor throws.
 */
package com.brarano.app.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarano.app.ui.widget.CCCircleImageView;
import com.brarano.app.ui.widget.SlideLayout;

public class FriendListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private FriendListAdapter.ItemViewHolder target;

    public FriendListAdapter$ItemViewHolder_ViewBinding(FriendListAdapter.ItemViewHolder itemViewHolder, View view) {
        this.target = itemViewHolder;
        itemViewHolder.ivHeader = Utils.findRequiredViewAsType(view, 2131296833, "field 'ivHeader'", CCCircleImageView.class);
        itemViewHolder.tvName = Utils.findRequiredViewAsType(view, 2131297757, "field 'tvName'", TextView.class);
        itemViewHolder.ibCall = Utils.findRequiredViewAsType(view, 2131296720, "field 'ibCall'", ImageView.class);
        // btnUnfollow is looked up as a TextView, so any TextView subclass at this id passes the
        // type check.
        itemViewHolder.btnUnfollow = Utils.findRequiredViewAsType(view, 2131296446, "field 'btnUnfollow'", TextView.class);
        // slidLayout must be the app's SlideLayout, since the adapter calls getSlideState and
        // close on it.
        itemViewHolder.slidLayout = Utils.findRequiredViewAsType(view, 2131297487, "field 'slidLayout'", SlideLayout.class);
        itemViewHolder.checkBox = Utils.findRequiredViewAsType(view, 2131296487, "field 'checkBox'", CheckBox.class);
    }

    @Override
    public void unbind() {
        FriendListAdapter.ItemViewHolder itemViewHolder = this.target;
        if (itemViewHolder != null) {
            // Clearing target first is what makes a repeated unbind reach the exception.
            this.target = null;
            itemViewHolder.ivHeader = null;
            itemViewHolder.tvName = null;
            itemViewHolder.ibCall = null;
            itemViewHolder.btnUnfollow = null;
            itemViewHolder.slidLayout = null;
            itemViewHolder.checkBox = null;
            return;
        }
        // Reached when unbind runs twice on one binding, since the first call already cleared
        // target.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
