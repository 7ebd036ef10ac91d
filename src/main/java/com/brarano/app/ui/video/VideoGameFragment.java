/*
 * Shows one anchor profile as a header image with a looping video behind it. When the page is
 * visible it fills in the name, location, intro, rating and tags; otherwise it collapses to the
 * header image alone. Two flags gate the work: viewCreated is true while views are bound, and
 * visible follows show and hide. initIfReady does nothing until views exist, then starts the video
 * if visible and refreshes the fields. A single IjkMediaPlayer is built in playUrl and started
 * from onPrepared. It is released on hide, pause, view destruction or an upload event of type 1,
 * and taps on two views become ClickEvent posts on the default EventBus.
 */
package com.brarano.app.ui.video;

import android.graphics.drawable.Drawable;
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

import com.brarano.app.R;
import com.brarano.app.analytics2.Logger;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.ui.base.BaseFragment;
import com.brarano.app.ui.dialog.DialogCallback2;
import com.brarano.app.ui.dialog.GameDialogHelper;
import com.brarano.app.ui.videogame.VideoGameActivity;
import com.brarano.app.ui.widget.TagGroup;
import com.brarano.app.util.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class VideoGameFragment extends BaseFragment implements
        IMediaPlayer.OnPreparedListener, IMediaPlayer.OnVideoSizeChangedListener,
        IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnInfoListener, IMediaPlayer.OnErrorListener {
    /**
     * Set by ButterKnife.bind in onViewCreated and cleared in onDestroyView, so it is non-null
     * exactly while the view fields are bound.
     */
    private Unbinder unbinder;
    SurfaceView surfaceView;
    ImageView ivBgHeader;
    TextView tvUploadCover;
    TextView tvName;
    TextView tvLocation;
    View viewLine;
    TextView tvIntro;
    LinearLayout layoutJudgeSelect;
    RatingBar ratingbar;
    TextView tvJudgePeopleNum;
    TagGroup tagView;

    /**
     * newInstance sets this directly, but onViewCreated replaces it with the copy read from the
     * arguments.
     */
    private AnchorProfile user;

    /**
     * The only player; it is null when nothing is loaded, and playUrl releases any previous one
     * before building a new one.
     */
    private IjkMediaPlayer mPlayer;
    /**
     * Must be true before initIfReady touches any view; it goes false again when the binding is
     * cleared.
     */
    private boolean viewCreated;
    /**
     * True between onFragmentShown and onFragmentHidden; onPrepared and the type 2 upload event
     * will not start playback while it is false.
     */
    private boolean visible;

    /**
     * Type 1 is posted when the rating row is tapped and type 2 when the upload-cover label is
     * tapped.
     */
    public static class ClickEvent {
        private int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    private void playVideo() {
        // Without a profile nothing plays; a blank URL is filtered again in playUrl.
        if(user != null){
            playUrl(user.getVideoUrl());
        }
    }

    /**
     * Stops, detaches the surface and frees the player, then nulls the field so surfaceChanged and
     * later calls see no player; does nothing when none exists.
     */
    private void releasePlayer() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.setDisplay(null);
            mPlayer.release();
            mPlayer = null;
        }
    }

    private IjkMediaPlayer getMediaPlayer() {
        return mPlayer;
    }

    private void showHeaderOnly(){
        // Clears any margins set by adjustVideoView, which can be negative, so the surface returns
        // to its parent's size.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)surfaceView.getLayoutParams();
        lp.setMargins(0,0,0,0);
        surfaceView.setLayoutParams(lp);

        tvUploadCover.setVisibility(View.GONE);
        tvName.setVisibility(View.GONE);
        tvLocation.setVisibility(View.GONE);
        viewLine.setVisibility(View.GONE);
        tvIntro.setVisibility(View.GONE);
        layoutJudgeSelect.setVisibility(View.GONE);
        tagView.setVisibility(View.GONE);

        // No URL is passed, so only the default drawable is shown.
        ivBgHeader.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().loadIntoView(ivBgHeader, null,  R.drawable.user_head_default_progressbar_bg);
    }

    private void startVideo() {
        initVideo();
    }

    private void initVideo() {
        Logger.logSimple("VideoGameFragment1" + "initVideo " + "userid=" + (user != null ? user.getUserId() : "") + "," +
                "isVisible=" + visible);

        playVideo();
    }

    /**
     * Called from both onViewCreated and onFragmentShown, so whichever runs last does the setup.
     * refreshView runs even when hidden so the header-only branch still applies.
     */
    private boolean initIfReady() {
        if (!viewCreated) return false;
        if (visible)
            startVideo();
        refreshView();
        return true;
    }

    private void releaseVideo() {
        Logger.logSimple("VideoGameFragment1" + "releaseVideo " + "userid=" + (user != null ? user.getUserId() : "") + "," +
                "isVisible=" + visible);

        releasePlayer();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        viewCreated = true;
        // The key is absent when newInstance got a null profile, which leaves user null here.
        user = (AnchorProfile)getArguments().getSerializable("user");

        initIfReady();
    }

    private void refreshView(){
        String headImgUrl = null;
        // The header URL is read before the visibility check because both branches load it.
        if (user != null) {
            headImgUrl = user.getHeadImgUrl();
        }
        if (user != null && visible) {
            boolean authenticate = user.isSelf();
            String name = user.getName();
            String location = user.getLocation();
            String intro = user.getIntro();
            float ratingStar = user.getRatingStar();
            String appraise = user.getAppraiseCount();
            String[] arrayTags = user.getTags();

            ivBgHeader.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadIntoView(ivBgHeader, headImgUrl,  R.drawable.user_head_default_progressbar_bg);

            // Only the own profile shows the upload label; INVISIBLE keeps its space in the layout
            // for other profiles.
            if (authenticate) {
                tvUploadCover.setVisibility(View.VISIBLE);
            } else {
                tvUploadCover.setVisibility(View.INVISIBLE);
            }
            if (name == null) {
                name = "";
            }
            tvName.setText(name);
            tvName.setVisibility(View.VISIBLE);

            if (!StringUtils.isEmpty(location)) {
                tvLocation.setText(location);
                tvLocation.setVisibility(View.VISIBLE);
            } else {
                tvLocation.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(intro)) {
                tvIntro.setText(intro);
            } else {
                tvIntro.setText(R.string.there_is_no_personality_signature_yet);
            }

            if (authenticate) {
                // setCompoundDrawables draws with the drawable's current bounds, so they are set
                // to its minimum size first.
                Drawable drawable1 = getResources().getDrawable(R.drawable.ic_user_head_edit);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                tvIntro.setCompoundDrawables(null, null, drawable1, null);
                tvIntro.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog edits the manager's self user, not this fragment's copy; the
                        // text comes back under "input" and is passed to updateIntro.
                        AnchorProfile user = VideoGameManager.getSingleton().getSelfUser();
                        GameDialogHelper.showEditIntroDialog(getActivity(), user, new DialogCallback2() {
                            @Override
                            public void onResult(int requestCode, DialogAction action) {
                                String familiarInfo = action.getValue("input", String.class);
                                UserProfileManager.getSingleton().updateIntro(familiarInfo);
                            }
                        });
                    }
                });
            } else {
                // refreshView can run again on the same views for a profile that is not one's own,
                // so the edit icon and listener are removed.
                tvIntro.setCompoundDrawables(null, null, null, null);
                tvIntro.setOnClickListener(null);
            }

            tvIntro.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
            layoutJudgeSelect.setVisibility(View.VISIBLE);
            ratingbar.setRating(ratingStar);
            // A missing or empty count is shown as "0".
            if (StringUtils.isEmpty(appraise)) {
                appraise = "0";
            }
            tvJudgePeopleNum.setText(appraise);
            tagView.setTags(arrayTags);
            tagView.setVisibility(View.VISIBLE);
        } else {
            tvUploadCover.setVisibility(View.GONE);
            tvName.setVisibility(View.GONE);
            tvLocation.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
            tvIntro.setVisibility(View.GONE);
            layoutJudgeSelect.setVisibility(View.GONE);
            tagView.setVisibility(View.GONE);

            ivBgHeader.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadIntoView(ivBgHeader, headImgUrl,  R.drawable.user_head_default_progressbar_bg);
        }
    }

    /**
     * Only replaces the field; nothing is redrawn, and onViewCreated overwrites it from the
     * arguments.
     */
    public void setUser(AnchorProfile user) {
        this.user = user;
    }

    public static VideoGameFragment newInstance(AnchorProfile user) {
        VideoGameFragment newFragment = new VideoGameFragment();
        Bundle mbundle = new Bundle();
        // A null profile is not stored, so onViewCreated later reads null.
        if(user != null) {
            mbundle.putSerializable("user", user);
        }
        newFragment.user = user;
        newFragment.setArguments(mbundle);
        return newFragment;
    }

    private void playUrl(String path) {
        // This brace-less if governs the whole try, so a blank path leaves any current player
        // untouched.
        if(!StringUtils.isBlank(path))
        try {
            if (getMediaPlayer() != null) {
                releasePlayer();
            }

            SurfaceHolder holder = surfaceView.getHolder();
            // surfaceChanged attaches whichever player is current when the surface becomes ready
            // or resizes, covering the case where setDisplay below ran before the surface existed.
            holder.addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                           int height) {
                    Log.e("VideoGameFragment1", "surfaceChanged");
                    if (getMediaPlayer() != null) {
                        getMediaPlayer().setDisplay(holder);
                    }
                }

                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    Log.e("VideoGameFragment1", "surfaceCreated");
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    Log.e("VideoGameFragment1", "surfaceDestroyed");

                }
            });

            mPlayer = new IjkMediaPlayer();
            mPlayer.setOnCompletionListener(this);
            mPlayer.setOnInfoListener(this);
            mPlayer.setOnErrorListener(this);
            mPlayer.setOnPreparedListener(this);
            mPlayer.setDisplay(holder);
            mPlayer.setOnVideoSizeChangedListener(this);
            // Looping keeps the clip replaying until the player is released.
            mPlayer.setLooping(true);

            mPlayer.setDataSource(path);

            // Preparation is asynchronous; playback begins in onPrepared.
            mPlayer.prepareAsync();
        } catch (Exception e) {
            // Any failure during setup releases the partly built player so mPlayer does not keep
            // it.
            e.printStackTrace();
            if (getMediaPlayer() != null) {
                releasePlayer();
            }
        }
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        // A player that finishes preparing while hidden is left unstarted.
        if (visible) {
            if (iMediaPlayer != null) {
                // Video dimensions are only known after preparation, so sizing happens here.
                adjustVideoView(iMediaPlayer, surfaceView);
                iMediaPlayer.start();
            }
        }
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sar_num, int sar_den) {

    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
        return false;
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int i1) {
        // The header image covers the surface until the first frame is drawn, then is hidden to
        // reveal the video.
        if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            ivBgHeader.setVisibility(View.GONE);
        }
        return false;
    }

    // Sets margins on the surface so the video keeps its aspect ratio.
    protected void adjustVideoView(IMediaPlayer player, SurfaceView svVideo) {

        if (player != null && svVideo != null) {
            int vwidth = player.getVideoWidth();
            int vheight = player.getVideoHeight();
            int swidth = svVideo.getMeasuredWidth();
            int sheight = svVideo.getMeasuredHeight();
            // An unmeasured surface or an unknown video size skips the adjustment.
            if (swidth <= 0 || sheight <= 0 || vwidth <= 0 || vheight <= 0) {
                return;
            }

            float scaleW = (float) swidth * 1.0f / vwidth;
            float scaleH = (float) sheight * 1.0f / vheight;
            int wm = 0;
            int hm = 0;
            // Uses the larger scale so the video covers both directions, giving margins of zero or
            // less that stretch the surface past its parent on one axis and crop the overflow.
            // Example: a 1080x1920 surface and a 1280x720 video give scaleW 0.84375 and scaleH
            // about 2.667, so wm = (1080 - 3413.3) / 2, truncated to -1166, and hm = 0.
            if (scaleW >= scaleH) {
                hm = (int) ((sheight - (float) vheight * scaleW) / 2.f);
            } else {
                wm = (int) ((swidth - (float) vwidth * scaleH) / 2.f);
            }

            Log.e("VideoGameFragment1", "ajustView " +

                    "width=" + vwidth +
                    ",height=" + vheight +
                    ", swidth=" + swidth +
                    ", sheight=" + sheight +
                    ",wm=" + wm +
                    ",hm=" + hm);
            // Matching aspect ratios give zero margins, and the layout is left alone;
            // showHeaderOnly is what resets them.
            if (hm != 0 || wm != 0) {

                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) svVideo.getLayoutParams();
                lp.setMargins(wm, hm, wm, hm);
                svVideo.setLayoutParams(lp);
                svVideo.requestLayout();
            }
        }
    }

    @Override
    protected void onFragmentShown() {
        super.onFragmentShown();
        // Set before initIfReady so the video starts and the full profile is shown.
        visible = true;
        initIfReady();
    }

    @Override
    protected void onFragmentHidden() {
        // Cleared first so a pending onPrepared will not start playback.
        visible = false;
        if (viewCreated) {
            // Views are gone after onDestroyView, so the layout is only touched while bound.
            if (unbinder != null) {
                showHeaderOnly();
            }
        }
        releaseVideo();
    }

    @Override
    public void onPause() {
        // Releases the player on pause but leaves visible unchanged.
        super.onPause();
        releaseVideo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_user_head, null);
        return view;
    }

    /**
     * Reached through the binding's click listener on the rating row.
     */
    public void onClickTvJudgePeopleNum() {
        ClickEvent e = new ClickEvent();
        e.setType(1);
        EventBus.getDefault().post(e);
    }

    /**
     * Reached through the binding's click listener on the upload-cover label.
     */
    public void onTvUploadCover() {
        ClickEvent e = new ClickEvent();
        e.setType(2);
        EventBus.getDefault().post(e);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every view field, so viewCreated is cleared with it and initIfReady
        // refuses to run until the view is recreated.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
            viewCreated = false;
        }
        // The player is released whether or not a binding existed.
        releaseVideo();
    }

    /**
     * Delivered on the main thread because it touches the player and views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadVideoEvent(VideoGameActivity.UploadVideoEvent e) {
        if(e == null)
            return;
        // Type 1 drops the current player; type 2 plays the event's path, but only for one's own
        // profile while visible; other types are ignored.
        switch (e.getType()) {
            case 1:
                releaseVideo();
                break;
            case 2:
                if(visible && user != null && user.isSelf()){
                    playUrl(e.getVideoPath());
                }
                break;
        }
    }
}
