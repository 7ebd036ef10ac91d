/*
 * Fills one short video page. bind copies the item's user profile, counters and video URLs into
 * the bound player view, then configures the player with a builder that is reused across binds.
 * bindDetail and bindCounts later refresh only the profile part or only the counters. Each takes
 * an optional id filter, so a refresh for one user or video touches only matching pages. The
 * pause, resume, release and overlay methods forward to the player view and do nothing while it is
 * unbound. vpView is filled by the ButterKnife binding inside the base constructor, so it is set
 * before this constructor body runs.
 */
package com.brarano.app.ui.video.apdater;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;

import com.brarano.app.R;
import com.brarano.app.data.CommentManager;
import com.brarano.app.data.AppUtils;
import com.brarano.app.data.ContactManager;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.logic.videogame.model.ShortVideo;
import com.brarano.app.ui.video.view.UriVideoOptionBuilder;
import com.brarano.app.ui.video.view.VGVideoPlayerView;
import com.brarano.app.ui.video.view.VideoInfoSetter;
import com.brarano.app.ui.video.view.VideoPlayerControls;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.util.StringUtils;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

public class VGVideoHolder extends BaseViewHolder<ShortVideo> implements VideoInfoSetter {

    /**
     * Package-private so the binding class can assign it; it becomes null after unbind.
     */
    VGVideoPlayerView vpView;

    /**
     * The item from the last bind call; the refresh methods and the adapter's load check read it.
     */
    ShortVideo videoItem;
    GSYVideoOptionBuilder playerController;


    public VGVideoHolder(View view) {
        super(view);
        // setShowType is static on GSYVideoType, so every holder construction resets the shared
        // display mode to the default.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        // One builder per holder, reused and fully reconfigured on each bind.
        playerController = new UriVideoOptionBuilder();
    }

    public VideoPlayerControls getPlayerView() {
        return vpView;
    }

    public ShortVideo getVideoItem() {
        return videoItem;
    }

    public void hideUnpurchasedView() {

        if (vpView != null) {
            vpView.hideUnpurchasedView();
        }

    }

    /**
     * Pauses playback; the adapter's pauseCurrent calls it.
     */
    public void pausePlayer() {
        if (vpView != null) {
            vpView.pauseVideo();
        }
    }

    public void releasePlayer() {
        if (vpView != null) {
            vpView.releaseVideo();
        }
    }

    public void resumePlayer() {
        if (vpView != null) {
            vpView.resumeVideo();
        }

        // After resuming, profile and counters are re-read with null filters, so they show changes
        // made while paused.
        bindDetail(null);
        bindCounts(null);
    }

    public void onDetach() {
        // Starts playback when paused, then lets CommentManager release what it holds for this
        // video id.
        if (vpView != null)
            vpView.startVideoIfPaused();

        if (videoItem != null) {
            CommentManager.getInstance().release(videoItem.getId());
        }

    }

    public void bindDetail(String uId) {
        if (videoItem == null) {
            return;
        }

        AnchorProfile user = videoItem.toUser();
        if (user == null) {
            return;
        }

        // A non-null uId acts as a filter: bindDetail("7") on a page whose user id is "12" returns
        // here, while bindDetail(null) refreshes; when the user's id is null, any uId passes.
        if (uId != null && user != null && user.getUId() != null && !uId.equals(user.getUId()))
            return;

        String sign = ResourceUtils.getString2(R.string.user_signure_empty);
        boolean isFollow = ContactManager.getSingleton().isLiked(user.getUId());
        // The price text is null unless both price and unit are present, in which case the unit is
        // appended straight after the price.
        String price = user.getPrice() == null || user.getPriceUnit() == null ? null : user.getPrice() + user.getPriceUnit();
        String location = user.getLocation();
        float score = user.getScoreValue();
        if (!StringUtils.isEmpty(user.getSignature())) {
            sign = user.getSignature();
        }

        int age = user.getAge();

        // Only these six fields are refreshed; nickname, avatar and video data keep what bind set.
        vpView.setScore(score);
        vpView.setLocation(location);
        vpView.setSignure(sign);
        vpView.setPriceDesc(price);
        vpView.setIsFollow(isFollow);
        vpView.setAge(age);
    }

