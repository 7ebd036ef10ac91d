/*
 * Base for video profile views: it keeps the user and video data shown (uid, vid, URLs, name,
 * type, flags) and the VGVideoListener that subclasses call on taps. Each constructor runs the
 * RelativeLayout setup and then the subclass's initView, so subclasses build their children during
 * construction. The setters here only store values, and subclasses override them to update views
 * as well.
 */
package com.brarano.app.ui.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The flags start false and the strings null until their setters are called.
 */
public abstract class VGVideoView extends RelativeLayout implements VideoPlayerControls, VideoInfoSetter {

	protected int age;
	private String countryName;
	protected boolean isMe = false;
	protected boolean isShowChat = false;
	protected VGVideoListener listener;
	private String location;
	protected String nickName;
	protected String thumbUrl;
	protected String uid;
	protected String vid;
	protected String videoUrl;
	protected int videoType;

	public VGVideoView(Context context) {
		super(context);
		// initView runs before the subclass is fully constructed, so a subclass field with an
		// initializer would be reset after initView assigns it.
		initView(context);
	}

	public VGVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public VGVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	public VGVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initView(context);
	}

	protected abstract int getLayoutId();

	protected abstract void initView(Context context);

	public int getAge() {
		return age;
	}

	public String getCountryName() {
		return countryName;
	}

	public String getLocation() {
		return location;
	}

	public String getNickName() {
		return nickName;
	}

	public String getThumbUrl() {
		return thumbUrl;
	}

	public String getUid() {
		return uid;
	}

	public String getVid() {
		return vid;
	}

	public int getVideoType() {
		return videoType;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	/**
	 * Ignores the value; VGVideoPlayerView's override only delegates here.
	 */
	@Override
	public void setIsCanChangeMyInfo(boolean isCanChangeMyInfo) {
	}

	public void setIsMe(boolean isMe) {
		this.isMe = isMe;
	}

	@Override
	public void setIsShowChat(boolean isShowChat) {
		this.isShowChat = isShowChat;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setNickName(String nickname) {
		nickName = nickname;
	}

	public void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	@Override
	public void setVGPhotoListener(VGVideoListener listener) {
		this.listener = listener;
	}

	public void setVideoId(String vid) {
		// The id stored here is what getVid returns for like, buy and share callbacks.
		this.vid = vid;
	}

	public void setVideoType(int videoType) {
		this.videoType = videoType;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

}
