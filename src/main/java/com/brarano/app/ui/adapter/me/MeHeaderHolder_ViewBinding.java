/*
 * Links MeHeaderHolder's seven view fields and sends taps on three header views to its
 * onClickVideo. unbind clears the fields and detaches all three listeners. None of the three
 * clickable views is a holder field, so this binding keeps its own references to them to undo the
 * listeners later.
 */
package com.brarano.app.ui.adapter.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.R;
import com.brarano.app.ui.widget.CCCircleImageView;

public class MeHeaderHolder_ViewBinding implements Unbinder {
    private MeHeaderHolder target;

    private View firstClickView;

    private View secondClickView;

    private View thirdClickView;

    public MeHeaderHolder_ViewBinding(final MeHeaderHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not the stated class, so a layout
        // that does not match fails at bind time.
        target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
        target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CCCircleImageView.class);
        target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
        target.tvID = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvID'", TextView.class);
        target.tvGiftValue = Utils.findRequiredViewAsType(source, R.id.tv_gift_value, "field 'tvGiftValue'", TextView.class);
        target.tvFollowValue = Utils.findRequiredViewAsType(source, R.id.tv_follow_value, "field 'tvFollowValue'", TextView.class);
        View view;
        // firstClickView is header_name, secondClickView is header_avatar and thirdClickView is
        // header_settings. All three send taps to the same holder method, which then tells them
        // apart by id.
        view = Utils.findRequiredView(source, R.id.header_name, "method 'onClickVideo'");
        firstClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickVideo(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.header_avatar, "method 'onClickVideo'");
        secondClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickVideo(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.header_settings, "method 'onClickVideo'");
        thirdClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickVideo(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MeHeaderHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes any later unbind throw at the guard above.
        this.target = null;

        target.layoutHeader = null;
        target.ivHeader = null;
        target.ivGender = null;
        target.tvNickName = null;
        target.tvID = null;
        target.tvGiftValue = null;
        target.tvFollowValue = null;

        // Detaching the listeners drops the anonymous classes that capture target, so the views no
        // longer keep the holder alive.
        firstClickView.setOnClickListener(null);
        firstClickView = null;

        secondClickView.setOnClickListener(null);
        secondClickView = null;

        thirdClickView.setOnClickListener(null);
        thirdClickView = null;
    }
}