    public void bindCounts(String vid) {
        if (videoItem == null) {
            return;
        }

        // Same filter as bindDetail but keyed by video id: a non-null vid that differs from this
        // item's id leaves the counters untouched.
        if (vid != null && videoItem != null && videoItem.getId() != null && !vid.equals(videoItem.getId()))
            return;

        String videoId =  videoItem.getId();
        // Counts arrive from CommentManager as strings; a value that is not a plain integer makes
        // parseInt throw NumberFormatException out of this method.
        int comment = Integer.parseInt(CommentManager.getInstance().getCommentCount(videoId));
        int like = Integer.parseInt(CommentManager.getInstance().getLikeCount(videoId));
        int share = Integer.parseInt(CommentManager.getInstance().getShareCount(videoId));
        boolean isLiked = CommentManager.getInstance().isVideoLiked(videoId);


        vpView.setCommentNum(comment);
        vpView.setLikeNum(like);
        vpView.setShareNum(share);

        // The like icon follows the local liked state, independent of the like count.
        if (!isLiked) {
            vpView.getIvLike().setImageResource(2131231996);
        } else {
            vpView.getIvLike().setImageResource(2131231997);
        }

    }

    @Override
    public void bind(ShortVideo model, int position) {
        // Stored first so later refreshes and the adapter's load check see the new item.
        videoItem = model;
        String sign = ResourceUtils.getString2(R.string.user_signure_empty);


        AnchorProfile user = model.toUser();
        // Defaults used when the item has no user: empty nickname, gender 2, age 0, no flag, not
        // followed and not flagged as me.
        String nickName = "", uId = null, headImg = null, countryName = null, location = null, priceDesc = null;
        float score = 0f;
        boolean isLiked = false, isMe = false;
        int gender = 2, age = 0,countryFlagRes = 0;

        if (user != null) {
            // key信息
            uId = user.getUId();

            // 基本信息
            nickName = user.getNickName() != null ? user.getNickName() : "";
            headImg = user.getHeadImg();

            countryName = user.getCountryName();
            location = user.getLocation();
            score = user.getScoreValue();
            age = user.getAge();

            priceDesc = user.getPrice() != null && user.getPriceUnit() != null ? user.getPrice()+ user.getPriceUnit() : null;

            if(!StringUtils.isEmpty(user.getSignature()))
                sign = user.getSignature();

            // 关注状态
            isLiked = ContactManager.getSingleton().isLiked(uId);

            // 我的状态
            isMe = user.isFavorite();

            // 性别
            gender = user.getGender();

            // 国家图片，不大于0时不展示
            countryFlagRes = user.getCountryFlagRes();
        }


        // 视频信息
        String vId = model.getId();
        // Type defaults to 2 and stays 2 when the item's type is null or not a parseable integer,
        // since the parse exception is swallowed.
        int type = 2;
        if (model.getType() != null) {
            try {
                type = Integer.parseInt(model.getType());
            } catch (Exception ex) {
            }
        }
        String vUrl = model.getOriginUrl();
        String coverUrl = model.getThumbUrl();


        // 评论点赞信息
        int comment = Integer.parseInt(CommentManager.getInstance().getCommentCount(vId));
        int like = Integer.parseInt(CommentManager.getInstance().getLikeCount(vId));
        int share = Integer.parseInt(CommentManager.getInstance().getShareCount(vId));
        boolean currentLiked = CommentManager.getInstance().isVideoLiked(vId);

        // Gender 1 picks one placeholder drawable; every other value, including the default 2,
        // picks the other.
        int defaultPortrait = gender == 1 ? 2131231157 : 2131231156; // placeholder avatar depends on gender

        // view
        vpView.setUid(uId);

        // On that channel a token appended to the nickname is replaced by the flag image: for
        // "Ann" the text is "Ann [flag]", indexOf finds the token at 4 and the span covers
        // characters 4 to 10.
        if (AppUtils.isGoogleChannel() && countryFlagRes > 0) {
            // 谷歌渠道的话要在页面上展示国旗名称
            String highNickName = nickName+" [flag]";
            SpannableStringBuilder sb = new SpannableStringBuilder(highNickName);
            ImageSpan span = new ImageSpan(vpView.getContext(),countryFlagRes,ImageSpan.ALIGN_BOTTOM);
            int indexOfFlag = highNickName.indexOf("[flag]");
            sb.setSpan(span, indexOfFlag, indexOfFlag+"[flag]".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            vpView.setNickName(nickName);
            vpView.setNickName(sb);
        } else {
            vpView.setNickName(nickName);
        }
        vpView.setScore(score);
        vpView.setSignure(sign);
        vpView.setLocation(location);
        vpView.setCountryName(countryName);
        vpView.setPriceDesc(priceDesc);
        ImageLoader.getInstance().displayImageWithPlaceholder(vpView.getIvUserAvtar(), headImg, defaultPortrait);
        vpView.setIsMe(isMe);
        vpView.setIsFollow(isLiked);
        vpView.setVideoId(vId);
        vpView.setVideoUrl(vUrl);
        vpView.setThumbUrl(coverUrl);
        vpView.setAge(age);

        vpView.setCommentNum(comment);
        vpView.setLikeNum(like);
        vpView.setShareNum(share);
        if (!currentLiked) {
            vpView.getIvLike().setImageResource(2131231996);
        } else {
            vpView.getIvLike().setImageResource(2131231997);
        }
        vpView.setVideoType(type);


        ImageLoader.getInstance().loadIntoView(vpView.getCoverImage(), coverUrl, 0);

        // The builder is re-applied to the video view on every bind: looping, caching while
        // playing, no touch gestures or Wi-Fi prompt, and the adapter position as play position;
        // the callback overrides only call through to the base class.
        playerController.setIsTouchWiget(false)
                .setUrl(vUrl)
                .setVideoTitle("")
                .setCacheWithPlay(true)
                .setRotateViewAuto(false)
                .setHideKey(true)
                .setLooping(true)
                .setNeedShowWifiTip(false)
                .setShowFullAnimation(false)
                .setShowPauseCover(false)
                .setSoundTouch(false)
                .setIsTouchWigetFull(false)
                .setNeedLockFull(true)
                .setPlayPosition(position)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String s, Object... objects) {
                        super.onPrepared(s, objects);

                    }

                    @Override
                    public void onQuitFullscreen(String s, Object... objects) {
                        super.onQuitFullscreen(s, objects);
                    }

                    @Override
                    public void onEnterFullscreen(String s, Object... objects) {
                        super.onEnterFullscreen(s, objects);
                    }
                })
                .build(vpView.getVideoView());
    }

    /**
     * The adapter passes true only when its list holds a single item.
     */
    public void showUnpurchasedView(boolean isVisible) {
        if (vpView != null) {
            vpView.showUnpurchasedView(isVisible);
        }
    }

    /**
     * Shows or hides the buy-with-card view.
     */
    public void setBuyWithCardShown(boolean shown) {
        if (vpView != null) {
            vpView.setBuyWithCardShown(shown);
        }
    }

    /**
     * The adapter fills this from the fragment listener's getPurchaseDesc when it shows the
     * purchase overlay.
     */
    public void setPurchaseDesc(String purchaseDesc) {
        if (vpView != null) {
            vpView.setPurchaseByCardDesc(purchaseDesc);
        }
    }
}
