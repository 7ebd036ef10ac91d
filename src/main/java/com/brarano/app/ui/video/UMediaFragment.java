/*
 * Shows one media item in a fragment. If the item has a remote or local video URL, the fragment
 * shows the video player with a thumbnail cover; otherwise it shows a still image. The item is
 * stored in the "item" argument and read back in onViewCreated, after which refreshIfVisible
 * starts playback when the fragment is user-visible and updates the cover. The player field also
 * serves as the prepared flag: while it is null the next play builds and starts the player, once
 * it is set play only resumes, and releasePlayer clears it when the view is destroyed. Hiding or
 * pausing the fragment only pauses playback.
 */
package com.brarano.app.ui.video;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brarano.app.R;
import com.brarano.app.analytics2.Logger;
import com.brarano.app.data.media.MediaBean;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.ui.base.BaseFragment;
import com.brarano.app.ui.video.view.UriVideoOptionBuilder;
import com.brarano.app.ui.video.view.VGNormalGsyVideoView;
import com.brarano.app.util.StringUtils;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.io.File;

public class UMediaFragment extends BaseFragment {

    RelativeLayout rlImage;
    ImageView ivImg;
    VGNormalGsyVideoView videoView;
    private Unbinder unbinder;
    private MediaBean.MediaItem mediaItem;
    private boolean viewCreated = false;
    
    /**
     * Holds the built option builder. A non-null value means the player is already set up for the
     * current view, so prepareVideo resumes instead of rebuilding.
     */
    GSYVideoOptionBuilder player;


    private void refreshView() {
        updateCover();
    }

    private void playVideo() {
        prepareVideo();
    }


    /**
     * video_url is used whenever it is not null, and local_video_url is the fallback. For example,
     * with video_url null and local_video_url "/sdcard/a.mp4", the local path is what gets played.
     */
    private void prepareVideo() {
        if (hasMedia()) {
            String url = mediaItem.video_url;
            if (url == null) {
                url = mediaItem.local_video_url;
            }

            if (url != null && url.length() > 0) {
                if (player == null) {
                    Uri contentUri = null;
                    // 非网络地址按本地文件播放
                    if (url != null && !url.contains("http")) {
                        try {
                            contentUri = Uri.fromFile(new File(url));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The show type is a static setting shared by every GSY player, so it is reset
                    // to the default on each first build and not left as another screen (such as
                    // the full-screen intro player) set it.
                    GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);

                    UriVideoOptionBuilder builder = new UriVideoOptionBuilder();
                    builder.setIsTouchWiget(false)
                            .setVideoTitle("").setCacheWithPlay(true)
                            .setRotateViewAuto(false)
                            .setHideKey(true)
                            .setLooping(false)
                            .setNeedShowWifiTip(false)
                            .setShowFullAnimation(false)
                            .setShowPauseCover(false)
                            .setSoundTouch(false)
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
                            });
                    if (contentUri != null) {
                        builder.setUri(contentUri);
                    } else {
                        builder.setUrl(url);
                    }
                    // build applies the options to videoView before startPlay runs, so the view is
                    // configured before playback begins.
                    builder.build(videoView);

                    player = builder;
                    videoView.startPlay();
                } else {
                    // Second and later calls reuse the existing setup and only resume.
                    videoView.resumePlay();
                }
            }
        }
    }

    /**
     * True when there is an item with at least one non-empty video URL. This decides video versus
     * image in updateCover and guards every play, pause and release.
     */
    private boolean hasMedia() {
        return mediaItem != null && (!StringUtils.isEmpty(mediaItem.video_url) || !StringUtils.isEmpty(mediaItem.local_video_url));
    }
    
    /**
     * Before onViewCreated has bound the views, the view fields are still null, so this returns
     * false and does nothing. Playback starts only when the inherited userVisible flag is set, but
     * the cover is refreshed in either case.
     */
    private boolean refreshIfVisible() {
        if (!viewCreated) {
            return false;
        } else {
            if (userVisible) {
                playVideo();
            }
            refreshView();
            return true;
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    private void releasePlayer() {
        Logger.logSimple("UMediaFragmentisVisible=" + userVisible);
        // Release happens only for items with a video. The null check on videoView covers calls
        // made after unbinding. Clearing player makes the next prepareVideo build the player
        // again.
        if (hasMedia())
        if (videoView != null) {
            videoView.release();
            player = null;
        }
    }

    @Override
    protected void onFragmentHidden() {
        // The cover is refreshed only while views are bound, because updateCover touches videoView
        // and rlImage without null checks.
        if (viewCreated && unbinder != null) {
            refreshView();
        }
        if (videoView != null) {
            if (hasMedia())
            videoView.pausePlay();
        }
    }

    @Override
    protected void onFragmentShown() {
        super.onFragmentShown();
        refreshIfVisible();
    }

    private void updateCover() {
        String imgUrl = null;
        String videoUrl = null;
        // Video branch: the thumbnail comes from thumbnails_url, or from local_thumbnails_url when
        // that is null. It is loaded into the player's own cover image, with 0 as the third
        // argument.
        if (hasMedia()) {
            videoView.setVisibility(View.VISIBLE);
            rlImage.setVisibility(View.GONE);

            if (mediaItem != null) {
                videoUrl = mediaItem.thumbnails_url;
            }
            if (videoUrl == null) {
                videoUrl = mediaItem.local_thumbnails_url;
            }
            ImageLoader.getInstance().loadIntoView(videoView.getCoverImage(), videoUrl, 0);
        } else {
            // Image branch: img_url is used, falling back to local_img_url. Both stay null when
            // there is no item, and that null is passed to displayUrl.
            videoView.setVisibility(View.GONE);
            rlImage.setVisibility(View.VISIBLE);

            if (mediaItem != null) {
                imgUrl = mediaItem.img_url;
            }
            if (imgUrl == null && mediaItem != null) {
                imgUrl = mediaItem.local_img_url;
            }
            ImageLoader.getInstance().displayUrl(ivImg, imgUrl);
        }
    }

    /**
     * The item goes into both the field and the "item" argument. Only the argument survives the
     * fragment being recreated, and onViewCreated reads it back. A null item leaves the key out of
     * the bundle, so the later lookup gives null and hasMedia is false.
     */
    public static UMediaFragment newInstance(MediaBean.MediaItem item) {
        UMediaFragment newFrgment = new UMediaFragment();
        Bundle bundle = new Bundle();
        if (item != null) {
            bundle.putSerializable("item", item);
        }
        newFrgment.mediaItem = item;
        newFrgment.setArguments(bundle);

        return newFrgment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_umedia, null);
        return root;
    }

    /**
     * The player is released before unbinding, while releasePlayer still finds videoView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releasePlayer();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
            viewCreated = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            // Pauses only when the fragment is user-visible and the item has a video, which are
            // the same conditions under which prepareVideo could have started it.
            if (userVisible && hasMedia()) {
                videoView.pausePlay();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        viewCreated = true;

        // Re-reads the item from the arguments after binding and replaces whatever the field held,
        // so it must run before refreshIfVisible uses mediaItem.
        mediaItem = (MediaBean.MediaItem) getArguments().getSerializable("item");

        refreshIfVisible();

    }
}
