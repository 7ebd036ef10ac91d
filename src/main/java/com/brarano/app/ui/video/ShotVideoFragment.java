/*
 * Shows one short video full screen, playing it with an IjkMediaPlayer on a SurfaceView and laying
 * the poster's profile, price, praise, comment and share counts over it. The profile and the video
 * arrive through the argument bundle and are read in onViewCreated. The visible flag, set by
 * onFragmentShown and cleared by onFragmentHidden, decides whether tryRefresh starts playback and
 * whether the info panels are filled. Playback is torn down when the page is hidden, paused or its
 * view destroyed, and a cover image stays up until the player reports that rendering has started.
 * Bus events from the comment, share, profile, game and contact managers re-run the matching
 * refresh for this video or user.
 */
package com.brarano.app.ui.video;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brarano.app.analytics2.Logger;
import com.brarano.app.core.MeowApp;
import com.brarano.app.data.CommentManager;
import com.brarano.app.data.ContactManager;
import com.brarano.app.data.model.FriendInfo;
import com.brarano.app.data.share.DataManager;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.VideoListManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.logic.videogame.model.ChatSession;
import com.brarano.app.logic.videogame.model.ShortVideo;
import com.brarano.app.ui.DoubleClickListener;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.base.BaseFragment;
import com.brarano.app.util.ActivityBarUtils;
import com.brarano.app.util.StringUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class ShotVideoFragment extends BaseFragment
        implements IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnVideoSizeChangedListener,
        IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnErrorListener {

    /**
     * Read from the "type" argument, which defaults to "2"; the value "1" hides the praise panel
     * in updateUserInfo.
     */
    private String type;
    private Unbinder unbinder;
    /**
     * True from binding in onViewCreated until unbinding in onDestroyView; while it is false,
     * tryRefresh returns early so no view field is touched.
     */
    private boolean viewReady;
    /**
     * Gates three things: whether tryRefresh starts playback, whether onPrepared calls start, and
     * whether updateUserInfo fills the info panels.
     */
    private boolean visible;
    /**
     * Assigned in newInstance and again from the arguments; updateUserInfo replaces it with
     * UserProfileManager's profile when isFavorite is true.
     */
    private AnchorProfile user;
    private ShortVideo item;
    /**
     * The view fields below are assigned by ShotVideoFragment_ViewBinding and set back to null by
     * its unbind.
     */
    View vFliter;
    ImageView ivUserAvtar;
    SurfaceView surfaceView;
    ImageView ivBgHeader;
    ImageView ivFollow;
    LinearLayout llInfo;
    LinearLayout llChat;
    LinearLayout llComments;
    TextView tvCallTime;
    LinearLayout llPraise;
    TextView tvPraiseNum;
    ImageView ivBottomRight;

    TextView tvName;

    RatingBar ratingbar;
    TextView tvIntro;
    TextView tvLocation;

    TextView tvCardPrice;

    ImageView ivPraise;

    LinearLayout llInfoRight;
    TextView tvShareNum;

    /**
     * With no item nothing is played and the cover stays visible.
     */
    private void loadVideo() {
        if (item != null) {
            playUrl(item.originUrl);
        }
    }

    /**
     * The display is detached before release, and the field is nulled so playUrl and the surface
     * callback see there is no player.
     */
    private void releasePlayer() {
        if (player != null) {
            player.stop();
            player.setDisplay(null);
            player.release();
            player = null;
        }
    }


    /**
     * The surface callback calls this instead of capturing a player, so it always reaches the
     * player that is current when the surface changes.
     */
    private IjkMediaPlayer getPlayer() {
       return player;
    }

    /**
     * The cover URL is the video thumbnail, falling back to the user's head image when the item or
     * its thumbnail is missing.
     */
    private void showCover() {
        llInfo.setVisibility(View.GONE);
        llInfoRight.setVisibility(View.GONE);
        ivBgHeader.setVisibility(View.VISIBLE);
        String url = null;
        if (item != null){
           url =  item.thumbUrl;
        }
        if (url == null && user != null){
            url = user.getHeadImg();
        }
        ImageLoader.getInstance().loadIntoView(ivBgHeader, url, 2131231584);
    }

    private void startPlayback(){
        initVideo();
    }

    /**
     * The log uses an empty user id when there is no user.
     */
    private void initVideo(){
        String uid = "";
        if (user != null){
            uid = user.getUId();
        }
        Logger.logSimple("ShotVideoFragment" + "initVideo" + " userid=" + uid + ",isVisible=" + visible);
        loadVideo();
    }

    // 视图未绑定时直接返回；可见时开始播放，并刷新用户信息
    private boolean tryRefresh() {
        if (!viewReady) {
            return false;
        }
        if (visible) {
            startPlayback();
        }
        // This runs even while hidden; in that case it only hides the panels and shows the cover.
        updateUserInfo();

        return true;
    }

    /**
     * Called on hide, pause and view destruction, so the player is often already null, which
     * releasePlayer tolerates.
     */
    private void releaseVideo(){
        String uid = "";
        if (user != null){
            uid = user.getUId();
        }
        Logger.logSimple("ShotVideoFragment" + "releaseVideo" + " userid=" + uid + ",isVisible=" + visible);
        releasePlayer();
    }

    @Override
    protected void onFragmentHidden() {
        // Cleared first so that an onPrepared arriving later does not start playback.
        visible = false;
        // showCover touches view fields, so it runs only while the view is bound.
        if (viewReady && unbinder != null) {
            showCover();
        }
        releaseVideo();
    }

    /**
     * A double tap on the overlay can only add a praise, never remove one; onClickLlPraise is the
     * toggle.
     */
    private void setupTouchListener() {
        if (vFliter != null) {
            vFliter.setOnTouchListener(new DoubleClickListener(new DoubleClickListener.DoubleClickCallback() {

                @Override
                public void onDoubleClick() {
                    if (item != null && !CommentManager.getInstance().isPraised(item.id)) {
                        CommentManager.getInstance().praise(item.id);
                    }
                }
            }));
        }
    }

    /**
     * With no user, or a user whose gender is 1, the first default resource is used, and any other
     * gender switches to the second. For a favorite user the bottom-right icon is made INVISIBLE,
     * which keeps its space in the layout.
     */
    private void updateAvatar() {
        ivUserAvtar.setVisibility(View.VISIBLE);
        String headerUrl = null;
        int defRes = 2131231157;
        if (user != null) {
            headerUrl = user.getHeadImg();
            if (user.getGender() != 1) {
                defRes = 2131231156;
            }
        }
        ImageLoader.getInstance().loadIntoView(ivUserAvtar, headerUrl, defRes);

        if (user != null && user.isFavorite()) {
            ivBottomRight.setVisibility(View.INVISIBLE);
        }else{
            ivBottomRight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Without an item, every count shows "0" and the praise icon shows the un-praised state;
     * otherwise the counts are the strings returned by CommentManager for item.id.
     */
    private void updateCounts() {
        boolean praised = false;
        String praiseCount = "0";
        String commentCount = "0";
        if (item != null) {
            praised = CommentManager.getInstance().isPraised(item.id);
            praiseCount = CommentManager.getInstance().getPraiseCount(item.id);
            commentCount = CommentManager.getInstance().getCommentCount(item.id);
        }

        // These views may be null because bus events can call this after unbind has cleared the
        // fields.
        if (tvPraiseNum != null) {
            tvPraiseNum.setText(praiseCount);

        }

        if (ivPraise != null) {
            if (praised) {
                ImageLoader.getInstance().loadIntoView(ivPraise, (String) null, 2131231997);
            } else {
                ImageLoader.getInstance().loadIntoView(ivPraise, (String) null, 2131231996);
            }
        }

        if (tvCallTime != null) {
            tvCallTime.setText(commentCount);

        }
        updateShareNum();
    }

    private void updateShareNum() {
        if (tvShareNum != null) {
            String shareCount = "0";
            if (item != null) {
                shareCount = CommentManager.getInstance().getShareCount(item.id);
            }
            tvShareNum.setText(shareCount);

        }
    }

    /**
     * The header URL follows the same thumbnail-then-head-image fallback as showCover. Panels are
     * filled only when there is a user and the page is visible; otherwise they are hidden and only
     * the cover shows.
     */
    private void updateUserInfo() {
        String headerUrl = null;
        if (item != null){
            headerUrl = item.thumbUrl;
        }
        if (headerUrl == null && user != null){
            headerUrl = user.getHeadImg();
        }
        if (user != null && visible) {
            llInfo.setVisibility(View.VISIBLE);
            llInfoRight.setVisibility(View.VISIBLE);

            boolean isFavorite = user.isFavorite();
            // For a favorite user, the profile shown, and every later use of the user field, comes
            // from UserProfileManager.
            if (isFavorite) {
                user = UserProfileManager.getSingleton().getProfile();
            }
            String nickName = user.getNickName();
            String location = user.getLocation();
            String intro = user.getSignature();
            float rating = user.getScoreValue();
            ivBgHeader.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadIntoView(ivBgHeader, headerUrl, 2131231584);

            if (nickName == null) {
                nickName = "";
            }
            tvName.setText(nickName);
            // An empty location hides its view; an empty intro falls back to a string resource.
            if (!StringUtils.isEmpty(location)) {
                tvLocation.setText(location);
                tvLocation.setVisibility(View.VISIBLE);
            } else {
                tvLocation.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(intro)) {
                tvIntro.setText(intro);
            } else {
                tvIntro.setText(2131821721);

            }
            // Drawables and click handlers are cleared here, so nothing left from an earlier call
            // carries over.
            tvIntro.setCompoundDrawables(null, null, null, null);
            tvIntro.setOnClickListener(null);
            setPriceClickListener(null);
            tvCardPrice.setCompoundDrawables(null, null, null, null);
            String price = user.getPrice();
            String priceUnit = user.getPriceUnit();
            if (StringUtils.isEmpty(price)) {
                price = "";
            }

            if (StringUtils.isEmpty(priceUnit)) {
                priceUnit = "";
            }
            // Each empty part becomes "", so the price view is hidden only when both parts are
            // empty; for example, price "30" with unit "/min" shows "30/min".
            if (StringUtils.isEmpty(price + priceUnit)) {
                setPriceVisibility(View.GONE);
            } else {
                tvCardPrice.setText(price + priceUnit);
                setPriceVisibility(View.VISIBLE);
            }
            ratingbar.setRating(rating);
            updateCounts();
            updateAvatar();
            ContactManager cm = ContactManager.getSingleton();
            // The follow icon reflects whether ContactManager already lists this user.
            boolean isFollowed = cm.isLiked(user.getUId());
            updateFollowVisibility(isFollowed);


            // Chat is hidden for a favorite user.
            if (isFavorite) {
                llChat.setVisibility(View.GONE);
            } else {
                llChat.setVisibility(View.VISIBLE);
            }
            if (type != null && type.equals("1")){
                llPraise.setVisibility(View.GONE);
            }else {
                llPraise.setVisibility(View.VISIBLE);
            }
        }else{
            llInfoRight.setVisibility(View.GONE);
            llInfo.setVisibility(View.GONE);
            ivBgHeader.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadIntoView(ivBgHeader, headerUrl, 2131231584);
        }
    }

    /**
     * Holds the single live player; it is null when nothing is loaded.
     */
    private IjkMediaPlayer player;

    /**
     * A blank URL returns without touching the current player. Otherwise the old player is
     * released before a new one is built.
     */
    private void playUrl(String url){
        if (StringUtils.isBlank(url)){
            return;
        }
        try {
            if (player != null){
                releasePlayer();
            }
            SurfaceHolder sh = surfaceView.getHolder();
            // A callback is added so that the current player is attached again whenever the
            // surface changes.
            sh.addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder surfaceHolder) {
                    Log.e("ShotVideoFragment", "surfaceCreated");
                }

                @Override
                public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
                    Log.e("ShotVideoFragment", "surfaceChanged");
                    if (getPlayer() != null){
                        getPlayer().setDisplay(surfaceHolder);
                    }
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                    Log.e("ShotVideoFragment", "surfaceDestroyed");
                }
            });
            player = new IjkMediaPlayer();
                // 配置播放器
            player.setOnCompletionListener(this);
            player.setOnInfoListener(this);
            player.setOnErrorListener(this);
            player.setOnPreparedListener(this);
            player.setDisplay(sh);
            player.setOnVideoSizeChangedListener(this);
            // The player loops the video; prepareAsync returns at once, and playback starts only
            // in onPrepared.
            player.setLooping(true);
            player.setDataSource(url);
            player.prepareAsync();

        } catch (Exception e) {
            e.printStackTrace();
            // If any setup step throws, the half-built player is released so the field never keeps
            // a broken instance.
            if (player != null){
                releasePlayer();
            }
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(2131493084, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound before viewReady is set and before tryRefresh, because tryRefresh reads
        // the view fields.
        unbinder = ButterKnife.bind(this, view);
        viewReady = true;
        // Values are read again from the arguments because a recreated fragment gets its bundle
        // back but not the fields set in newInstance.
        user = (AnchorProfile) getArguments().getSerializable("user");
        item = (ShortVideo)getArguments().getSerializable("item");
        type = getArguments().getString("type", "2");
        setupTouchListener();
        tryRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The null check keeps a repeated call from unbinding twice, and clearing viewReady makes
        // later refreshes skip view work.
        if (this.unbinder != null) {
            this.unbinder.unbind();
            this.unbinder = null;
            viewReady = false;

        }
        releaseVideo();
    }

    /**
     * A null user or item is left out of the bundle, so getSerializable later yields null for it;
     * type is always "2" here.
     */
    public static ShotVideoFragment newInstance(AnchorProfile user, ShortVideo item) {
        ShotVideoFragment fragment = new ShotVideoFragment();
        final Bundle args = new Bundle();
        if (user != null) {
            args.putSerializable("user", user);
        }
        if (item != null) {
            args.putSerializable("item", item);
        }
        args.putString("type", "2");
        fragment.user = user;
        fragment.item = item;
        fragment.setArguments(args);
        return fragment;
    }

    public void onClickChat() {
        if (user != null) {
            Navigator.openChat(ChatSession.fromMessage(user));
        }
    }

    public void onClickTvJudgePeopleNum() {
        if (user != null && item != null) {
            Navigator.openComments(user.getUId(), item.id);
        }
    }

    /**
     * Toggles the praise state of this video.
     */
    public void onClickLlPraise() {
        if (item != null) {
            if (!CommentManager.getInstance().isPraised(item.id)) {
                CommentManager.getInstance().praise(item.id);
            } else {
                CommentManager.getInstance().cancelPraise(item.id);
            }
        }
    }

    /**
     * Removes the user from contacts if already liked; otherwise adds a FriendInfo built from the
     * user's id, nick name and head image.
     */
    public void onClickIvFollow() {
        if (user != null) {
            String uid = user.getUId();
            ContactManager cm = ContactManager.getSingleton();
            boolean isLiked = cm.isLiked(uid);
            if (isLiked) {
                cm.removeContact(uid);
            } else {
                AnchorProfile gameUser = user;
                FriendInfo friendInfo = new FriendInfo();
                if (gameUser != null) {
                    friendInfo.uid = gameUser.getUId();
                    friendInfo.nickName = gameUser.getNickName();
                    friendInfo.headerUrl = gameUser.getHeadImg();
                } else {
                    friendInfo.uid = uid;
                }
                cm.addContact(friendInfo);
            }
        }
    }

    public void onClickShare() {
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {

    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
        // The cover is hidden once the first video frame renders; the method returns false in
        // every case.
        if (i == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            ivBgHeader.setVisibility(View.GONE);
        }
        return false;
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
        return false;
    }

    /**
     * If the page was hidden during preparation, the player stays prepared but is not started.
     */
    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        if (visible && iMediaPlayer != null) {
            adjustVideoSize(iMediaPlayer, surfaceView);
            iMediaPlayer.start();
        }
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int i, int i1, int i2, int i3) {

    }

    void onIvBottomRight() {
        if (user != null){
            Navigator.openPage("scan", user.getUId());
        }
    }

    void onIvUserAvtar() {
        if (user != null){
            Navigator.openUserProfile(user.getUId());
        }
    }

    /**
     * onResume does not create a player; a new one is made only through tryRefresh.
     */
    @Override
    public void onPause() {
        super.onPause();
        releaseVideo();
    }

    /**
     * Fits the video inside the screen while keeping its aspect ratio. For example, a 1080x1920
     * screen and a 1280x720 video give wScale 0.84375 and hScale about 2.67. wScale is smaller, so
     * w is 1080 and h is (int)(0.84375*720), which is 607.
     */
    protected void adjustVideoSize(IMediaPlayer mediaPlayer, SurfaceView surfaceView) {
        if (mediaPlayer == null) {
            return;
        }
        if (surfaceView == null) {
            return;
        }
        int videoWidth = mediaPlayer.getVideoWidth();
        int videoHeight = mediaPlayer.getVideoHeight();

        int windowWidth = ActivityBarUtils.getScreenWidth(getActivity());
        int windowHeight = ActivityBarUtils.getScreenHeight(getActivity());
        // These checks keep the scale divisions from dividing by zero and skip screen sizes that
        // are not yet known.
        if (windowWidth <= 0 || windowHeight <= 0) {
            return;
        }

        if (videoWidth <= 0 || videoHeight <= 0) {
            return;
        }
        final float wScale = windowWidth * 1.0f / videoWidth;
        final float hScale = windowHeight * 1.0f / videoHeight;
        // The cast needs surfaceView's parent to be a RelativeLayout.
        final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) surfaceView.getLayoutParams();
        int w, h;
        if (wScale < hScale) {
            w = windowWidth;
            h = (int) (wScale * videoHeight);
        } else {
            w = (int) (hScale * videoWidth);
            h = windowHeight;
        }
        lp.width = w;
        lp.height = h;
    }

    /**
     * The follow icon is hidden when the user is already liked or is a favorite.
     */
    private void updateFollowVisibility(boolean isLiked) {
        if (ivFollow != null) {
            if (isLiked || (user != null && user.isFavorite())) {
                ivFollow.setVisibility(View.GONE);
            } else {
                ivFollow.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadIntoView(ivFollow, (String) null, 2131231865);
            }
        }
    }

    /**
     * Only event types 161, 162 and 164 for this video's id refresh the counts.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onVideoCommentEvent(CommentManager.CommentListEvent event) {
        if (event != null) {
            int type = event.getEventType();
            if (type == 161
                    || type == 162
                    || type == 164) {
                String feedId = event.itemId;
                if (feedId != null && item != null && item.id != null && item.id.equals(feedId)) {
                    updateCounts();
                }
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onVGPhotoListMgrEvent(VideoListManager.VideoListEvent event) {
        if (event != null) {
            event.getEventType();
        }
    }

    /**
     * Type 167 refreshes the share count without checking which item the event is for.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareEvent(DataManager.ShareEvent event) {
        if (event != null) {
            int type = event.getEventType();
            switch (type) {
                case 167:
                    updateShareNum();
                    break;
            }
        }
    }

    /**
     * On type 110 with status 0, the price text comes from VideoGameManager's own user, not from
     * the user field.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onVideoGameMgrEvent(VideoGameManager.GameMessageEvent event) {
        if (event != null) {
            int type = event.getEventType();
            switch (type) {
                case 110:
                    if (event.getStatus() == 0) {
                        AnchorProfile gameUser = VideoGameManager.getSingleton().getSelfUser();
                        if (gameUser != null) {
                            tvCardPrice.setText(gameUser.getPrice() + gameUser.getPriceUnit());
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Type 20 re-runs the whole profile refresh.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onUserProfileMgrEvent(UserProfileManager.UserInfoEvent event) {
        if (event != null) {
            int type = event.getEventType();
            switch (type) {
                case 20:
                    updateUserInfo();
                    break;
            }
        }
    }

    /**
     * This handler has no thread mode, so EventBus runs it on the posting thread. Op 136 uses the
     * liked flag carried by the event, while op 135 asks ContactManager again.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onRecvRelation(ContactManager.ContactEvent event) {
        if (event.uid != null && user != null && user.getUId() != null && user.getUId().equals(event.uid)) {
            if (event.getOpType() == 136) {
                updateFollowVisibility(event.liked);
            } else if (event.getOpType() == 135) {
                updateFollowVisibility(ContactManager.getSingleton().isLiked(event.uid));
            }
        }
    }

    /**
     * Premium users never get a price click listener.
     */
    private void setPriceClickListener(View.OnClickListener listener) {
        if (!MeowApp.getInstance().isPremium()) {
            tvCardPrice.setOnClickListener(listener);
        } else {
            tvCardPrice.setOnClickListener(null);
        }
    }

    /**
     * For premium users the price stays GONE whatever visibility is requested.
     */
    private void setPriceVisibility(int visibility) {
        tvCardPrice.setVisibility(visibility);
        if (MeowApp.getInstance().isPremium()) {
            tvCardPrice.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onFragmentShown() {
        super.onFragmentShown();
        // Set before tryRefresh so that playback starts and the panels are filled.
        visible = true;
        tryRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The video is marked viewed only when the fragment's user-visible hint is true.
        if(this.getUserVisibleHint()) {
            if (item != null) {
                CommentManager.getInstance().markViewed(item.id);
            }
        }
    }
}
