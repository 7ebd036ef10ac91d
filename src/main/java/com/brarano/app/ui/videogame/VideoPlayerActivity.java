/*
 * Plays short videos in portrait inside a VideoFeedFragment, choosing what to show, checking
 * whether each video may play, and starting purchases. getExtra fills the state fields from the
 * intent extras. The fragment then pulls its data and reports events back through the
 * FeedDataSource and VideoLoadListener methods here: getVideoList, getCurrentIndex, canPlay,
 * buyVideo and onVipRequired. There are three possible feeds: one video built from a chat message,
 * one cached video looked up by id, or a user's cached list. EventBus events for list changes,
 * user info and payment results refresh the fragment, open the card or VIP purchase overlay, or
 * close the screen.
 */
package com.brarano.app.ui.videogame;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brarano.app.R;
import com.brarano.app.core.MeowApp;
import com.brarano.app.data.AccountManager;
import com.brarano.app.data.message.ChatMessage;
import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.UserProfileManager.UserInfoEvent;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.VideoListManager;
import com.brarano.app.logic.videogame.VideoListManager.VideoListEvent;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.logic.videogame.model.ShortVideo;
import com.brarano.app.logic.videogame.model.VideoSender;
import com.brarano.app.logic.videogame.model.VipInfo;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.event.ResultHolder;
import com.brarano.app.ui.video.fragment.FeedDataSource;
import com.brarano.app.ui.video.fragment.VideoFeedFragment;
import com.brarano.app.ui.video.fragment.VideoLoadListener;
import com.brarano.app.ui.video.purchase.VipPurchaseCallback;
import com.brarano.app.ui.video.purchase.VipPurchaseFragment;
import com.brarano.app.util.FragmentUtils;
import com.brarano.app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class VideoPlayerActivity extends BaseActivity implements FeedDataSource<ShortVideo>, VideoLoadListener<ShortVideo>, VipPurchaseCallback {

    private String videoUid;
    private String videoType;
    private String groupType;
    /**
     * Start position in the feed, read from the "index" extra, and 0 when that extra is absent or
     * not a number. canPlay overwrites it with the position of the video being checked, so
     * isVideoAvailable looks at that entry.
     */
    private int index;

    /**
     * When set and no message was passed, the feed is only the cached video with this id.
     */
    private String videoId;
    /**
     * When non-null, this takes priority over videoId and the cached list: the feed becomes this
     * message's single video, and buyVideo uses bill type "3".
     */
    private ChatMessage message;

    RecyclerView recyclerView;

    FrameLayout cardContent;

    @Override
    protected boolean registerEventBus() {
        return super.registerEventBus();
    }

    VideoFeedFragment playerFragment;
    VipPurchaseFragment vipPurchaseFragment;

    /**
     * Stays true unless the "showBuyWithCard" extra is present with a value other than "1".
     */
    private boolean showBuyWithCard = true;

    /**
     * Despite the name, this looks up the profile of videoUid in UserProfileManager. getVideoList
     * uses it to fill in senders that are missing.
     */
    private AnchorProfile getCurrentVideo() {
        return UserProfileManager.getSingleton().getProfile(videoUid);
    }

    /**
     * The fragment calls back into this activity for data and load events. recyclerView is handed
     * over as it is, so it must already be bound when onCreate runs this.
     */
    private void initPlayerFragment() {
        playerFragment = new VideoFeedFragment();
        playerFragment.setContext((Context) this);
        playerFragment.setDataSource((FeedDataSource) this);
        playerFragment.setLoadListener((VideoLoadListener) this);
        playerFragment.attachRecyclerView(recyclerView);
    }

    /**
     * Returns true when the current profile's VIP state is anything other than "0". Otherwise it
     * uses isUnlocked of the video at index, taken from the message list if a message is present,
     * else from the cached list. It returns false when there is no current profile or index is
     * past the list. Example: VIP state "0", index 2, a list of 5 whose third video is unlocked
     * gives true.
     */
    private boolean isVideoAvailable() {
        AnchorProfile profile = UserProfileManager.getSingleton().getCurrentProfile();
        boolean available = false;

        if (profile != null) {
            available = !"0".equals(profile.getVipState());
            if (!available) {
                if (message == null) {
                    List<ShortVideo> list = VideoListManager.getSingleton().getVideoList(videoUid, videoType, groupType);
                    if (list != null && index < list.size()) {
                        ShortVideo video = list.get(index);
                        available = video.isUnlocked();
                    }
                } else {
                    List<ShortVideo> list = getLocalVideoList();
                    if (list != null && index < list.size()) {
                        ShortVideo video = list.get(index);
                        available = video.isUnlocked();
                    }
                }
            }
        }

        return available;
    }

    private void hideCardDialog() {
        dismissCardDialog();
    }

    /**
     * Opens the card payment dialog for videoUid with the type code "2".
     */
    private void showCardPayDialog() {
        showCardDialog(videoUid, "2");
    }

    /**
     * Releases the player and closes any progress dialog that buyVideo left open.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (playerFragment != null) {
            playerFragment.release();
        }
        dismissProcessDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (playerFragment != null) {
            playerFragment.pause();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPlayerFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (playerFragment != null) {
            playerFragment.resume();
        }
    }

    /**
     * Wraps the cached video found by videoUid and videoId in a one-element list. Returns null
     * when the cache does not hold it.
     */
    public List<ShortVideo> getSingleVideoList() {
        ShortVideo video = VideoListManager.getSingleton().getVideo(videoUid, videoId);
        if (video != null) {
            List<ShortVideo> list = new ArrayList<>();
            list.add(video);
            return list;
        }

        return null;
    }

    /**
     * Builds a new ShortVideo from message on every call, so repeated calls return separate
     * objects.
     */
    public List<ShortVideo> getLocalVideoList() {
        if (message == null) {
            return null;
        }
        ShortVideo video = ShortVideo.fromMessage(message);
        List<ShortVideo> list = new ArrayList<>();
        list.add(video);
        return list;
    }

    /**
     * Source priority is the message first, then videoId, then the cached list for videoUid,
     * videoType and groupType. A null or empty cached list gives null, not an empty list.
     */
    @Override
    public List<ShortVideo> getVideoList() {
        if (this.message != null) {
            return getLocalVideoList();
        } else if (!StringUtils.isEmpty(videoId)) {
            return getSingleVideoList();
        }

        List<ShortVideo> list = VideoListManager.getSingleton().getVideoList(videoUid, videoType, groupType);
        ArrayList<ShortVideo> listResult = null;

        if (list != null) {
            if (list.size() > 0) {
                VideoSender sender = null;
                // Every cached video that has no sender gets this one shared VideoSender copied
                // from the videoUid profile. If that profile is not loaded, senders stay null.
                if (getCurrentVideo() != null) {
                    sender = new VideoSender();
                    sender.setUid(getCurrentVideo().getUid());
                    sender.setNickname(getCurrentVideo().getNickname());
                    sender.setAvatar(getCurrentVideo().getAvatar());
                    sender.setGender(getCurrentVideo().getGender());
                    sender.setAge(getCurrentVideo().getAge());
                }

                listResult = new ArrayList<>();

                // Changes the cached ShortVideo objects in place, filling in the missing sender
                // and type, before adding them to the new result list.
                for (ShortVideo temp : list) {
                    if (temp.getSender() == null && sender != null) {
                        temp.sender = sender;
                    }
                    if (temp.type == null) {
                        temp.type = videoType;
                    }
                    listResult.add(temp);
                }
            }
        }

        return listResult;
    }

    @Override
    public int getEmptyStateType() {
        return 0;
    }

    /**
     * Fills the start-watching tip with the self user's watch price. Returns null when there is no
     * self user or no price.
     */
    @Override
    public String getPayTipText() {
        AnchorProfile anchorProfile = VideoGameManager.getSingleton().getSelfUser();
        if (anchorProfile != null && anchorProfile.getWatchPrice() != null) {
            return StringUtils.format(this.getString(R.string.dialog_pay_tip_title_start_watch_video), new Object[]{anchorProfile.getWatchPrice()});
        }
        return null;
    }

    @Override
    public boolean isShowBuyWithCard() {
        return showBuyWithCard;
    }

    /**
     * Called by the click listener that the binding class puts on cardContent. It closes the card
     * dialog; the VIP overlay is left as it is.
     */
    public void onClickCardOutSide() {
        hideCardDialog();
    }

    /**
     * Ignores any payment result not tagged "VPRIVATE_VIDEO". On success, if the account is now
     * VIP, it closes the VIP overlay and reloads the feed; otherwise it only closes the card
     * dialog. On failure it only dismisses the progress dialog.
     */
    @Subscribe
    public void onRecvGooglePayResult(ResultHolder holder) {
        if (!"VPRIVATE_VIDEO".equals(holder.message)) {
            return;
        }

        dismissProcessDialog();
        VipInfo info = AccountManager.getSingleton().getVipInfo();
        boolean isVip = false;
        if (info != null) {
            isVip = info.isVip();
        }

        if (holder.success) {
            if (isVip) {
                hideVipPurchase();
                if (playerFragment != null) {
                    playerFragment.refresh();
                }
            } else {
                hideCardDialog();
            }
        }
    }

    /**
     * Only user-info event type 81 reloads the feed; every other type is ignored.
     */
    @Subscribe
    public void onRecvUserInfo(UserInfoEvent event) {
        switch (event.getType()) {
            case 81:
                if (playerFragment != null) {
                    playerFragment.refresh();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Type 176 dismisses the progress dialog and reloads on result 0; on failure it opens the card
     * dialog only for error code "200136". Type 171 reloads on success and closes the screen on
     * failure. Type 155 closes the screen on success when videoUid is the local user and that
     * cached list is now null or empty.
     */
    @Subscribe
    public void onRecvList(VideoListEvent event) {
        if (event == null) {
            return;
        }

        switch (event.getType()) {
            case 176:
                dismissProcessDialog();
                if (event.getResultCode() == 0) {
                    if (playerFragment != null) {
                        playerFragment.refresh();
                    }
                } else {
                    if ("200136".equals(event.errorCode)) {
                        showCardPayDialog();
                    }
                }
                break;
            case 171:
                if (event.getResultCode() == 0) {
                    if (playerFragment != null) {
                        playerFragment.refresh();
                    }
                } else {
                    finish();
                }
                break;
            case 155:
                if (event.getResultCode() == 0) {
                    if (MeowApp.getInstance().isSelf(videoUid)) {
                        ArrayList<ShortVideo> list = VideoListManager.getSingleton().getVideoList(videoUid, videoType, groupType);
                        if (list == null || list.size() <= 0) {
                            finish();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_player;
    }

    @Override
    protected void getExtra() {
        super.getExtra();
        Bundle bundle = getIntent().getExtras();
        // Reset before parsing so that a missing or unparsable "index" leaves 0.
        index = 0;
        if (bundle != null) {
            if (bundle.containsKey("uid")) {
                videoUid = bundle.getString("uid");
            }
            if (bundle.containsKey("index")) {
                try {
                    index = Integer.parseInt(bundle.getString("index"));
                } catch (Exception ex) {

                }
            }
            if (bundle.containsKey("type")) {
                videoType = bundle.getString("type");
            }
            if (bundle.containsKey("group_type")) {
                groupType = bundle.getString("group_type");
            }
            // The message arrives as JSON and is turned back into a ChatMessage with Gson.
            if (bundle.containsKey("msg")) {
                String msgString = bundle.getString("msg");
                Gson gson = new Gson();
                message = gson.fromJson(msgString, ChatMessage.class);
            }
            // "uid" is read above this block, so videoUid is already set when the single-video
            // request is sent. The request goes out only when both ids are non-empty.
            if (bundle.containsKey("vid")) {
                videoId = bundle.getString("vid");
                if (!StringUtils.isEmpty(videoUid) && !StringUtils.isEmpty(videoId)) {
                    VideoListManager.getSingleton().requestVideo(videoUid, videoId);
                }
            }
            if (bundle.containsKey("showBuyWithCard")) {
                showBuyWithCard = "1".equals(bundle.getString("showBuyWithCard"));
            }
        }
    }

    /**
     * The fixed feed options are: portrait, no chat, gift or follow entries, not a subscription
     * feed, and looping playback.
     */
    @Override
    public boolean isLandscape() {
        return false;
    }

    @Override
    public boolean showChatEntry() {
        return false;
    }

    @Override
    public boolean showGiftEntry() {
        return false;
    }

    @Override
    public boolean isLoopPlay() {
        return true;
    }

    @Override
    public boolean showFollowEntry() {
        return false;
    }

    @Override
    public boolean isSubscription() {
        return false;
    }

    @Override
    public int getCurrentIndex() {
        return index;
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Only videos of type "1" are gated. For them, the video's position in the cached list
     * (matched by vid) is stored in index. If no vid matches, index is unchanged. Example: cached
     * vids a, b, c and a request for c set index to 2. A video that is not available is refused
     * unless videoUid is the local user. A null video or any other type plays.
     */
    @Override
    public boolean canPlay(ShortVideo video) {
        if (video != null) {
            String preVideoType = videoType;
            if (preVideoType != null && preVideoType.equals("1")) {
                ArrayList<ShortVideo> list = VideoListManager.getSingleton().getVideoList(videoUid, videoType, groupType);

                if (list != null) {
                    int _index = 0;
                    for (ShortVideo temp : list) {
                        if (video.getVid() != null && video.getVid().equals(temp.getVid())) {
                            index = _index;
                            break;
                        }
                        _index++;
                    }
                }
                if (!isVideoAvailable()) {
                    if (!MeowApp.getInstance().isSelf(videoUid)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Without a message, this buys the given video with bill type "1", and a null video does
     * nothing. With a message, it buys the message's video with bill type "3" and passes the
     * message along. In that case the local videoId stays null. The progress dialog shown
     * afterwards is dismissed by the result handlers above.
     */
    @Override
    public void buyVideo(final ShortVideo video) {
        String bilType = null;
        String uid = null;
        String thumb = null;
        String url = null;
        String videoId = null;
        if (message == null) {
            if (video == null) {
                return;
            }
            videoId = video.id;
            bilType = "1";
            uid = videoUid;
            thumb = video.getThumb();
            url = video.getUrl();
        } else {
            ShortVideo md5vidoe = ShortVideo.fromMessage(message);
            bilType = "3";
            uid = videoUid;
            thumb = md5vidoe.getThumb();
            url = md5vidoe.getUrl();
        }

        VideoListManager.getSingleton().buyVideo(bilType, videoId, uid, thumb, url, this.message);
        showProcessDialogNoMsg();
    }

    @Override
    public void onVipRequired(ShortVideo video) {
        showVipPurchase();
    }

    /**
     * The purchase fragment is created on first use and reused afterwards. Each call adds it to
     * the cardContent container and makes the container visible.
     */
    public void showVipPurchase() {
        if (vipPurchaseFragment == null) {
            vipPurchaseFragment = VipPurchaseFragment.newInstance(videoUid, "2");
            vipPurchaseFragment.setCallback(this);
        }

        FragmentUtils.addFragment(getSupportFragmentManager(), R.id.cardContent, vipPurchaseFragment);
        cardContent.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing unless the container is visible, so the fragment is removed only while it is
     * shown.
     */
    @Override
    public void hideVipPurchase() {
        if (cardContent.getVisibility() != View.VISIBLE) {
            return;
        }
        FragmentUtils.removeFragment(getSupportFragmentManager(), vipPurchaseFragment);
        cardContent.setVisibility(View.GONE);
    }
}
