/*
 * Plays one video on a loop and shows its diamond amount, purchase text and, for hosts, a save
 * button. Input comes from intent extras in getExtra: a JSON ChatMessage, the diamond, buyed and
 * sourceType values, and fallback thumbnail and video URLs. The message's media, when present,
 * replaces those URLs. initVideo registers with CallManager, requests the stored message for the
 * video URL, configures the player, then lays out the UI through refreshView. A save request goes
 * to VideoListManager, and its VideoListEvent reply updates the button. onMessageLoaded refreshes
 * the save state and description. Playback follows pause and resume, and onDestroy releases the
 * players and the listener.
 */
package com.brarano.app.ui.videogame;

import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarano.app.data.message.ChatMessage;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.CallManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.VideoListManager;
import com.brarano.app.logic.videogame.VideoMessageManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.video.view.UriVideoOptionBuilder;
import com.brarano.app.ui.video.view.VGNormalGsyVideoView;
import com.brarano.app.util.NumberFormatUtil;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.util.StringUtils;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatPrivateVideoActivity extends BaseActivity implements VideoMessageManager.Listener {

    /**
     * Used when there is no message or it has no media.
     */
    private String thumbUrl = null;
    private String videoUrl = null;

    VGNormalGsyVideoView videoView;
    TextView tvTitle;
    GSYVideoOptionBuilder videoBuilder;

    TextView tvDimond;
    TextView tvWithDraw;
    TextView tvSave;
    RelativeLayout rlSave;
    TextView tvDiamondDesc;
    TextView tvApplyDesc;

    private ChatMessage message;
    /**
     * Set from the "diamond" extra; refreshView overwrites it with the self profile's video
     * diamond when both the profile and a message exist.
     */
    int diamondCount = 0;

    // 为 1 时主播不显示保存按钮
    int sourceType = 0;

    // 1 表示已购买
    int buyed = 0;

    @Override
    protected int getLayoutId() {
        return 2131492908;
    }

    private void refreshView() {

        // A purchase counts when the "buyed" extra is 1 or the message says it was bought; either
        // one is enough.
        boolean hasBuyPrivateVideo = buyed == 1;
        boolean selfIsAnchor = false;
        boolean hasSavePrivateVideo = false;

        AnchorProfile anchor = VideoGameManager.getSingleton().getSelfUser();
        if (anchor != null) {
            selfIsAnchor = anchor.isAnchor();
            if (message != null) {
                diamondCount = anchor.getVideoDiamond();
                if (!hasBuyPrivateVideo)
                    hasBuyPrivateVideo = message.isHasBuyPrivateVideo();
                hasSavePrivateVideo = message.isHasSavedPrivateVideo();
                if (message.getExtra_params_video_game() != null) {
                    String t = (String) message.getExtra_params_video_game().get("sourceType");
                    if (t != null) {
                        // A non-numeric value is ignored, leaving sourceType as the intent set it.
                        try {
                            sourceType = Integer.parseInt(t);
                        } catch (Exception e) {

                        }
                    }
                }
            }
        }

        int dimond = diamondCount;

        // A host sees the withdraw label and no apply text. The save row is hidden when sourceType
        // is 1; otherwise it shows the current saved state. A non-host never sees the save row and
        // sees the apply text only when there is no message.
        if (selfIsAnchor) {
            tvApplyDesc.setVisibility(View.GONE);
            tvWithDraw.setText(2131820841);
            boolean isByAnchor = sourceType == 1;
            if (isByAnchor) {
                rlSave.setVisibility(View.GONE);
            } else {
                rlSave.setVisibility(View.VISIBLE);
                updateSaveButton(hasSavePrivateVideo);
            }

        } else {
            tvWithDraw.setText(2131820634);
            rlSave.setVisibility(View.GONE);
            if (message != null) {
                tvApplyDesc.setVisibility(View.GONE);
            } else {
                tvApplyDesc.setVisibility(View.VISIBLE);
            }
        }

        // The apply or withdraw control is shown only when no message was passed.
        if (message != null) {
            tvWithDraw.setVisibility(View.GONE);
        } else {
            tvWithDraw.setVisibility(View.VISIBLE);
        }

        // Builds "N = " followed by the formatted amount and colors the span that indexOf finds
        // for it. For 1200 the text is "1200 = " plus formatAmount(1200), and the span runs from
        // that match for the formatted text's length.
        String dimondStr = NumberFormatUtil.formatAmount(dimond);
        String dimondShow = dimond + " = " + dimondStr;
        int index = dimondShow.indexOf(dimondStr);
        SpannableStringBuilder builder = new SpannableStringBuilder(dimondShow);
        builder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(2131099804)), index,
                index + dimondStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvDimond.setText(builder);

        showDiamondDesc(hasBuyPrivateVideo);

    }

    /**
     * Picks the bought or not-bought template and fills in the diamond count. The 9-character
     * "[diamond]" marker is then replaced with a baseline-aligned image.
     */
    private void showDiamondDesc(boolean hasBuyPrivateVideo) {
        String desc = "";

        if (hasBuyPrivateVideo) {
            desc = StringUtils.format(getResources().getString(2131821599),
                    new Object[]{"" + diamondCount});
        }
        else {
            desc = StringUtils.format(getResources().getString(2131821598), new Object[]{"" + diamondCount});
        }

        try {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(desc);

            ImageSpan imageSpan = new ImageSpan(this, 2131231517, DynamicDrawableSpan.ALIGN_BASELINE);
            // If the formatted text has no marker, indexOf returns -1 and setSpan throws; the
            // catch prints it and the view keeps its previous text.
            int diamondIndex = desc.indexOf("[diamond]");
            spannableStringBuilder.setSpan(imageSpan, diamondIndex, diamondIndex + 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvDiamondDesc.setText(spannableStringBuilder);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A saved video gets a disabled button with the saved label; otherwise the button is enabled
     * for a new save.
     */
    private void updateSaveButton(boolean saved) {
        if (saved) {
            tvSave.setText(2131821671);
            tvSave.setBackgroundResource(2131230888);
            tvSave.setEnabled(false);
        } else {
            tvSave.setText(2131821670);
            tvSave.setEnabled(true);
            tvSave.setBackgroundResource(2131230889);
        }
    }

    private void initVideo() {

        String thumb = thumbUrl;
        String video = videoUrl;

        // Message media overrides the extras; a message without media keeps the extra URLs.
        if (message != null) {
            ChatMessage.MediaInfo mediaInfo = message.getMedia();
            if (mediaInfo != null) {
                thumb = mediaInfo.thumbnailUrl;
                video = mediaInfo.videoUrl;
            }
        }

        // Registered before the request so the result reaches onMessageLoaded; onDestroy clears it
        // again.
        CallManager.getSingleton().setMessageListener(this);
        CallManager.getSingleton().getMessageByVideoUrl(video);
        // 本地视频路径转为文件 Uri
        Uri uri = null;
        if (video != null) {
            if (!video.contains("http")) {
                try {
                    uri = Uri.fromFile(new File(video));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        ImageLoader.getInstance().loadIntoView(videoView.getCoverImage(), thumb, 0);

        videoBuilder = new UriVideoOptionBuilder();
        // Looping playback with caching while playing; touch controls are off in both normal and
        // full-screen mode.
        videoBuilder.setIsTouchWiget(false).setVideoTitle("").setCacheWithPlay(true)
                .setRotateViewAuto(false).setHideKey(true).setLooping(true).setNeedShowWifiTip(false)
                .setShowFullAnimation(false).setShowPauseCover(false)
                .setSoundTouch(false).setIsTouchWigetFull(false).setNeedLockFull(true)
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
        if (uri != null) {
            videoBuilder.setUrl(uri.toString());
        } else {
            videoBuilder.setUrl(video);
        }

        // The options are applied to the view first, then the text and buttons are laid out.
        videoBuilder.build(videoView);

        refreshView();
    }

    @Override
    protected void getExtra() {
        super.getExtra();
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            // Every extra is optional and read as a string. A parse failure is swallowed and the
            // default kept; for example, a diamond extra of "abc" leaves diamondCount at 0.
            if (bundle.containsKey("msg")) {
                try {
                    String jsonMsg = bundle.getString("msg");
                    message = new Gson().fromJson(jsonMsg, ChatMessage.class);
                } catch (Exception e) {
                }
            }

            if (bundle.containsKey("diamond")) {
                try {
                    diamondCount = Integer.parseInt(bundle.getString("diamond"));
                } catch (Exception e) {
                }
            }

            if (bundle.containsKey("buyed")) {
                try {
                    buyed = Integer.parseInt(bundle.getString("buyed"));
                } catch (Exception e) {
                }
            }

            if (bundle.containsKey("sourceType")) {
                try {
                    sourceType = Integer.parseInt(bundle.getString("sourceType"));
                } catch (Exception e) {
                }
            }

            if (bundle.containsKey("thumbUrl")) {
                thumbUrl = bundle.getString("thumbUrl");
            }
            if (bundle.containsKey("videoUrl")) {
                videoUrl = bundle.getString("videoUrl");
            }

        }
    }

    /**
     * A host goes to the withdraw screen; anyone else, including a user with no profile, goes to
     * the apply screen.
     */
    public void onClickApplyOrWithdraw() {
        AnchorProfile anchorProfile = VideoGameManager.getSingleton().getSelfUser();
        if (anchorProfile != null && anchorProfile.isAnchor()) {
            Navigator.openWithdraw(2);
        } else {
            Navigator.openApplyAnchor();
        }
    }

    public void onClickBack() {
        finish();
    }

    /**
     * Chooses URLs the same way as initVideo and does nothing if either is empty. Otherwise it
     * requests the save and shows a progress dialog that onVGPhotoEvent dismisses.
     */
    public void onClickSave() {
        String thumb = thumbUrl;
        String video = videoUrl;

        if (message != null) {
            ChatMessage.MediaInfo mediaInfo = message.getMedia();
            if (mediaInfo != null) {
                thumb = mediaInfo.thumbnailUrl;
                video = mediaInfo.videoUrl;
            }
        }

        if (StringUtils.isEmpty(thumb) || StringUtils.isEmpty(video)) {
            return;
        }

        VideoListManager.getSingleton().saveVideo(video, thumb, "1");
        showProcessDialogNoMsg();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tvTitle.setText("");

        initVideo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player, closes any open dialog and unregisters, so CallManager no longer
        // holds this activity.
        GSYVideoManager.releaseAllVideos();
        dismissProcessDialog();
        CallManager.getSingleton().setMessageListener((VideoMessageManager.Listener) null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    /**
     * Any VideoListEvent closes the dialog. Only event type 156 with return code 0 counts as saved
     * and marks the message by its origin URL. Every other event, including other types, resets
     * the button to unsaved.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVGPhotoEvent(VideoListManager.VideoListEvent event) {

        dismissProcessDialog();
        boolean isSaved = false;
        if (event != null && event.getEventType() == 156
                && event.getRetCode() == 0) {
            isSaved = true;
            if (event.video != null && event.video.originUrl != null) {
                CallManager.getSingleton().updateMessageSave(event.video.originUrl);
            }
        }

        updateSaveButton(isSaved);

    }

    @Override
    protected boolean registerEventBus() {
        return super.registerEventBus();
    }

    /**
     * The loaded message is used only here; the message field is not replaced and refreshView is
     * not rerun. A null result changes nothing.
     */
    @Override
    public void onMessageLoaded(ChatMessage message) {
        if (message != null) {
            boolean isSaved = message.isHasSavedPrivateVideo();
            boolean hasBuy = buyed == 1 ? true : false;
            if (!hasBuy)
                hasBuy = message.isHasBuyPrivateVideo();

            updateSaveButton(isSaved);
            showDiamondDesc(hasBuy);
        }
    }
}
