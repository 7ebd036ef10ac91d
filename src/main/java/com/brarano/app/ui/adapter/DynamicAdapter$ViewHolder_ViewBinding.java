/*
 * Fills the nine view fields of a DynamicAdapter.ViewHolder from its row view and later clears
 * them. ButterKnife.bind in the holder's constructor creates this binding, so the fields are set
 * before the constructor returns. unbind drops the target and every field so the holder no longer
 * references the row's views.
 */
package com.brarano.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mmin18.widget.RealtimeBlurView;

import de.hdodenhof.circleimageview.CircleImageView;

public class DynamicAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DynamicAdapter.ViewHolder target;

    public DynamicAdapter$ViewHolder_ViewBinding(DynamicAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.ivBg = Utils.findRequiredViewAsType(view, 2131296919, "field 'ivBg'", ImageView.class);
        // ivMask is looked up as a RealtimeBlurView rather than an ImageView, so the layout must
        // use that class at this id or binding fails.
        viewHolder.ivMask = Utils.findRequiredViewAsType(view, 2131296854, "field 'ivMask'", RealtimeBlurView.class);
        viewHolder.ivHeader = Utils.findRequiredViewAsType(view, 2131296929, "field 'ivHeader'", CircleImageView.class);
        viewHolder.tvNickname = Utils.findRequiredViewAsType(view, 2131297914, "field 'tvNickname'", TextView.class);
        viewHolder.tvTime = Utils.findRequiredViewAsType(view, 2131297940, "field 'tvTime'", TextView.class);
        viewHolder.tvLike = Utils.findRequiredViewAsType(view, 2131297904, "field 'tvLike'", TextView.class);
        viewHolder.tvComment = Utils.findRequiredViewAsType(view, 2131297870, "field 'tvComment'", TextView.class);
        viewHolder.tvShare = Utils.findRequiredViewAsType(view, 2131297932, "field 'tvShare'", TextView.class);
        // bottomLayout must be a LinearLayout at this id, since the type check is made against
        // that class.
        viewHolder.bottomLayout = Utils.findRequiredViewAsType(view, 2131296373, "field 'bottomLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DynamicAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            // Clearing target first makes any later unbind call skip this block and reach the
            // exception.
            this.target = null;
            viewHolder.ivBg = null;
            viewHolder.ivMask = null;
            viewHolder.ivHeader = null;
            viewHolder.tvNickname = null;
            viewHolder.tvTime = null;
            viewHolder.tvLike = null;
            viewHolder.tvComment = null;
            viewHolder.tvShare = null;
            viewHolder.bottomLayout = null;
            return;
        }
        // Thrown on a second unbind, when target was already set to null by the first.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
