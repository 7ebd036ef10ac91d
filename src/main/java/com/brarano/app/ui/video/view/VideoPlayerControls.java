package com.brarano.app.ui.video.view;

/**
 * What the feed adapter sets on a video cell when it is created: the click listener and which
 * parts of the overlay are shown.
 */
public interface VideoPlayerControls {

	/**
	 * Set with the flags below when the feed adapter creates the cell; each setHide call with true
	 * hides that part.
	 */
	void setVGPhotoListener(VGVideoListener listener);

	void setIsCanChangeMyInfo(boolean isCanChangeMyInfo);

	void setIsShowChat(boolean isShowChat);

	void setHideTop(boolean hide);

	void setHideBack(boolean hide);

	void setHideMore(boolean hide);

	void setHideAddVideo(boolean hide);
}
