/*
 * Binds the activity's views in ButterKnife style. The constructor finds each view by id, casts it
 * to the field's type, stores it on the activity, and puts a debouncing click listener on the five
 * clickable views that forwards to onViewClicked. The constructor must run before the activity
 * touches any view field. unbind clears those fields and listeners and may succeed only once; a
 * second call throws IllegalStateException.
 */
package com.brarano.app.ui;

import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserProfileActivity_ViewBinding implements Unbinder {
    /**
     * Set back to null by unbind and used as its guard against a second call.
     */
    private UserProfileActivity target;
    /**
     * The clickable views are kept here so unbind can remove their listeners after the target's
     * fields are cleared.
     */
    private View followClickView;
    private View backClickView;
    private View rightClickView;
    private View giftClickView;
    private View chatClickView;

    public UserProfileActivity_ViewBinding(final UserProfileActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout or the view has another type; the quoted
        // text names the field in that error.
        target.bigUserHead = Utils.findRequiredViewAsType(source, R.id.big_user_head, "field 'bigUserHead'", ImageView.class);
        target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", CircleImageView.class);
        // Looked up first and cast second because the same view both fills the field and gets the
        // click listener.
        view = Utils.findRequiredView(source, R.id.btn_follow, "field 'btnFollow' and method 'onViewClicked'");
        target.btnFollow = Utils.castView(view, R.id.btn_follow, "field 'btnFollow'", RelativeLayout.class);
        followClickView = view;
        // The debouncing listener drops further clicks until the current one has been handled, so
        // a double tap does not send two follow or unfollow calls.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
        target.tvSoco = Utils.findRequiredViewAsType(source, R.id.tv_soco, "field 'tvSoco'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.rbPrivateVideo = Utils.findRequiredViewAsType(source, R.id.rb_private_video, "field 'rbPrivateVideo'", RadioButton.class);
        target.rbVideo = Utils.findRequiredViewAsType(source, R.id.rb_video, "field 'rbVideo'", RadioButton.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
        target.gridPrivateVideo = Utils.findRequiredViewAsType(source, R.id.grid_private_video, "field 'gridPrivateVideo'", GridLayout.class);
        target.gridVideo = Utils.findRequiredViewAsType(source, R.id.grid_video, "field 'gridVideo'", GridLayout.class);
        // The back button forwards to onViewClicked, whose title_left_btn case finishes the
        // activity.
        view = Utils.findRequiredView(source, R.id.title_left_btn, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = Utils.castView(view, R.id.title_left_btn, "field 'btnBack'", ImageButton.class);
        backClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_right_btn1, "field 'btnRight' and method 'onViewClicked'");
        target.btnRight = Utils.castView(view, R.id.title_right_btn1, "field 'btnRight'", ImageButton.class);
        rightClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivCountry = Utils.findRequiredViewAsType(source, R.id.iv_country, "field 'ivCountry'", ImageView.class);
        // The gift button is stored as the TextView tvGiftNum, so the same view both shows the
        // gift count and opens the gift wall.
        view = Utils.findRequiredView(source, R.id.btn_gift, "field 'tvGiftNum' and method 'onViewClicked'");
        target.tvGiftNum = Utils.castView(view, R.id.btn_gift, "field 'tvGiftNum'", TextView.class);
        giftClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_chat, "field 'btnChat' and method 'onViewClicked'");
        target.btnChat = Utils.castView(view, R.id.btn_chat, "field 'btnChat'", RelativeLayout.class);
        chatClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        // Kept as a plain View because the activity only toggles its visibility.
        target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    }

    @Override
    public void unbind() {
        UserProfileActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else so a repeated call hits the guard above instead of touching
        // the nulled fields.
        this.target = null;

        target.bigUserHead = null;
        target.userHead = null;
        target.btnFollow = null;
        target.tvFollow = null;
        target.tvNickname = null;
        target.tvId = null;
        target.tvAge = null;
        target.tvSoco = null;
        target.tvDesc = null;
        target.rbPrivateVideo = null;
        target.rbVideo = null;
        target.radioGroup = null;
        target.gridPrivateVideo = null;
        target.gridVideo = null;
        target.btnBack = null;
        target.btnRight = null;
        target.ivCountry = null;
        target.tvGiftNum = null;
        target.tvChat = null;
        target.btnChat = null;
        target.tvEmpty = null;
        target.emptyView = null;

        // Each anonymous listener holds the activity through the captured target, so removing them
        // lets the views outlive it without keeping it in memory.
        followClickView.setOnClickListener(null);
        followClickView = null;
        backClickView.setOnClickListener(null);
        backClickView = null;
        rightClickView.setOnClickListener(null);
        rightClickView = null;
        giftClickView.setOnClickListener(null);
        giftClickView = null;
        chatClickView.setOnClickListener(null);
        chatClickView = null;
    }
}
