package com.brarano.app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.brarano.app.R;
import com.brarano.app.analytics.AnalyticsManager;
import com.brarano.app.analytics2.Logger;
import com.brarano.app.core.MeowApp;
import com.brarano.app.data.media.MediaBean;
import com.brarano.app.data.message.ChatMessage;
import com.brarano.app.data.model.JumpData;
import com.brarano.app.data.model.ShareParams;
import com.brarano.app.data.share.DataManager;
import com.brarano.app.logic.videogame.AudioPlayerManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.model.ChatSession;
import com.brarano.app.ui.paychannel.PayChannelDialog;
import com.brarano.app.ui.video.MediaBrowserActivity;
import com.brarano.app.ui.videogame.ApplyMasterSuccessActivity;
import com.brarano.app.ui.videogame.BusyBackCallActivity;
import com.brarano.app.ui.videogame.CallChatActivity;
import com.brarano.app.ui.videogame.CallHistoryActivity;
import com.brarano.app.ui.videogame.ChatPrivateVideoActivity;
import com.brarano.app.ui.videogame.DailyEarnActivity;
import com.brarano.app.ui.videogame.RandomMatchActivity;
import com.brarano.app.ui.videogame.VGFeedVideoActivity;
import com.brarano.app.ui.videogame.VideoCardDetailActivity;
import com.brarano.app.ui.videogame.VideoCardPayActivity;
import com.brarano.app.ui.videogame.VideoCardRecordListActivity;
import com.brarano.app.ui.videogame.VideoDiamondDetailActivity;
import com.brarano.app.ui.videogame.VideoDiamondListActivity;
import com.brarano.app.ui.videogame.VideoExChangeCodeActivity;
import com.brarano.app.ui.videogame.VideoOtherSettingActivity;
import com.brarano.app.ui.videogame.VideoPlayerActivity;
import com.brarano.app.ui.videogame.VideoSearchActivity;
import com.brarano.app.ui.videogame.VideoUserProfileActivity;
import com.brarano.app.ui.videogame.VideoUserProfileLevelActivity;
import com.brarano.app.ui.videogame.VideoWithdrawActivity;
import com.brarano.app.ui.videogame.WndVideoGameUser;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.util.StringUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Opens the app's screens. Every screen registers here from BaseActivity, so new screens start
 * from the activity in front (or, with none, from the application context in a new task).
 * Page ids sent by the server (jump targets) and the page keys used in the code go through
 * openPage(pageId, arguments). Extras are strings, as the screens read them.
 */
public class Navigator {
    private static final Navigator instance = new Navigator();

    /**
     * The official account; its profile is the "about" page.
     */
    private static final String OFFICIAL_UID = "53156601";

    /**
     * Weak references, so the registry never keeps a destroyed screen in memory. Every access
     * synchronizes on this list.
     */
    private static final List<WeakReference<Activity>> activities = new ArrayList<>();

    /**
     * Weak as well: a collected screen reads as null, the same as no screen.
     */
    private WeakReference<Activity> currentActivity;

    public static Navigator getInstance() {
        return instance;
    }

    private Navigator() {
    }

    // ---- the screen in front

