/*
 * Bridges a video cell's click callbacks to the feed's named actions. Each default of
 * VGVideoListener forwards to one abstract action, so an implementer writes the actions once. An
 * implementer can also override a default, to give a click a different meaning.
 */
package com.brarano.app.ui.video.fragment;

import android.view.View;

import com.brarano.app.ui.video.view.VGVideoListener;

/**
 * What can be done from a video cell: play state, like, follow, open the owner's pages, the
 * "more" menu. The clicks of the cell ({@link VGVideoListener}) are routed to these actions.
 */
public interface VideoActionCallback extends VGVideoListener {

    void onPlayStart();

    void onPlayPause();

    void onPlayResume();

    void onPlayComplete();

    /**
     * Through onShareClick, canDelete receives the cell's isMe flag and vchat its shareType.
     */
    void showMoreMenu(View view, boolean canDelete, String uid, String vid, String vchat);

    /**
     * Through onLikeVideo, save receives the cell's revert flag unchanged.
     */
    void toggleLike(String vid, boolean save);

    void toggleFollow(String uid);

    void openUserPage(String uid);

    void goBack();

    void openChat(String uid);

    void openVideo(String from, String vid);

    void openVideoPage(String vid);

    void openRoom();

    void showPropDialog(String userId);

    @Override
    default void onLikeVideo(String vid, boolean revert) {
        toggleLike(vid, revert);
    }

    @Override
    default void onIconFollowClick(String uid) {
        toggleFollow(uid);
    }

    /**
     * Both follow clicks, the icon and the button, lead to the same toggle.
     */
    @Override
    default void onFollowClick(String uid) {
        toggleFollow(uid);
    }

    @Override
    default void onShareClick(View view, boolean isMe, String uid, String vid, String shareType) {
        showMoreMenu(view, isMe, uid, vid, shareType);
    }

    @Override
    default void onAvatarClick(String uid) {
        openUserPage(uid);
    }

    @Override
    default void onChatClick(String uid) {
        openChat(uid);
    }

    @Override
    default void onMessageClick(String uid) {
        openChat(uid);
    }

    @Override
    default void onBackClick() {
        goBack();
    }

    /**
     * The video id is dropped; only the user id reaches the prop dialog.
     */
    @Override
    default void onBuyClick(String uid, String vid) {
        showPropDialog(uid);
    }

    @Override
    default void onPlayEnded() {
        onPlayComplete();
    }

    /**
     * A replay is treated as a fresh start of playback.
     */
    @Override
    default void onReplay() {
        onPlayStart();
    }

    /**
     * These clicks do nothing unless an implementer overrides them.
     */
    @Override
    default void onPriceClick() {
    }

    @Override
    default void onAddVideoClick() {
    }

    @Override
    default void onSignatureClick() {
    }
}
