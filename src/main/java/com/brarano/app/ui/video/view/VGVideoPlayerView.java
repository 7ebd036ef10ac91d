/*
 * Builds the profile video screen: it inflates a fixed layout, caches its child views, and turns
 * taps on them into calls on the VGVideoListener held by the base class, passing the stored uid,
 * vid and video type. Setters inherited from VGVideoView store profile data in the base. Where
 * this class overrides them, they also update the text and visibility of the matching views.
 * Playback goes to the embedded VGGsyVideoView; startVideoIfPaused also spins the avatar, and
 * releaseVideo stops the spin. The VGVideoUnpurchasedView overlay reports its buttons through the
 * UnpurchasedViewListener methods, which forward them to the same listener.
 */
package com.brarano.app.ui.video.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.brarano.app.R;
import com.brarano.app.ui.video.purchase.VGVideoUnpurchasedView;
import com.brarano.app.ui.widget.LikeAnimatorView;

public class VGVideoPlayerView extends VGVideoView implements View.OnClickListener, VGVideoUnpurchasedView.UnpurchasedViewListener {

    private LikeAnimatorView likeAnimatorView;

    /**
     * Null until bindViews runs; getCoverImage uses it without a check, so vid_player must exist
     * in the layout.
     */
    private VGGsyVideoView videoView;
    private TextView nickNameView;
    private RatingBar ratingBar;
    private TextView signatureView;
    private TextView locationView;
    private TextView priceView;
    private RoundedImageView ivUserAvatar;
    private ImageView ivFollow;

    private LinearLayout layoutChat;
    private LinearLayout layoutBuy;
    private TextView commentNum;

    private LinearLayout layoutAction;
    private ImageView ivLike;
    private TextView likeNum;
    private LinearLayout layoutExtra;
    private TextView shareNum;
    private ImageView ivMessage;

    private RelativeLayout topBar;
    private ImageView ivBack;
    private ImageView ivMore;
    private ImageView ivAddVideo;

    private VGVideoUnpurchasedView unpurchasedView;

    /**
     * Non-null only while the avatar spin runs. startRotation checks it so repeated calls do not
     * stack animators, and stopRotation clears it.
     */
    private ObjectAnimator rotateAnimator;

    public VGVideoPlayerView(Context context) {
        super(context);
    }

    public VGVideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VGVideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VGVideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returns the listener stored by setVGPhotoListener in the base class; it stays null until
     * that is called.
     */
    private VGVideoListener getVGVideoListener() {
        return this.listener;
    }