    public Activity getCurrentActivity() {
        return currentActivity != null ? currentActivity.get() : null;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    /**
     * The screen in front, or null when there is none.
     */
    public Context getCurrentContext() {
        return getCurrentActivity();
    }

    public boolean isTopActivity(Activity activity) {
        // A finishing screen no longer counts as the one in front.
        return activity != null && activity == getCurrentActivity() && !activity.isFinishing();
    }

    private static Activity liveActivity() {
        Activity activity = instance.getCurrentActivity();
        // A finishing or destroyed screen is treated as none, so callers fall back to the
        // application context or do nothing.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        return activity;
    }

    // ---- screen registry and tracking

    public static void registerActivity(Activity activity) {
        synchronized (activities) {
            activities.add(new WeakReference<>(activity));
        }
    }

    /**
     * Drops the latest registered screen of that class (the one being destroyed) and any screen
     * already collected.
     */
    public static void unregisterActivity(Class<?> activityClass) {
        synchronized (activities) {
            // The search runs from the end, so with several screens of one class open (two chats,
            // say) only the newest entry is dropped.
            for (int i = activities.size() - 1; i >= 0; i--) {
                Activity activity = activities.get(i).get();
                if (activity != null && activity.getClass() == activityClass) {
                    activities.remove(i);
                    break;
                }
            }
            // Second pass: removes entries whose screen has already been collected.
            Iterator<WeakReference<Activity>> it = activities.iterator();
            while (it.hasNext()) {
                if (it.next().get() == null) {
                    it.remove();
                }
            }
        }
    }

    public static void finishAllActivities() {
        // Screens are copied under the lock and finished outside it. The callbacks that finish()
        // sets off can then unregister without changing the list being walked.
        List<Activity> open = new ArrayList<>();
        synchronized (activities) {
            for (WeakReference<Activity> ref : activities) {
                Activity activity = ref.get();
                if (activity != null) {
                    open.add(activity);
                }
            }
            // Emptied at once, so later unregister calls from these screens find nothing to
            // remove.
            activities.clear();
        }
        for (Activity activity : open) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Closes every screen and forgets the one in front, for a logout or an exit.
     */
    public static void clearAll() {
        finishAllActivities();
        // Cleared as well, so the next start() uses the application context with a new task.
        instance.currentActivity = null;
    }

    /**
     * A screen (or a page of one) came to the front.
     */
    public static void resumeActivity(Activity activity, Class<?> pageClass) {
        if (activity != null) {
            // pageClass must not be null whenever an activity is given.
            AnalyticsManager.getInstance().trackScreen(activity, pageClass.getSimpleName());
        }
    }

    public static void pauseActivity(Activity activity, Class<?> pageClass) {
        if (activity != null) {
            AnalyticsManager.getInstance().endScreen(activity, pageClass.getSimpleName());
        }
    }

    public static boolean isDebuggable() {
        return (MeowApp.getAppContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void trackEvent(Context context, String name) {
        AnalyticsManager.getInstance().logSimpleEvent(context, name);
    }

    public static void logEvent(Context context, String name) {
        trackEvent(context, name);
    }

    /**
     * Counts a numbered button action, as event "action_<id>".
     */
    public static void trackAction(int actionId) {
        Context context = instance.getCurrentContext();
        trackEvent(context != null ? context : MeowApp.getAppContext(), "action_" + actionId);
    }

    // ---- starting screens

    static void start(Class<?> target, Bundle extras) {
        start(target, extras, 0);
    }

    static void start(Class<?> target, Bundle extras, int flags) {
        Activity activity = liveActivity();
        // Without a live screen there is no activity context. Starting from the application
        // context then needs FLAG_ACTIVITY_NEW_TASK, or Android refuses the start.
        Context context = activity != null ? activity : MeowApp.getAppContext();
        Intent intent = new Intent(context, target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.addFlags(flags);
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The result goes to the screen in front; with none the screen just opens.
     */
    static void startForResult(Class<?> target, Bundle extras, int requestCode) {
        Activity activity = liveActivity();
        // A result can only reach an activity. With none, the screen opens without one.
        if (activity == null) {
            start(target, extras);
            return;
        }
        Intent intent = new Intent(activity, target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Extras from key/value pairs; null values are left out.
     */
    static Bundle extras(String... keyValues) {
        Bundle bundle = new Bundle();
        // Pairs are read two at a time, and an odd trailing key is ignored: extras("uid", "7",
        // "vid") holds only uid.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                bundle.putString(keyValues[i], keyValues[i + 1]);
            }
        }
        return bundle;
    }

    // ---- main, start and login

    public static void toMain() {
        PageRouter.openMainPage();
    }

    public static void openMain() {
        PageRouter.openMainPage();
    }

    public static void toMainPage() {
        PageRouter.openMainPage();
    }

    /**
     * Over the main tab (its callers bring it to the front first): the call-back offer of the
     * host that was busy (VideoGameManager's resolved host user, round countdown running).
     */
    public static void openBusyHostCallBack() {
        start(BusyBackCallActivity.class, null);
    }

    public static void toHome() {
        PageRouter.openStartPage();
    }

    /**
     * After a logout: back to the start page.
     */
    public static void goHome() {
        PageRouter.openStartPage();
    }

    public static void goBack() {
        Activity activity = liveActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    /**
     * Leaving the login screen: when it is the only screen left, the start page takes its place.
     */
    public static void backFromLogin() {
        // Only screens that are not finishing count. The login screen counts itself, so a count of
        // 1 or less means nothing else is open.
        int open = 0;
        synchronized (activities) {
            for (WeakReference<Activity> ref : activities) {
                Activity activity = ref.get();
                if (activity != null && !activity.isFinishing()) {
                    open++;
                }
            }
        }
        if (open <= 1) {
            PageRouter.openStartPage();
        }
    }

    public static void openLogin() {
        // The login screen opens in a fresh task with every other screen removed. CLEAR_TASK only
        // takes effect together with NEW_TASK.
        start(LoginActivity.class, null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    public static void openForgotPassword() {
        PageRouter.openFindPassword();
    }

    public static void openFindPasswordByPhone() {
        PageRouter.openFindPassword();
    }

    public static void openFindPasswordByEmail() {
        start(FindPasswordByEmailActivity.class, null);
    }

    public static void openCountryCodeList() {
        PageRouter.openCountryPicker();
    }

    public static void openCountryCodePicker() {
        PageRouter.openCountryPicker();
    }

    public static void openCountrySelector() {
        PageRouter.openCountryPicker();
    }

    /**
     * Edits one profile field ("age", "nickname", "mobile_num", "password") on its edit page.
     */
    public static void openEditPage(String key) {
        start(EditInfoActivity.class, extras("key", key));
    }

    // ---- chat

    public static void startChat(String uid) {
        openChat(uid);
    }

    public static void openChat(String uid) {
        if (!StringUtils.isEmpty(uid)) {
            start(ChatActivity.class, extras("uid", uid));
        }
    }

    public static void openChat(ChatSession session) {
        if (session != null) {
            // The whole session goes along as JSON next to its uid. A null uid is left out by
            // extras().
            start(ChatActivity.class, extras("uid", session.getUserId(), "user", new Gson().toJson(session)));
        }
    }

    public static void openSession(ChatSession session) {
        openChat(session);
    }

    /**
     * A chat opened from a video; fromType and vid name the video, the chat screen only needs the
     * peer.
     */
    public static void openPrivateChat(String uid, String fromType, ChatSession session, String vid) {
        if (session != null) {
            openChat(session);
        } else {
            openChat(uid);
        }
    }

    /**
     * Reports the peer of a chat; type and content name the reported message, if any.
     */
    public static void reportUser(String uid, String fromType, String type, String content) {
        VideoGameManager.getSingleton().reportUser(uid, null, fromType, type, content);
    }

    // ---- profiles

    /**
     * A host's profile card (price, rating, gifts, call button).
     */
    public static void openProfile(String uid) {
        if (!StringUtils.isEmpty(uid)) {
            start(ProfileActivity.class, extras("uid", uid));
        }
    }

    /**
     * From a host tile of the Find lists; from is the list type, which the profile does not use.
     */
    public static void showHostInfo(String uid, int from) {
        openProfile(uid);
    }

    public static void showUserDetail(String uid) {
        openProfile(uid);
    }

    public static void startUserDetail(String uid) {
        openProfile(uid);
    }

    public static void openAbout() {
        openProfile(OFFICIAL_UID);
    }

    /**
     * A user's page: profile header, follow, gifts and video grids.
     */
    public static void openUserProfile(String uid) {
        if (!StringUtils.isEmpty(uid)) {
            start(UserProfileActivity.class, extras("uid", uid));
        }
    }

    public static void openUserPage(String uid) {
        openUserProfile(uid);
    }

    public static void showUserInfo(String uid) {
        openUserProfile(uid);
    }

    public static void startUserHome(String uid) {
        openUserProfile(uid);
    }

    public static void openPersonalPage(String uid) {
        openUserProfile(uid);
    }

    public static void startEditProfile() {
        start(VideoUserProfileActivity.class, null);
    }

    public static void openPersonalTagPage() {
        start(PersonalTagActivity.class, null);
    }

    public static void openUserGift(String uid) {
        start(UserGiftList.class, extras("uid", uid));
    }

    public static void openGiftWall(String uid) {
        openUserGift(uid);
    }

    /**
     * The comments users left on a host after calls. Their list screen is not in the app, so
     * nothing opens yet.
     */
    public static void openComment(String uid) {
        Logger.log("Navigator: no comment list screen for " + uid);
    }

    /**
     * Silences voice playback before leaving a screen.
     */
    public static void stopVoicePlayback() {
        AudioPlayerManager.stopAll();
    }

    // ---- videos

    /**
     * The video player over one user's list: type "1" private / "2" public, groupType the list
     * page group, index the position to start at, msg a chat message as JSON.
     */
    public static void openVideoBrowser(String uid, String index, String type, String groupType, String msg,
                                        boolean showBuyWithCard) {
        // Extras are strings, so the flag goes as "1" or "0".
        start(VideoPlayerActivity.class, extras("uid", uid, "index", index, "type", type, "group_type", groupType,
                "msg", msg, "showBuyWithCard", showBuyWithCard ? "1" : "0"));
    }

    public static void openVideos(String uid, String index, boolean showBuyWithCard, String groupType) {
        openVideoBrowser(uid, index, "2", groupType, null, showBuyWithCard);
    }

    public static void openPrivateVideos(String uid, String index, String groupType, boolean showBuyWithCard) {
        openVideoBrowser(uid, index, "1", groupType, null, showBuyWithCard);
    }

    public static void navigateVideo(String uid, String index, boolean showBuyWithCard, String groupType) {
        openVideos(uid, index, showBuyWithCard, groupType);
    }

    public static void navigateVideo(String uid, String index, String groupType, boolean showBuyWithCard) {
        openPrivateVideos(uid, index, groupType, showBuyWithCard);
    }

    /**
     * One video of a user, loaded by its id.
     */
    public static void openVideo(String uid, String vid) {
        start(VideoPlayerActivity.class, extras("uid", uid, "vid", vid));
    }

    /**
     * A private video received in chat, in the player that sells it.
     */
    public static void openPrivateVideoDetail(String uid, String messageJson) {
        start(VideoPlayerActivity.class, extras("uid", uid, "msg", messageJson));
    }

    /**
     * A private video I sent in chat: its price, and saving it for hosts.
     */
    public static void openPrivateVideo(ChatMessage message) {
        if (message != null) {
            start(ChatPrivateVideoActivity.class, extras("msg", new Gson().toJson(message)));
        }
    }

    /**
     * The chat's photos (message type 2) and videos (4) in the media browser, opened at the tapped
     * message.
     */
    public static void openImageBrowser(int position, List<ChatMessage> messages) {
        // A null list or an out-of-range position opens nothing.
        if (messages == null || position < 0 || position >= messages.size()) {
            return;
        }
        ArrayList<MediaBean.MediaItem> items = new ArrayList<>();
        int index = 0;
        for (int i = 0; i < messages.size(); i++) {
            ChatMessage message = messages.get(i);
            if (message.getType() != 2 && message.getType() != 4) {
                continue;
            }
            // The start index counts media items, not messages. For [text, photo, text, video]
            // with position 3, items are [photo, video] and index is 1. A tap on a non-media
            // message leaves index at 0. With no media at all, the browser opens with an empty
            // list.
            index = i == position ? items.size() : index;
            MediaBean.MediaItem item = new MediaBean.MediaItem();
            // The local thumbnail is used only when the message carries media data.
            String local = message.getMedia() != null ? message.getMedia().localThumbnailUrl : null;
            if (message.getType() == 2) {
                item.img_url = message.getResUrl();
                item.local_img_url = local;
            } else {
                item.video_url = message.getResUrl();
                item.thumbnails_url = message.getThumbnailUrl();
                item.local_thumbnails_url = local;
            }
            items.add(item);
        }
        Bundle extras = new Bundle();
        extras.putSerializable("items", items);
        extras.putInt("index", index);
        start(MediaBrowserActivity.class, extras);
    }

    /**
     * The moments feed, from the item at index.
     */
    public static void showDynamic(int index) {
        start(VGFeedVideoActivity.class, extras("index", String.valueOf(index)));
    }

    public static void showComments(String uid, String vid) {
        start(VideoCommentActivity.class, extras("vid", vid, "uid", uid));
    }

    public static void openComments(String uid, String vid) {
        showComments(uid, vid);
    }

    /**
     * My private videos ("1").
     */
    public static void startRecordList(String uid) {
        start(VideoListActivity.class, extras("uid", uid, "albumType", "1"));
    }

    /**
     * A user's video album; a non-null picker opens it to pick one video.
     */
    public static void startRecordDetail(String uid, String albumType, String picker) {
        start(VideoListActivity.class, extras("uid", uid, "albumType", albumType, "isPrivateVideo", picker));
    }

    public static void enterRoom(String uid, String albumType, String picker) {
        startRecordDetail(uid, albumType, picker);
    }

    /**
     * A host's public videos.
     */
    public static void openVideoPage(String uid) {
        startRecordDetail(uid, "2", null);
    }

    /**
     * After the "no free video passed review" hint: my public videos, to upload one.
     */
    public static void openMyPublicVideos() {
        openVideoPage(MeowApp.getInstance().getUid());
    }

    /**
     * Picks one of my private videos to send in chat; the video comes back to the chat under
     * requestCode ("imageUrl", "videoUrl").
     */
    public static void pickPrivateVideo(String uid, String requestCode) {
        // requestCode must be decimal digits; Integer.parseInt throws NumberFormatException on
        // anything else.
        startForResult(VideoListActivity.class, extras("uid", uid, "albumType", "1", "isPrivateVideo", "1"),
                Integer.parseInt(requestCode));
    }

    /**
     * Choosing the cover video of my profile.
     */
    public static void chooseCoverVideo() {
        start(VideoCoverActivity.class, null);
    }

    // ---- calls

    public static void startCall(String uid) {
        // "scan" is the page id that places a call. fromType 0 marks no particular source.
        startCall("scan", uid, 0);
    }

    /**
     * Calls uid; fromType tells the server where the call started (1 waiting-user pop-up, 3 a
     * video, 4 chat, 9 busy call-back). The call screen opens on the server's answer.
     */
    public static void startCall(String page, String uid, int fromType) {
        // All call paths go through openPage, so they share the "scan" handling. fromType travels
        // there as the string "from" and is parsed back.
        openPage(page, uid, fromType);
    }

    public static void startVideoCall(String page, String uid, int fromType) {
        openPage(page, uid, fromType);
    }

    public static void openVideoPage(String page, String uid, int fromType) {
        openPage(page, uid, fromType);
    }

    public static void navigate(String page, String uid) {
        openPage(page, uid);
    }

    /**
     * The call screen in one of its states: "call" (incoming), "send_call" (ringing out) or "chat"
     * (connected).
     */
    public static void navigateTo(String page) {
        start(CallChatActivity.class, extras("page", page));
    }

    /**
     * index tells why the screen opens (1 the call was accepted, 2 the other side already
     * streams); the call screen takes its state from the page alone.
     */
    public static void navigateTo(String page, int index) {
        navigateTo(page);
    }

    public static void openTab(String page, int index) {
        navigateTo(page, index);
    }

    /**
     * Call history on a tab: 0 outgoing, 2 friends, 3 matches.
     */
    public static void navigateTo(int index) {
        start(CallHistoryActivity.class, extras("index", String.valueOf(index)));
    }

    public static void open(int index) {
        navigateTo(index);
    }

    public static void openCallHistory(int index) {
        navigateTo(index);
    }

    /**
     * The phone contacts, to invite by SMS.
     */
    public static void startContact() {
        start(ContactListActivity.class, null);
    }

    /**
     * Finding a user. The friend search page is not in the app; the search by id is the nearest
     * screen.
     */
    public static void openFriendSearch() {
        start(VideoSearchActivity.class, null);
    }

    public static void openMatch() {
        start(RandomMatchActivity.class, null);
    }

    /**
     * The block list page.
     */
    public static void openBlockList() {
        start(BlackListActivity.class, null);
    }

    public static void restoreSelfUser() {
        VideoGameManager.getSingleton().restoreSelfUser();
    }

    // ---- hosts, earnings and payment

    public static void startAnchorAuth() {
        start(ApplyMasterSuccessActivity.class, null);
    }

    public static void openAnchorAuth() {
        startAnchorAuth();
    }

    public static void openApplyAnchor() {
        startAnchorAuth();
    }

    /**
     * The host application; the screen shows its state (0 none, 1 approved, 2 in review) itself.
     */
    public static void startAuth(int state) {
        startAnchorAuth();
    }

    /**
     * The host's own game page: level, diamonds, calls and price.
     */
    public static void openHostGamePage() {
        start(WndVideoGameUser.class, null);
    }

    /**
     * The host application was saved: reload my profile for its new state.
     */
    public static void notifyApplySaved() {
        VideoGameManager.getSingleton().requestSelfInfo();
    }

    /**
     * Withdraw screen on a tab: 0 records, 1 withdraw.
     */
    public static void openWithdraw(int index) {
        start(VideoWithdrawActivity.class, extras("index", String.valueOf(index)));
    }

    public static void openWithdrawRecord() {
        start(VideoDiamondListActivity.class, null);
    }

    public static void openGameLog(String id) {
        start(VideoDiamondDetailActivity.class, extras("history_id", id));
    }

    public static void openCardHistory() {
        start(VideoCardRecordListActivity.class, null);
    }

    public static void openGameRecord(String id) {
        start(VideoCardDetailActivity.class, extras("history_id", id));
    }

    public static void openDailyEarn() {
        start(DailyEarnActivity.class, null);
    }

    public static void openVipCenter() {
        start(VIPCenterActivity.class, null);
    }

    public static void openInviteCode() {
        start(VideoExChangeCodeActivity.class, null);
    }

    public static void startRecharge() {
        start(VideoCardPayActivity.class, null);
    }

    /**
     * The pay sheet for buying propType (for example "Private_Video") from userId.
     */
    public static void showPropDialog(String userId, String propType) {
        Activity activity = liveActivity();
        // The sheet needs a FragmentActivity's fragment manager. With no such screen in front,
        // nothing is shown.
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        PayChannelDialog dialog = PayChannelDialog.newInstance(userId, propType);
        dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog);
        dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "card_dialog");
    }

    // ---- settings

    /**
     * My level page; from names the calling screen.
     */
    public static void openLevelPage(String page, String from) {
        start(VideoUserProfileLevelActivity.class, null);
    }

    public static void openOtherSettings(String page, String from) {
        start(VideoOtherSettingActivity.class, null);
    }

    public static void openLanguageSetting() {
        start(LanguageActivity.class, null);
    }

    // ---- web pages

    public static void startWeb(String url) {
        start(WebActivity.class, extras("url", url));
    }

    public static void openWebPage(String url) {
        startWeb(url);
    }

    public static void startWebPage(String url, boolean navigation) {
        start(WebActivity.class, extras("url", url, "navigation", navigation ? "1" : "0"));
    }

    // ---- pages by id

    public static void openByKey(String key) {
        // The cast selects the Map overload; a bare null would match both openPage(String, String)
        // and openPage(String, Map).
        openPage(key, (Map<String, String>) null);
    }

    public static void jumpTo(String key) {
        openPage(key, (Map<String, String>) null);
    }

    /**
     * A page id, or a web address.
     */
    public static void openPage(String pageId) {
        openPage(pageId, (Map<String, String>) null);
    }

    public static void openPage(String pageId, String uid) {
        Map<String, String> args = new HashMap<>();
        args.put("uid", uid);
        openPage(pageId, args);
    }

    public static void openPage(String pageId, String uid, int fromType) {
        Map<String, String> args = new HashMap<>();
        args.put("uid", uid);
        args.put("from", String.valueOf(fromType));
        openPage(pageId, args);
    }

    public static void jump(JumpData.JumpUi jumpui) {
        openPage(jumpui);
    }

    public static void jumpTo(JumpData.JumpUi jumpui) {
        openPage(jumpui);
    }

    public static void openJump(JumpData.JumpUi jumpui) {
        openPage(jumpui);
    }

    public static void openJumpUi(JumpData.JumpUi jumpui) {
        openPage(jumpui);
    }

    public static void openPage(JumpData.JumpUi jumpui) {
        if (jumpui != null) {
            openPage(jumpui.page_id, jumpui.arguments);
        }
    }

    /**
     * A jump from a web page; context is that page.
     */
    public static void openPage(JumpData.JumpUi jumpui, Context context) {
        if (jumpui == null) {
            return;
        }
        // Here "share" matches in any case, and the web page's own context is used so DataManager
        // can return the result.
        if ("share".equalsIgnoreCase(jumpui.page_id)) {
            share(toShareParams(jumpui.arguments), context);
        } else {
            openPage(jumpui.page_id, jumpui.arguments);
        }
    }

    /**
     * Shares the picture imageRes (the promotion image a withdrawal asks to share); the result
     * comes back as share events.
     */
    public static void openPage(int imageRes, Context context) {
        // Without an Activity context nothing is shared.
        if (context instanceof Activity) {
            DataManager.getInstance().shareBitmap((Activity) context, ResourceUtils.getBitmap(imageRes), "", "", true,
                    imageRes);
        }
    }

    /**
     * Page ids: a web address, or arguments with "url", open the web page; "scan" calls "uid";
     * "chat", "call" and "send_call" are the call screen; "share" shares "link"; "withDraw",
     * "my_diamond", "other_setting" and the profile fields "age", "nickname", "mobile_num" open
     * their screens.
     */
    public static void openPage(String pageId, Map<String, String> args) {
        // A null or empty id is ignored.
        if (StringUtils.isEmpty(pageId)) {
            return;
        }
        // Web addresses are checked before the ids, so they never reach the switch. Only
        // lower-case scheme prefixes match.
        if (pageId.startsWith("http://") || pageId.startsWith("https://")) {
            startWeb(pageId);
            return;
        }
        String uid = args != null ? args.get("uid") : null;
        // The switch compares exactly: "Scan" or "CHAT" skip it and reach the url check below.
        switch (pageId) {
            case "scan":
                // A non-empty uid implies args is not null, so args.get("from") below cannot fail.
                if (!StringUtils.isEmpty(uid)) {
                    int fromType = 0;
                    String from = args.get("from");
                    // A missing or non-numeric "from" leaves fromType at 0.
                    if (StringUtils.isNumeric(from)) {
                        fromType = Integer.parseInt(from);
                    }
                    VideoGameManager.getSingleton().startCallFrom(uid, fromType);
                }
                return;
            case "chat":
            case "call":
            case "send_call":
                // The id itself becomes the call screen's "page" extra.
                navigateTo(pageId);
                return;
            case "share":
                // Uses the screen in front; with none, share() falls back to the system chooser.
                share(toShareParams(args), instance.getCurrentContext());
                return;
            case "withDraw":
                // Without args the withdraw screen opens with no "index" extra.
                start(VideoWithdrawActivity.class, extras("index", args != null ? args.get("index") : null));
                return;
            case "my_diamond":
                start(WndMyDiamond.class, null);
                return;
            case "other_setting":
                start(VideoOtherSettingActivity.class, null);
                return;
            case "age":
            case "nickname":
            case "mobile_num":
                openEditPage(pageId);
                return;
            default:
                break;
        }
        // Any other id opens the web page when a "url" argument is present. Missing title,
        // navigation or hiddenBack values are left out by extras().
        if (args != null && !StringUtils.isEmpty(args.get("url"))) {
            start(WebActivity.class, extras("url", args.get("url"), "title", args.get("title"),
                    "navigation", args.get("navigation"), "hiddenBack", args.get("hiddenBack")));
        } else {
            Logger.log("Navigator: unknown page " + pageId);
        }
    }

    // ---- sharing

    private static ShareParams toShareParams(Map<String, String> args) {
        ShareParams params = new ShareParams();
        // A copy, so later changes to the caller's map do not reach the share, and arguments is
        // never null.
        params.arguments = args != null ? new HashMap<>(args) : new HashMap<String, String>();
        return params;
    }

    /**
     * Shares a link ("link", with "title" and "desc") through the system share sheet; from a
     * screen through DataManager, which hands the sheet's result back (ShareResultEvent).
     */
    public static void share(ShareParams params, Context context) {
        if (params == null || params.arguments == null) {
            return;
        }
        // From a screen, DataManager runs the share and posts the result. Otherwise a plain
        // chooser opens with no result.
        if (context instanceof Activity) {
            DataManager.getInstance().share((Activity) context, null, params);
            return;
        }
        String title = params.arguments.get("title");
        String desc = params.arguments.get("desc");
        String link = params.arguments.get("link");
        // The text is desc, a newline, then link: "Join" and "L" give "Join\nL". With one of them
        // empty, the other stands alone; with both empty, the text is empty.
        StringBuilder text = new StringBuilder();
        if (!StringUtils.isEmpty(desc)) {
            text.append(desc);
        }
        if (!StringUtils.isEmpty(link)) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(link);
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        if (!StringUtils.isEmpty(title)) {
            send.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        Intent chooser = Intent.createChooser(send, title);
        // Started from the application context, so the chooser needs a new task.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MeowApp.getAppContext().startActivity(chooser);
    }
}
