/*
 * Implements the video action and player callbacks for a feed. attach stores a context and
 * registers with the default EventBus, and unregister releases it. The event handlers turn
 * contact, share, profile and comment events into onRelationChanged or onVideoChanged calls. Those
 * two methods, the playback callbacks, stopPlayback and loadData are empty here, so any behavior
 * for them comes from an overriding subclass. The remaining methods act directly: showMoreMenu
 * builds a drop-down of share, collect, chat, block and report actions, and the toggle and open
 * methods validate their ids before calling contact, comment and navigation helpers.
 */
package com.brarano.app.ui.video.fragment;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.brarano.app.R;
import com.brarano.app.analytics2.AppConstants;
import com.brarano.app.core.MeowApp;
import com.brarano.app.data.BlackListManager;
import com.brarano.app.data.CommentManager;
import com.brarano.app.data.ContactManager;
import com.brarano.app.data.model.FriendInfo;
import com.brarano.app.data.share.DataManager;
import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.VideoListManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.logic.videogame.model.ChatSession;
import com.brarano.app.logic.videogame.model.ShortVideo;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.MainTabActivity;
import com.brarano.app.ui.dialog.DialogCallback;
import com.brarano.app.ui.dialog.DialogHelper;
import com.brarano.app.ui.video.view.VGVideoListener;
import com.brarano.app.ui.widget.ActionMenu;
import com.brarano.app.ui.widget.ActionMenuItem;
import com.brarano.app.util.DensityUtils;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.util.StringUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoActionDelegate implements VideoActionCallback, VGVideoListener {
    /**
     * Null until attach. showBlockDialog calls methods on it without a check, so the block action
     * needs attach to have run first.
     */
    private Context context;

    public void attach(Context context) {
        this.context = context;
        // The check avoids the exception EventBus throws on a second registration. A repeated
        // attach still replaces the stored context.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unregister() {
        // The check makes a call before attach, or a second call, do nothing.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPlayStart() {

    }

    @Override
    public void onPlayPause() {

    }

    /**
     * Runs on the posting thread, unlike the other subscribers, which run on the main thread.
     * Events with a null uid are dropped, and actions 135 and 136 forward the uid.
     */
    @Subscribe
    public void onRecvRelation(ContactManager.ContactEvent event) {
        if (event.uid != null) {
            switch (event.getAction()) {
                case 136:
                case 135:
                    onRelationChanged(event.uid);
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareEvent(DataManager.ShareEvent event) {
        if (event == null)
            return;
        switch (event.getAction()) {
            // Action 167 reports a change with a null id, meaning no single video is named.
            case 167:
                onVideoChanged(null);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserProfileMgrEvent(UserProfileManager.UserInfoEvent event) {
        if (event == null) {
            return;
        }

        // Negative actions are skipped. Unlike onRecvRelation, action 81 forwards event.uid
        // without checking it for null.
        if (event.getAction() >= 0) {
            switch (event.getAction()) {
                case 81:
                    onRelationChanged(event.uid);
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoCommentEvent(CommentManager.CommentListEvent event) {
        if (event == null)
            return;
        switch (event.getAction()) {
            // All three comment actions forward the event's video id as the changed video.
            case 161:
            case 162:
            case 164:
                onVideoChanged(event.videoId);
                break;
        }
    }

    @Override
    public void onPlayResume() {

    }

    @Override
    public void onPlayComplete() {

    }

    public void onRelationChanged(String uid) {

    }

    public void onVideoChanged(String id) {

    }

    public void stopPlayback() {

    }

    public void loadData() {

    }

    @Override
    public void showMoreMenu(final View view,
                  final boolean canDelete,
                  final String uid,
                  final String vid,
                  final String vchat) {
        // The keys match those given to createMenuItem: 0 shares, 1 collects into vchat, 2 opens a
        // private chat, 3 opens the report page and 4 asks to block. Share and collect send a bare
        // ShortVideo that carries only the id.
        ActionMenu.ActionMenuListener actionMenuListener = new ActionMenu.ActionMenuListener() {
            @Override
            public void onMenuItemClick(ActionMenu actionMenu, int id, int key) {
                switch (key) {
                    case 0:
                        if (!StringUtils.isEmpty(vid)) {
                            ShortVideo item = new ShortVideo();
                            item.id = vid;
                            VideoListManager.getSingleton().shareVideo(item);
                        }
                        break;
                    case 1:
                        if (!StringUtils.isEmpty(vid)) {
                            ArrayList<ShortVideo> list =
                                    new ArrayList<>();
                            ShortVideo item = new ShortVideo();
                            item.id = vid;
                            list.add(item);
                            VideoListManager.getSingleton().collectVideos(vchat, list);
                        }
                        break;
                    case 2: // 私聊
                        if (!StringUtils.isEmpty(uid)) {
                            // The video type depends on whether the context is the main tab
                            // activity (see getVideoType).
                            Navigator.openPrivateChat(uid, getVideoType(), null, vid);
                        }
                        break;
                    case 3:
                        Navigator.openWebPage(AppConstants.REPORT_URL);
                        break;
                    case 4: // 拉黑
                        // Unlike the other keys, blocking does not check uid for emptiness before
                        // the dialog appears.
                        showBlockDialog(uid);
                        break;
                    default:
                        break;
                }
            }
        };

        ActionMenu actionMenu =
                new ActionMenu(getContext(), 1);
        // With canDelete the menu offers report, share and collect. Otherwise it offers chat,
        // block and report, so report is present either way.
        if (canDelete) {
            actionMenu.addItem(createMenuItem(3, R.string.action_report, R.drawable.action_report),
                    R.layout.menu_video_user_self);
            actionMenu.addItem(createMenuItem(0, R.string.dialog_share, R.drawable.dialog_share),
                    R.layout.menu_video_user_self);
            actionMenu.addItem(createMenuItem(1, R.string.btn_collect, R.drawable.btn_collect),
                    R.layout.menu_video_user_self);
        } else {
            actionMenu.addItem(createMenuItem(2, R.string.chat_str, R.drawable.chat_str),
                    R.layout.menu_video_user_self);
            actionMenu.addItem(createMenuItem(4, R.string.action_block, R.drawable.action_block),
                    R.layout.menu_video_user_self);
            actionMenu.addItem(createMenuItem(3, R.string.action_report, R.drawable.action_report),
                    R.layout.menu_video_user_self);
        }

        actionMenu.setShowDivider(false);
        actionMenu.setShowArrow(false);
        // The width is a fixed 140 dp converted to pixels, and the transparent background leaves
        // only the item layouts visible.
        actionMenu.setWidth(DensityUtils.dp2px(140.0F));
        actionMenu.setBackgroundRes(R.drawable.transparent);
        actionMenu.setOnMenuItemClickListener(actionMenuListener);
        actionMenu.showAsDropDown(view);
    }

    private void showBlockDialog(final String uid) {
        DialogCallback dialogCallback = new DialogCallback() {
            @Override
            public void onSelect(int which, int dialogId, int code) {

            }

            @Override
            public void onClick(int which,
                          int dialogId) {
                // Only button index 0 adds the uid to the block list; any other button closes the
                // dialog without effect.
                if (which == 0) {
                    BlackListManager.getInstance().addToBlackList(uid);
                }
            }
        };
        DialogHelper.showDialog(context, dialogCallback,
                context.getString(R.string.str_action_clear_tip),
                context.getString(R.string.action_block), context.getString(R.string.dialog_option_ok), 0);
    }

    /**
     * 按所在页面选择视频类型
     */
    private String getVideoType() {
        // A context that is not MainTabActivity, including a null one (instanceof is false for
        // null), gives typeTwo.
        return getContext() instanceof MainTabActivity ? VideoGameManager.typeOne : VideoGameManager.typeTwo;
    }

    private ActionMenuItem createMenuItem(int key, int title,
                                          int drawable) {
        ActionMenuItem item =
                new ActionMenuItem(key, ResourceUtils.getString(title), null);
        // A drawable id of 0 or less means no icon is set.
        if (drawable > 0) {
            item.setIcon(ResourceUtils.getDrawable(drawable));
        }
        return item;
    }

    @Override
    public void toggleLike(String vid,
                  boolean save) {
        if (vid != null) {
            // An unliked video is always liked, whatever save is. A liked one is unliked only when
            // save is true. So with save false the call can add a like but never remove one.
            if (!CommentManager.getInstance().isLiked(vid)) {
                CommentManager.getInstance().like(vid);
            } else {
                if (save) {
                    CommentManager.getInstance().unlike(vid);
                }
            }
        }
    }

    @Override
    public void toggleFollow(String uid) {
        if (!StringUtils.isEmpty(uid)) {
            // Following means unfollow. Otherwise the follow carries uid, nickname and header from
            // the cached profile, or only the uid when no profile is cached.
            if (ContactManager.getSingleton().isFollowing(uid)) {
                ContactManager.getSingleton().unfollow(uid);
            } else {
                AnchorProfile profile =
                        UserProfileManager.getSingleton().getProfile(uid);
                FriendInfo info = new FriendInfo();
                if (profile != null) {
                    info.uid = profile.getUid();
                    info.nickName = profile.getNickName();
                    info.headerUrl = profile.getHeaderUrl();
                } else {
                    info.uid = uid;
                }
                ContactManager.getSingleton().follow(info);
            }
        }
    }

    @Override
    public void openUserPage(String uid) {
        if (!StringUtils.isEmpty(uid)) {
            Navigator.openUserPage(uid);
        }
    }

    @Override
    public void goBack() {
        if (getContext() != null) {
            // This check alone already rules out null. Any context that is not an Activity ignores
            // goBack.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        }
    }

    @Override
    public void openChat(String uid) {
        if (!StringUtils.isEmpty(uid)) {
            AnchorProfile anchor = UserProfileManager.getSingleton().getProfile(uid);
            // Without a cached profile for uid, no chat opens.
            if (anchor != null) {
                ChatSession chat = ChatSession.fromMessage(anchor);
                Navigator.openChat(chat);
            }
        }
    }

    @Override
    public void openVideo(String from,
                  String vid) {
        // Both the source and the video id must be non-empty, or nothing opens.
        if (!StringUtils.isEmpty(from) && !StringUtils.isEmpty(vid)) {
            Navigator.openVideo(from, vid);
        }
    }

    @Override
    public void openVideoPage(String vid) {
        if (!StringUtils.isEmpty(vid)) {
            // The video page is always opened with the fixed source "scan" and the value 3.
            Navigator.openVideoPage("scan", vid, 3);
        }
    }

    @Override
    public void openRoom() {
        // The uid comes from the application object, not from a parameter, so this always enters
        // the room for the app's own uid.
        String uid = MeowApp.getInstance().getUid();
        // Blank uids are ignored.
        if (!StringUtils.isBlank(uid)) {
            Navigator.enterRoom(uid, "2", null);
        }
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void showPropDialog(String userId) {
        // The fixed type "Private_Video" is the same one the feed fragment's presenter passes when
        // it shows its card dialog.
        String propType = "Private_Video";
        Navigator.showPropDialog(userId, propType);
    }
}