    /**
     * Each hookup is guarded because findViewById returns null for an id the inflated layout
     * lacks. Views with no case in onClick, such as layoutExtra and the overlay, still get this
     * listener. That makes them clickable, so they take the tap without forwarding anything.
     */
    private void initListeners() {
        if (likeAnimatorView != null) {
            likeAnimatorView.setDoubleClickCallback(new LikeAnimatorView.DoubleClickCallback() {
                @Override
                public void onDoubleClick() {
                    if (getVGVideoListener() != null) {
                        // A double tap always sends revert false, while a tap on ll_like sends
                        // true.
                        getVGVideoListener().onLikeVideo(getVid(), false);
                    }
                }
            });
        }

        if (ivBack != null) {
            ivBack.setOnClickListener(this);
        }

        if (ivMore != null) {
            ivMore.setOnClickListener(this);
        }

        if (ivAddVideo != null) {
            ivAddVideo.setOnClickListener(this);
        }

        if (ivUserAvatar != null) {
            ivUserAvatar.setOnClickListener(this);
        }

        if (ivFollow != null) {
            ivFollow.setOnClickListener(this);
        }

        if (layoutChat != null) {
            layoutChat.setOnClickListener(this);
        }

        if (layoutBuy != null) {
            layoutBuy.setOnClickListener(this);
        }

        if (layoutAction != null) {
            layoutAction.setOnClickListener(this);
        }

        if (layoutExtra != null) {
            layoutExtra.setOnClickListener(this);
        }

        if (ivMessage != null) {
            ivMessage.setOnClickListener(this);
        }

        if (priceView != null) {
            priceView.setOnClickListener(this);
        }

        if (signatureView != null) {
            signatureView.setOnClickListener(this);
        }

        if (unpurchasedView != null) {
            unpurchasedView.setUnpurchasedViewListener(this);
            unpurchasedView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // With no listener set, every tap is dropped here.
        if (getVGVideoListener() == null) {
            return;
        }
        // Dispatch is by view id, so these ids must match those looked up in bindViews for the
        // views given this listener.
        switch (v.getId()) {
            case R.id.iv_add_video:
                getVGVideoListener().onAddVideoClick();
                break;
            case R.id.profile_back:
                getVGVideoListener().onBackClick();
                break;
            case R.id.profile_message:
                getVGVideoListener().onMessageClick(getUid());
                break;
            case R.id.profile_follow:
                getVGVideoListener().onIconFollowClick(getUid());
                break;
            case R.id.profile_more:
                // videoType is passed as its decimal text, for example 1 becomes "1".
                getVGVideoListener().onShareClick(v, isMe, getUid(), getVid(), videoType + "");
                break;
            case R.id.profile_photo:
                getVGVideoListener().onAvatarClick(getUid());
                break;
            case R.id.ll_chat:
                getVGVideoListener().onChatClick(getUid());
                break;
            case R.id.ll_buy:
                getVGVideoListener().onBuyClick(getUid(), getVid());
                break;
            case R.id.ll_like:
                getVGVideoListener().onLikeVideo(getVid(), true);
                break;
            case R.id.profile_signature:
                getVGVideoListener().onSignatureClick();
                break;
            case R.id.profile_price_desc:
                getVGVideoListener().onPriceClick();
                break;
        }
    }

    /**
     * The overlay callbacks call the listener without a null check, so setVGPhotoListener must run
     * before the overlay can be used. The overlay's purchase action is reported as onReplay.
     */
    @Override
    public void onBuy() {
        getVGVideoListener().onReplay();
    }

    @Override
    public void onBuyWithCard() {
        // The card purchase is forwarded as onFollowClick with the stored uid.
        getVGVideoListener().onFollowClick(getUid());
    }

    @Override
    public void onClose() {
        // Closing the overlay reports the same back action as the top bar back button.
        getVGVideoListener().onBackClick();
    }

    /**
     * Spins the avatar one full turn every 5000 ms at constant speed and restarts from 0 degrees
     * each time, with no end. It only creates an animator when none exists.
     */
    private void startRotation() {
        if (rotateAnimator == null) {
            rotateAnimator = ObjectAnimator.ofFloat(ivUserAvatar, "rotation", 0f, 360f);
            rotateAnimator.setDuration(5000);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.setRepeatCount(Animation.INFINITE);
            rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
            rotateAnimator.start();
        }
    }

    private void stopRotation() {
        if (rotateAnimator != null) {
            // end() stops the endless animation, and nulling the field lets the next startRotation
            // build a fresh animator.
            rotateAnimator.end();
            rotateAnimator = null;
        }
    }

    @Override
    protected int getLayoutId() {
        // initView inflates this same layout id directly and does not call this method.
        return R.layout.vg_profile_video_layout;
    }

    @Override
    protected void initView(Context context) {
        // Runs from the base class constructor, before this class's own field initializers; the
        // fields here have none, so the views bound now are kept.
        LayoutInflater.from(context).inflate(R.layout.vg_profile_video_layout, this);
        bindViews();
        // Listeners attach to the bound fields, so bindViews must come first or every guard in
        // initListeners would skip.
        initListeners();
    }

    /**
     * Calling this again only re-reads the same children, and the listeners set up once in
     * initView are not reattached.
     */
    public void bindViews() {
        videoView = findViewById(R.id.vid_player);
        likeAnimatorView = findViewById(R.id.photo_like_btn);
        nickNameView = findViewById(R.id.profile_nickname);
        ratingBar = findViewById(R.id.rating_bar);
        signatureView = findViewById(R.id.profile_signature);
        locationView = findViewById(R.id.profile_location);
        priceView = findViewById(R.id.profile_price_desc);
        ivUserAvatar = findViewById(R.id.profile_photo);
        ivFollow = findViewById(R.id.profile_follow);
        layoutChat = findViewById(R.id.ll_chat);
        layoutBuy = findViewById(R.id.ll_buy);
        commentNum = findViewById(R.id.bottom_comment_num);
        layoutAction = findViewById(R.id.ll_like);
        ivLike = findViewById(R.id.iv_like_icon);
        likeNum = findViewById(R.id.video_like_num);
        layoutExtra = findViewById(R.id.ll_comment_trans);
        shareNum = findViewById(R.id.bottom_share_num);

        ivMessage = findViewById(R.id.profile_message);

        topBar = findViewById(R.id.rl_top_bar);
        ivBack = findViewById(R.id.profile_back);
        ivMore = findViewById(R.id.profile_more);
        ivAddVideo = findViewById(R.id.iv_add_video);
        unpurchasedView = findViewById(R.id.vg_unpurchased_view);
    }

    /**
     * Pauses playback only; the avatar spin started by startVideoIfPaused keeps running.
     */
    public void pauseVideo() {
        if (videoView != null) {
            videoView.pausePlay();
        }
    }

    public void releaseVideo() {
        if (videoView != null) {
            videoView.release();
            // The avatar spin is stopped only when a player view exists.
            stopRotation();
        }
    }

    public void resumeVideo() {
        if (videoView != null) {
            videoView.resumePlay();
        }
    }

    public ImageView getCoverImage() {
        return videoView.getCoverImage();
    }

    public ImageView getIvLike() {
        return ivLike;
    }

    public RoundedImageView getIvUserAvtar() {
        return ivUserAvatar;
    }

    public VGGsyVideoView getVideoView() {
        return videoView;
    }

    /**
     * Shows the count as plain decimal text, for example 12 becomes "12".
     */
    public void setCommentNum(int num) {
        if (commentNum != null) {
            commentNum.setText(num + "");
        }
    }

    /**
     * The setHide methods use their views without null checks, so the layout must contain these
     * ids. GONE removes a view from the layout instead of leaving blank space.
     */
    @Override
    public void setHideAddVideo(boolean hide) {
        if (hide) {
            ivAddVideo.setVisibility(GONE);
        } else {
            ivAddVideo.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setHideBack(boolean hide) {
        if (hide) {
            ivBack.setVisibility(GONE);
        } else {
            ivBack.setVisibility(VISIBLE);
        }
        // The overlay's close control follows the back button, so hiding back also hides the
        // overlay close.
        unpurchasedView.setCloseHidden(hide);
    }

    @Override
    public void setHideMore(boolean hide) {
        if (hide) {
            ivMore.setVisibility(GONE);
        } else {
            ivMore.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setHideTop(boolean hide) {
        if (hide) {
            topBar.setVisibility(GONE);
        } else {
            topBar.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setIsCanChangeMyInfo(boolean isCanChangeMyInfo) {
        // Only delegates to the base, which ignores the value.
        super.setIsCanChangeMyInfo(isCanChangeMyInfo);
    }

    public void setIsFollow(boolean isFollow) {
        // Follow stays hidden on the user's own profile even when isFollow is false, so this
        // relies on isMe already being set through setIsMe.
        if (isFollow || isMe) {
            ivFollow.setVisibility(GONE);
        } else {
            ivFollow.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setIsMe(boolean isMe) {
        super.setIsMe(isMe);
        if (isMe) {
            // On the user's own profile, follow is GONE but the message icon is INVISIBLE and
            // keeps its space; layoutChat is left as it was.
            ivFollow.setVisibility(GONE);
            ivMessage.setVisibility(INVISIBLE);
        } else {

            ivFollow.setVisibility(VISIBLE);
            ivMessage.setVisibility(VISIBLE);
            // Reapplies the stored chat flag so chat visibility chosen earlier takes effect when
            // the profile belongs to another user.
            setIsShowChat(isShowChat);
        }
    }

    @Override
    public void setIsShowChat(boolean isShowChat) {
        // Stores the flag in the base first so that setIsMe can reapply it later.
        super.setIsShowChat(isShowChat);
        if (isShowChat) {
            layoutChat.setVisibility(VISIBLE);
        } else {
            layoutChat.setVisibility(GONE);
        }
    }

    public void setLikeNum(int num) {
        if (likeNum != null) {
            likeNum.setText(num + "");
        }
    }

    @Override
    public void setLocation(String location) {
        // Only stores the value in the base; locationView is not updated here.
        super.setLocation(location);
    }

    @Override
    public void setNickName(String nickname) {
        super.setNickName(nickname);
        if (nickNameView != null) {
            // The raw name, null included, is stored in the base; only the display turns null into
            // an empty string.
            nickNameView.setText(nickname == null ? "" : nickname);
        }
    }

    /**
     * Display-only overload: it does not update the stored nickName, so getNickName keeps the last
     * String value given.
     */
    public void setNickName(SpannableStringBuilder builder) {
        if (nickNameView != null) {
            nickNameView.setText(builder == null ? "" : builder);
        }
    }

    public void setPriceDesc(String desc) {
        if (priceView != null) {
            // Null and empty both hide the price text, and any other value shows it.
            if (TextUtils.isEmpty(desc)) {
                priceView.setVisibility(GONE);
            } else {
                priceView.setVisibility(VISIBLE);
                priceView.setText(desc);
            }
        }
    }

    public void setPurchaseByCardDesc(String desc) {
        if (unpurchasedView != null) {
            // The overlay decides how this text is shown.
            unpurchasedView.setPurchaseByCardDesc(desc);
        }
    }

    public void setScore(float score) {
        if (ratingBar != null) {
            ratingBar.setRating(score);
        }
    }

    public void setShareNum(int num) {
        if (shareNum != null) {
            shareNum.setText(num + "");
        }
    }

    public void setSignure(String sig) {
        if (signatureView != null) {
            signatureView.setText(sig == null ? "" : sig);
        }
    }

    @Override
    public void setThumbUrl(String thumbKey) {
        // Stores the thumbnail in the base and also gives it to the overlay.
        super.setThumbUrl(thumbKey);
        if (unpurchasedView != null) {
            unpurchasedView.setThumbUrl(thumbKey);
        }
    }

    @Override
    public void setVideoType(int videoType) {
        super.setVideoType(videoType);
        // Type 1 hides the like, buy and double-tap like views, and any other value shows them.
        // layoutExtra is hidden in both branches. These views are used without null checks.
        if (videoType == 1) {
            layoutAction.setVisibility(GONE);
            layoutExtra.setVisibility(GONE);
            layoutBuy.setVisibility(GONE);

            likeAnimatorView.setVisibility(GONE);
        } else {
            layoutAction.setVisibility(VISIBLE);
            layoutExtra.setVisibility(GONE);
            layoutBuy.setVisibility(VISIBLE);

            likeAnimatorView.setVisibility(VISIBLE);
        }
    }

    /**
     * Shows the overlay; for a free video its paid-video hint is hidden.
     */
    public void showUnpurchasedView(boolean isFreeVideo) {
        if (unpurchasedView != null) {
            unpurchasedView.setVisibility(View.VISIBLE);
            unpurchasedView.setHintHidden(isFreeVideo);
        }
    }

    public void hideUnpurchasedView() {
        if (unpurchasedView != null) {
            unpurchasedView.setVisibility(View.GONE);
        }
    }

    public void setBuyWithCardShown(boolean isShown) {
        if (unpurchasedView != null) {
            unpurchasedView.setShowBuyWithCard(isShown);
        }
    }

    public void startVideoIfPaused() {
        // Starts only when the player reports it is not in a playing state, and starts the avatar
        // spin with it, so a second call during playback does nothing.
        if (videoView != null && !videoView.isInPlayingState()) {
            videoView.startPlay();
            this.startRotation();
        }
    }
}
