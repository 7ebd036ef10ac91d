/*
 * Wires UserProfileFragment's views to its fields and click handlers when constructed, and undoes
 * that wiring in unbind. The constructor finds each view in the inflated source by id, casts it
 * and assigns it to the fragment. For clickable views it also keeps the view in a private field
 * and attaches a debouncing listener that forwards to a fragment method. unbind must run once,
 * after the constructor. It nulls the fragment's view fields, then uses the kept views to detach
 * their listeners, so the fragment and its views stop referencing each other.
 */
package com.brarano.app.ui.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.brarano.app.R;
import com.brarano.app.ui.video.view.VGGsyVideoView;

public class UserProfileFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound. unbind sets this to null, which is how a second unbind call is
     * detected.
     */
    private UserProfileFragment target;

    /**
     * Clickable views are kept only so unbind can clear their listeners. Each click binding has
     * one field, so a new click binding needs a field here and a matching clear in unbind.
     */
    private View view2131297083;
    private View view2131297292;
    private View view2131296903;
    private View view2131296825;
    private View view2131297081;
    private View view2131297089;
    private View view2131297104;

    public UserProfileFragment_ViewBinding(final UserProfileFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, naming the field in its message, if the id is missing from
        // source or the view has another type. The layout must therefore contain every id used
        // below.
        target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VGGsyVideoView.class);
        target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
        // The comments row and the rating bar both forward to onClickTvJudgePeopleNum, so a tap on
        // either runs the same handler.
        view = Utils.findRequiredView(source, R.id.ll_comments, "field 'llComments' and method 'onClickTvJudgePeopleNum'");
        target.llComments = Utils.castView(view, R.id.ll_comments, "field 'llComments'", LinearLayout.class);
        view2131297083 = view;
        // ButterKnife's debouncing listener ignores further clicks, on this or any other
        // debouncing listener, until a reset posted to the main thread runs. A quick double tap
        // therefore runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls through the final constructor parameter, not the target field, so nulling
                // the field in unbind does not stop this call. unbind removes the listener
                // instead.
                target.onClickTvJudgePeopleNum();
            }
        });
        view = Utils.findRequiredView(source, R.id.ratingbar, "field 'ratingbar' and method 'onClickTvJudgePeopleNum'");
        target.ratingbar = Utils.castView(view, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
        view2131297292 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTvJudgePeopleNum();
            }
        });
        target.tvCallTime = Utils.findRequiredViewAsType(source, R.id.tv_call_time, "field 'tvCallTime'", TextView.class);
        target.tvGiftNum = Utils.findRequiredViewAsType(source, R.id.tv_gift_num, "field 'tvGiftNum'", TextView.class);
        target.tvCardPrice = Utils.findRequiredViewAsType(source, R.id.tv_card_price, "field 'tvCardPrice'", TextView.class);
        target.llInfoRight = Utils.findRequiredViewAsType(source, R.id.ll_info_right, "field 'llInfoRight'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_user_avtar, "field 'ivUserAvtar' and method 'onClickIvUserAvtar'");
        target.ivUserAvtar = Utils.castView(view, R.id.iv_user_avtar, "field 'ivUserAvtar'", RoundedImageView.class);
        view2131296903 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickIvUserAvtar();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_follow, "field 'ivFollow' and method 'onClickIvFollow'");
        target.ivFollow = Utils.castView(view, R.id.iv_follow, "field 'ivFollow'", ImageView.class);
        view2131296825 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickIvFollow();
            }
        });
        target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
        target.rvVideos = Utils.findRequiredViewAsType(source, R.id.rv_videos, "field 'rvVideos'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_chat, "field 'llChat' and method 'onClickChat'");
        target.llChat = Utils.castView(view, R.id.ll_chat, "field 'llChat'", LinearLayout.class);
        view2131297081 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickChat();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_gift, "field 'llGift' and method 'onClickTvGiftNum'");
        target.llGift = Utils.castView(view, R.id.ll_gift, "field 'llGift'", LinearLayout.class);
        view2131297089 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTvGiftNum();
            }
        });
        // The share row is bound only for its click and has no field on the fragment. unbind has
        // nothing to null for it but still clears its listener.
        view = Utils.findRequiredView(source, R.id.ll_share, "method 'onClickShare'");
        view2131297104 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickShare();
            }
        });
    }

    @Override
    public void unbind() {
        UserProfileFragment target = this.target;
        // A second call throws here, before touching any view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All seventeen fields assigned in the constructor are nulled, so the fragment holds no
        // view after its hierarchy is gone.
        target.videoView = null;
        target.llInfo = null;
        target.tvName = null;
        target.tvLocation = null;
        target.tvIntro = null;
        target.llComments = null;
        target.ratingbar = null;
        target.tvCallTime = null;
        target.tvGiftNum = null;
        target.tvCardPrice = null;
        target.llInfoRight = null;
        target.ivUserAvtar = null;
        target.ivFollow = null;
        target.rlVideo = null;
        target.rvVideos = null;
        target.llChat = null;
        target.llGift = null;

        // Listeners are cleared through the kept views rather than the fragment fields, which were
        // just nulled and which the share row never had.
        view2131297083.setOnClickListener(null);
        view2131297083 = null;
        view2131297292.setOnClickListener(null);
        view2131297292 = null;
        view2131296903.setOnClickListener(null);
        view2131296903 = null;
        view2131296825.setOnClickListener(null);
        view2131296825 = null;
        view2131297081.setOnClickListener(null);
        view2131297081 = null;
        view2131297089.setOnClickListener(null);
        view2131297089 = null;
        view2131297104.setOnClickListener(null);
        view2131297104 = null;
    }
}
