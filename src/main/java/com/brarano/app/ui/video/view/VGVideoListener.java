/*
 * Callbacks a video profile view uses to report taps and playback events to its host, with the
 * user id uid and video id vid where they apply.
 */
package com.brarano.app.ui.video.view;

import android.view.View;

public interface VGVideoListener {
	void onReplay();

	void onFollowClick(String uid);

	void onBuyClick(String uid, String vid);

	/**
	 * VGVideoPlayerView passes revert false for a double tap on the video and true for a tap on
	 * the like button.
	 */
	void onLikeVideo(String vid,boolean revert);

	void onShareClick(View view, boolean isMe, String uid, String vid, String shareType);

	void onPriceClick();

	void onAvatarClick(String uid);

	void onAddVideoClick();

	void onIconFollowClick(String uid);

	void onSignatureClick();

	void onChatClick(String uid);

	void onPlayEnded();

	void onMessageClick(String uid);

	void onBackClick();
}
