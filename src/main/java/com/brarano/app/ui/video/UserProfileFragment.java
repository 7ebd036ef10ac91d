/*
 * Shows an anchor's profile page: an intro video played in a looping full-screen player, a
 * rotating avatar, name, location, intro, rating, price card, follow button and a horizontal photo
 * list. The profile is passed in as the "user" argument. onViewCreated binds the views, reads the
 * profile back, requests its gift list and calls refreshProfile, which plays the video when the
 * fragment is user-visible and fills the views through updateProfileUi. Being hidden or paused
 * pauses the video, and onDestroyView releases it before unbinding. EventBus handlers react to
 * manager events for the same uid by refreshing the follow button, the photo list, the price or
 * the whole page.
 */
package com.brarano.app.ui.video;

import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.brarano.app.R;
import com.brarano.app.core.MeowApp;
import com.brarano.app.data.ContactManager;
import com.brarano.app.data.model.FriendInfo;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.GiftManager;
import com.brarano.app.logic.videogame.HostRankManager;
import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.VideoListManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.logic.videogame.model.ChatSession;
import com.brarano.app.logic.videogame.model.ShortVideo;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.adapter.VgPhotoListAdpater;
import com.brarano.app.ui.base.BaseFragment;
import com.brarano.app.ui.dialog.DialogCallback2;
import com.brarano.app.ui.dialog.GameDialogHelper;
import com.brarano.app.ui.video.view.UriVideoOptionBuilder;
import com.brarano.app.ui.video.view.VGGsyVideoView;
import com.brarano.app.ui.videogame.CallChatActivity;
import com.brarano.app.ui.widget.CustomLinearLayoutManager;
import com.brarano.app.util.DensityUtils;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.util.StringUtils;
import com.brarano.app.util.ThreadUtils;
import com.brarano.app.util.callback.ActionCallback;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserProfileFragment extends BaseFragment {

    RecyclerView rvVideos;
    RelativeLayout rlVideo;
    VGGsyVideoView videoView;
    LinearLayout llInfoRight;
    LinearLayout llInfo;
    RatingBar ratingbar;
    RoundedImageView ivUserAvtar;
    TextView tvName;
    TextView tvLocation;
    TextView tvIntro;
    LinearLayout llComments;
    LinearLayout llGift;
    LinearLayout llChat;
    TextView tvCallTime;
    TextView tvGiftNum;
    ImageView ivFollow;
    TextView tvCardPrice;
    private Unbinder unbinder;
    private AnchorProfile userInfo;
    private VgPhotoListAdpater photoAdapter;
    private ObjectAnimator avatarAnimator;
    private boolean viewCreated = false;
    /**
     * Null until playVideoUrl builds a player. Once set, later playVideoUrl calls keep the
     * existing setup and only start it again, and releaseVideo puts it back to null.
     */
    GSYVideoOptionBuilder player = null;

    private boolean isCallChatReady() {
        boolean isReady = true;
        // Outside CallChatActivity this is always true. Inside it, the intro video plays only
        // while the activity reports isScanState.
        if (getActivity() != null && getActivity() instanceof CallChatActivity) {
            isReady = ((CallChatActivity) getActivity()).isScanState();
        }
        return isReady;
    }

    private void playIntroVideo() {
        if (userInfo != null && isCallChatReady()) {
            playVideoUrl(userInfo.getVcrUrl());
        }
    }

    private void releaseVideo() {
        if (videoView != null) {
            // playVideoUrl switches the static, process-wide show type to full screen, so release
            // switches it back to default and other players are not left in that mode.
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
            videoView.release();
            player = null;
        }

    }

    /**
     * Returns null once the views are unbound. updateProfileUi dereferences the result directly,
     * so it may only run while views are bound.
     */
    private ImageView getCoverImage() {
        if (videoView != null) {
            return videoView.getCoverImage();
        }
        return null;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Requests the photo list only when nothing is cached yet for this uid. The answer comes back
     * as a VideoListEvent with action 180, which onVGPhotoListMgrEvent turns into updatePhotoList.
     * The keys "2" and "1" must match the ones used in updatePhotoList and openPhotoAt, or the
     * cache lookups miss.
     */
    private void ensureSubscribed() {
        String aid;
        if (this.userInfo != null) {
            aid = this.userInfo.getUId();
        } else {
            aid = null;
        }
        ArrayList<ShortVideo> list = VideoListManager.getSingleton().getCachedList(aid, "2", "1");
        if (list == null) {
            VideoListManager.getSingleton().requestList(aid, "2", "1");
        }
    }

    private void hideInfoViews() {
        llInfoRight.setVisibility(View.GONE);
        llInfo.setVisibility(View.GONE);
        rlVideo.setVisibility(View.GONE);
    }

    private void refreshVideo() {
        playVideo();
    }

    private void playVideo() {
        playIntroVideo();
    }

    private void reloadComments() {
        refreshComments();
    }

    /**
     * Posted on the default EventBus by the two count click handlers; the value field carries
     * which count was tapped.
     */
    public static class CountEvent {
        /*
         * 1 评分
         *
         * 3 礼物
         */
        private int value;

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

    }

    public void onClickTvJudgePeopleNum() {
        CountEvent event = new CountEvent();
        event.setValue(1);
        EventBus.getDefault().post(event);
    }

    public void onClickTvGiftNum() {
        CountEvent event = new CountEvent();
        event.setValue(3);
        EventBus.getDefault().post(event);
    }

    public void onClickIvFollow() {
        if (userInfo == null)
            return;
        String uid = userInfo.getUId();
        if (ContactManager.getSingleton().isLiked(uid)) {
            ContactManager.getSingleton().removeContact(uid);
        } else {
            AnchorProfile anchor = userInfo;
            FriendInfo minfo = new FriendInfo();
            if (anchor != null) {
                minfo.uid = anchor.getUId();
                minfo.nickName = anchor.getNickName();
                String uri = anchor.getHeadImg();
                minfo.headerUrl = uri;
            } else {
                minfo.uid = uid;
            }
            ContactManager.getSingleton().addContact(minfo);
        }
    }

    public void onClickIvUserAvtar() {
        if (userInfo != null) {
            Navigator.openUserPage(userInfo.getUId());
        }
    }

    public void onClickShare() {

    }

    public void onClickChat() {
        if (userInfo != null) {
            Navigator.openChat(ChatSession.fromMessage(userInfo));
        }
    }

    /**
     * 刷新资料页面的状态
     * 视频播放状态
     * 评分和评论内容
     * 价格卡信息
     * 礼物信息
     */
    private boolean refreshProfile() {
        // Before onViewCreated the view fields are null, so nothing is touched and false is
        // returned.
        if (!viewCreated) {
            return false;
        }

        // The video starts only for the user-visible page, while the rest of the UI is filled
        // either way; updateProfileUi hides the info views itself when the page is not visible.
        if (userVisible) {
            refreshVideo();
        }

        updateProfileUi();

        return true;
    }

    private void pauseVideo() {
        if (videoView != null) {
            // Only the user-visible page pauses, since other pages never started their player
            // through refreshProfile.
            if (userVisible) {
                videoView.pausePlay();
            }
        }
    }

    private void startAvatarRotation() {
        // The animator is created and started once, so the repeated calls from updateProfileUi do
        // not restart the spin. One full turn takes 5000 ms at a constant speed and repeats
        // without end.
        if (avatarAnimator == null) {
            avatarAnimator = ObjectAnimator.ofFloat(ivUserAvtar, "rotation", 0, 360f);
            avatarAnimator.setDuration(5000);
            avatarAnimator.setInterpolator(new LinearInterpolator());
            avatarAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            avatarAnimator.setRepeatMode(ObjectAnimator.RESTART);
            avatarAnimator.start();
        }
    }

    private void stopAvatarRotation() {
        if (avatarAnimator != null) {
            avatarAnimator.end();
        }
    }

    /**
     * Fills every profile view from userInfo. It runs on each refresh and on several events, so
     * each branch sets both the shown and the hidden state of the views, listeners and drawables
     * it touches.
     */
    private void updateProfileUi() {
        String uri = null;
        if (userInfo != null) {
            uri = userInfo.getHeadImg();
        }

        // With no profile or an invisible page, the info blocks and video list are hidden and only
        // the cover shows the head image, or the default portrait when the uri is null.
        if (userInfo == null || !userVisible) {
            llInfoRight.setVisibility(android.view.View.GONE);
            llInfo.setVisibility(android.view.View.GONE);
            rlVideo.setVisibility(android.view.View.GONE);
            // 加载一个默认头像
            getCoverImage().setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadIntoView(getCoverImage(), uri, R.drawable.default_msg_portrait);

        } else {
            llInfoRight.setVisibility(android.view.View.VISIBLE);
            llInfo.setVisibility(android.view.View.VISIBLE);

            boolean isFollowed = userInfo.isFavorite();
            String name = userInfo.getNickName();
            String location = userInfo.getLocation();
            String intro = userInfo.getSignature();
            float score = userInfo.getScoreValue();
            boolean hasTestPermission = userInfo.isIdentityVerified();
            // The count is turned into text by concatenation, so for example 12 becomes "12" for
            // tvCallTime.
            String callTime = "" + userInfo.getAppraiseCnt();

            getCoverImage().setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadIntoView(getCoverImage(), uri, R.drawable.default_msg_portrait);

            int resourceId;
            // Any gender value other than 1 (for example 0 or 2) picks the woman placeholder, and
            // only 1 picks the man placeholder.
            if (userInfo != null && userInfo.getGender() != 1) {
                resourceId = R.drawable.default_avtar_woman;
            } else {
                resourceId = R.drawable.default_avtar_man;
            }

            ImageLoader.getInstance().displayImageWithPlaceholder(ivUserAvtar, uri, resourceId);

            startAvatarRotation();

            if (name == null) {
                name = "";
            }
            tvName.setText(name);

            if (!StringUtils.isEmpty(location)) {
                tvLocation.setText(location);
                tvLocation.setVisibility(View.VISIBLE);
            } else {
                tvLocation.setVisibility(View.GONE);
            }

            // 未测试时隐藏评论
            if (hasTestPermission) {
                llComments.setVisibility(View.VISIBLE);
            } else {
                llComments.setVisibility(View.GONE);
            }

            // An empty intro falls back to one of two string resources, chosen by the same flag
            // that shows the comments block.
            if (!StringUtils.isEmpty(intro)) {
                tvIntro.setText(intro);
            } else {
                if (hasTestPermission) {
                    tvIntro.setText(R.string.text_self_desc);
                } else {
                    tvIntro.setText(R.string.text_login_desc);
                }

            }

            // When isFavorite is true, the intro and price card become editable with an edit icon
            // and chat is hidden. In the else branch the listeners and icons are removed and chat
            // and gift are shown, so a reused view never keeps the other branch's state.
            if (isFollowed) {
                Drawable drawable = getResources().getDrawable(R.drawable.bqy_card_edit_icon);
                // setCompoundDrawables draws with the bounds as given, so without setBounds the
                // icon would have an empty size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvIntro.setCompoundDrawables(null, null, drawable, null);
                tvIntro.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        AnchorProfile infoEx = VideoGameManager.getSingleton().getSelfUser();
                        // The dialog edits the self user returned by VideoGameManager, not
                        // userInfo, and the entered "input" text is sent to updateSignature.
                        GameDialogHelper.showIntroEditDialog(getActivity(), infoEx, new DialogCallback2() {

                            @Override
                            public void onAction(int actionId, DialogCallback2.DialogAction dialogAction) {
                                String input = dialogAction.get("input", String.class);
                                UserProfileManager.getSingleton().updateSignature(input);
                            }
                        });
                    }
                });

                // 修改价格卡点击事件
                setCardPriceClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        AnchorProfile infoEx = VideoGameManager.getSingleton().getSelfUser();
                        GameDialogHelper.showPriceEditDialog(getActivity(), infoEx, new DialogCallback2() {

                            @Override
                            public void onAction(int actionId, DialogCallback2.DialogAction dialogAction) {

                            }
                        });
                    }
                });
                Drawable drawable2 = getResources().getDrawable(R.drawable.bqy_card_edit_icon);
                // The left bound of 6 makes this icon 6 px narrower than its minimum width, unlike
                // the intro icon whose bounds start at 0.
                drawable2.setBounds(6, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                tvCardPrice.setCompoundDrawables(null, null, drawable2, null);

                llChat.setVisibility(View.GONE);
                llChat.setVisibility(View.GONE);
            } else {
                tvIntro.setCompoundDrawables(null, null, null, null);
                tvIntro.setOnClickListener(null);
                setCardPriceClickListener(null);
                tvCardPrice.setCompoundDrawables(null, null, null, null);

                llChat.setVisibility(View.VISIBLE);
                llGift.setVisibility(View.VISIBLE);
            }

            String price = userInfo.getPrice();
            String unit = userInfo.getPriceUnit();
            // Both parts are normalized to "" so the text never shows "null". For example, price
            // "30" with a null unit shows "30", and two empty parts hide the card.
            if (StringUtils.isEmpty(price)) {
                price = "";
            }
            if (StringUtils.isEmpty(unit)) {
                unit = "";
            }
            if (StringUtils.isEmpty(price + unit)) {
                setCardPriceVisibility(View.GONE, hasTestPermission);
            } else {
                tvCardPrice.setText(price + unit);
                setCardPriceVisibility(View.VISIBLE, hasTestPermission);
            }

            tvCallTime.setText(callTime);

            ratingbar.setRating(score);

            reloadComments();

            setupPhotoList();
            // The follow state is read from ContactManager here, while later changes come in
            // through onRecvRelation.
            updateFollowButton(ContactManager.getSingleton().isLiked(userInfo.getUId()));
            // The free-host check runs last and only hides the price, so the visibility set through
            // setCardPriceVisibility, including the audit-mode and permission hiding, is kept.
            boolean isFree = HostRankManager.getSingleton().isFreeHost(userInfo.getUId());
            if(isFree) {
                tvCardPrice.setVisibility(View.GONE);
            }
        }
    }

    private void setCardPriceVisibility(int visibility, boolean hasTestPermission) {
        tvCardPrice.setVisibility(visibility);
        // Audit mode, or a false hasTestPermission, forces the price card to GONE whatever
        // visibility was asked for.
        if (MeowApp.getInstance().isAuditMode() || !hasTestPermission) {
            tvCardPrice.setVisibility(View.GONE);
        }
    }

    private void setCardPriceClickListener(View.OnClickListener listener) {
        // In audit mode any listener passed in is dropped, so the price card cannot be clicked.
        if (!MeowApp.getInstance().isAuditMode()) {
            tvCardPrice.setOnClickListener(listener);
        } else {
            tvCardPrice.setOnClickListener(null);
        }
    }

    /**
     * Cases: when liked, the button is GONE. When not liked and the profile is marked favorite, it
     * is also GONE. When not liked and there is no profile or it is not favorite, the button is
     * shown with the given drawable id.
     */
    private void updateFollowButton(boolean isLiked) {
        if (ivFollow != null) {
            if (!isLiked) {
                if (userInfo == null || !userInfo.isFavorite()) {
                    ivFollow.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadIntoView(ivFollow, null, 2131231865);
                    return;
                }
            }
            ivFollow.setVisibility(View.GONE);
        }
    }

    /**
     * Gives the horizontal photo list a 10 dp gap, doubled at both outer ends. For example, with
     * spacing 30 px and 3 items: item 0 gets left 60, item 1 left 30, and item 2 left 30 and right
     * 60. The adapter is kept only to know which position is last.
     */
    private class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spacing;
        private VgPhotoListAdpater adapter;

        public SpacingItemDecoration(VgPhotoListAdpater adapter) {
            this.adapter = adapter;
            this.spacing = DensityUtils.dpToPx(10.0F);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.top = 0;
            outRect.bottom = 0;
            int position = parent.getChildAdapterPosition(view);
            if (position == 0) {
                outRect.left = spacing * 2;
            } else {
                outRect.left = spacing;
            }

            if (this.adapter != null && position == adapter.getItemCount() - 1) {
                outRect.right = 2 * spacing;
            } else {
                outRect.right = 0;
            }
        }

    }

    private void setupPhotoList() {
        rlVideo.setVisibility(View.VISIBLE);
        // The one-time setup is guarded by photoAdapter. Each addItemDecoration call adds another
        // decoration, so running it on every refresh would stack the spacing.
        if (photoAdapter == null) {
            photoAdapter = new VgPhotoListAdpater(getContext());
            // 设置布局管理器
            rvVideos.setLayoutManager(new CustomLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            rvVideos.addItemDecoration(new SpacingItemDecoration(photoAdapter));
            // 设置adapter
            rvVideos.setAdapter(photoAdapter);
            // 设置Item点击监听
            photoAdapter.setListener(new VgPhotoListAdpater.OnPhotoClickListener() {
                @Override
                public void onPhotoClick(int position) {
                    // 用户点击照片
                    openPhotoAt(position);
                }
            });

        }
        // The cached list is shown at once, and ensureSubscribed then requests it when the cache
        // is empty; the reply refreshes the list through onVGPhotoListMgrEvent.
        updatePhotoList();
        ensureSubscribed();
    }

    private void updatePhotoList() {
        if (photoAdapter != null) {
            String aid;
            if (this.userInfo != null) {
                aid = this.userInfo.getUId();
            } else {
                aid = null;
            }
            ArrayList<ShortVideo> photos = VideoListManager.getSingleton().getCachedList(aid, "2", "1");
            // The cached list may still be null here when the request has not answered yet; it is
            // passed to the adapter as is.
            photoAdapter.setPhotos(photos);

            photoAdapter.notifyDataSetChanged();
            int num = photoAdapter.getItemCount();
            StringUtils.format(ResourceUtils.getString(R.string.ts_my_photo_title_total), new Object[] {
                    num + ""
            });
        }
    }

    private void openPhotoAt(int position) {
        if (userInfo != null) {
            // The tapped position is passed as text, together with the same "2" and "1" list keys
            // used for the cache.
            Navigator.openVideoBrowser(userInfo.getUId(), "" + position, "2", "1", null, true);
        }

    }

    private void playVideoUrl(String url) {
        // Blank URLs are ignored. The show type is switched to full screen on each call, and the
        // options are built only while player is null, so a new URL takes effect only after
        // releaseVideo has cleared the player.
        if (!StringUtils.isBlank(url)) {
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
            if (player == null) {
                player = new UriVideoOptionBuilder();
                player.setIsTouchWiget(false)
                        .setUrl(url)
                        .setVideoTitle("").setCacheWithPlay(true)
                        .setRotateViewAuto(false)
                        .setHideKey(true)
                        .setLooping(true)
                        .setNeedShowWifiTip(false)
                        .setShowFullAnimation(false)
                        .setSoundTouch(false)
                        .setShowPauseCover(false)
                        // 是否可以滑动调整
                        .setIsTouchWigetFull(false)
                        .setNeedLockFull(true)
                        .setVideoAllCallBack(new GSYSampleCallBack() {
                            @Override
                            public void onPrepared(String url, Object... objects) {
                                super.onPrepared(url, objects);
                            }

                            @Override
                            public void onQuitFullscreen(String url, Object... objects) {
                                super.onQuitFullscreen(url, objects);
                            }

                            @Override
                            public void onEnterFullscreen(String url, Object... objects) {
                                super.onEnterFullscreen(url, objects);
                            }
                        }).build(videoView);
            }
            // Playback starts 500 ms later. The view may be unbound by then, which sets videoView
            // to null, so the callback checks it first.
            ThreadUtils.runDelayed(500L, new ActionCallback() {

                @Override
                public void call(Object... params) {
                    if (videoView != null) {

                        videoView.startPlay();
                    }
                }
            });
        }
    }

    @Override
    protected void onFragmentHidden() {
        // Only the user-visible page with bound views hides its info and pauses. The video list
        // view is hidden too, and updateProfileUi shows it again on the next refresh.
        if (viewCreated && userVisible) {
            hideInfoViews();
            pauseVideo();
        }
    }

    @Override
    protected void onFragmentShown() {
        refreshProfile();
    }

    public static UserProfileFragment newInstance(AnchorProfile anchorProfile) {
        UserProfileFragment newFrgment = new UserProfileFragment();
        Bundle bundle = new Bundle();
        if (anchorProfile != null) {
            bundle.putSerializable("user", anchorProfile);
        }
        // The profile goes into both the field and the "user" argument. Only the argument survives
        // the fragment being recreated, and onViewCreated reads it back. A null profile leaves the
        // key out, so the lookup later gives null.
        newFrgment.userInfo = anchorProfile;
        newFrgment.setArguments(bundle);

        return newFrgment;
    }

    public void setUserInfo(AnchorProfile userCard) {
        // Only sets the field. The UI is not refreshed, and a value set before the view exists is
        // replaced by the "user" argument in onViewCreated.
        this.userInfo = userCard;
    }

    private void refreshComments() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(2131493260, null);
        return root;
    }

    @Override
    public void onDestroyView() {
        // The video is released before unbinding, because unbind sets videoView to null and
        // releaseVideo would then skip it. The avatar animation is ended even when no view was
        // created.
        super.onDestroyView();
        if (viewCreated) {
            releaseVideo();
            if (unbinder != null) {
                unbinder.unbind();
                unbinder = null;
                viewCreated = false;
            }
        }
        stopAvatarRotation();
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseVideo();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        viewCreated = true;

        // The argument replaces whatever the field held, so it must be read before the gift
        // request and refreshProfile.
        userInfo = (AnchorProfile) getArguments().getSerializable("user");
        if (userInfo != null) {
            // The gift list answer arrives as a GiftEvent with action 153, which
            // onVGRecvListMgrEvent handles for this uid.
            GiftManager.getSingleton().requestGiftList(userInfo.getUId());
        }

        refreshProfile();
    }

    @Subscribe
    public void onRecvRelation(ContactManager.RelationEvent event) {
        if (event.uid != null) {
            // Events for other users are ignored. Only actions 136 and 135 change the button, and
            // any other action leaves it unchanged.
            if (userInfo != null && userInfo.getUId() != null && userInfo.getUId().equals(event.uid)) {
                // 136 直接带状态，135 重新查询
                if (event.getAction() == 136) {
                    updateFollowButton(event.liked);
                } else if (event.getAction() == 135) {
                    updateFollowButton(ContactManager.getSingleton().isLiked(event.uid));
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserProfileMgrEvent(UserProfileManager.UserInfoEvent event) {
        if (event != null && event.getAction() >= 0) {
            switch (event.getAction()) {
                // Action 20 triggers a full UI refresh; every other action is ignored.
                case 20:
                    updateProfileUi();
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVGPhotoListMgrEvent(VideoListManager.VideoListEvent event) {
        // Only action 180 for this profile's uid reloads the photo list from the cache, and
        // nothing happens while no profile is set.
        if (event != null && event.getAction() == 180) {
            String uid = null;
            if (this.userInfo != null) {
                uid = this.userInfo.getUId();
            }
            if (uid != null) {
                String uidTs = event.uid;
                if (uidTs != null && uidTs.equals(uid)) {
                    updatePhotoList();
                }
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVGRecvListMgrEvent(GiftManager.GiftEvent event) {
        // Only action 153 for this profile's uid reaches refreshComments.
        if (event != null && event.getAction() == 153) {
            String uid = null;
            if (this.userInfo != null) {
                uid = this.userInfo.getUId();
            }
            if (uid != null) {
                String uidTs = event.uid;
                if (uidTs != null && uidTs.equals(uid)) {
                    refreshComments();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoGameMgrEvent(VideoGameManager.GameMessageEvent event) {
        if (event != null && event.getAction() >= 0) {
            switch (event.getAction()) {
                case 110:
                    // On action 110 with result 0, the price card text is rebuilt from the self
                    // user's price and unit.
                    if (event.getResult() == 0) {
                        AnchorProfile infoEx = VideoGameManager.getSingleton().getSelfUser();
                        if (infoEx != null) {
                            this.tvCardPrice.setText(infoEx.getPrice() + infoEx.getPriceUnit());
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadVideoEvent(CallChatActivity.ChatEvent event) {
        if (event != null) {
            switch (event.getType()) {
                // Type 1 pauses and type 3 hides the info views. Type 2 swaps the intro video for
                // the URL carried in the event text, but only for a visible page whose profile
                // isFavorite. Type 4 repeats the full UI refresh.
                case 1:
                    pauseVideo();
                    break;
                case 3:
                    hideInfoViews();
                    break;
                case 2:
                    if (userVisible && userInfo != null) {
                        if (userInfo.isFavorite()) {
                            // The player is released first so that player becomes null; otherwise
                            // playVideoUrl would keep the old setup and ignore the new URL.
                            releaseVideo();
                            playVideoUrl(event.getText());
                        }
                    }
                    break;
                case 4:
                    updateProfileUi();
                default:
                    break;
            }
        }
    }
}
