/*
 * Runs the screen for applying to host: it fetches the user's profile and any saved application
 * through VideoGameManager, then lets the user pick or record a video and pick two ID images. Each
 * file is uploaded through FileUploadManager, and the finished MasterApplyInfo is submitted.
 * Results arrive as EventBus events on the main thread. onFileUploadEvent stores each uploaded URL
 * in masterInfo by matching the event's local path, and onVideoGameMgrEvent handles the profile,
 * saved-application and submit results. refreshViewState, applyStepState and showStep1 choose
 * among the video step (layoutStep0), the form step (scrollView) and the approved panel
 * (rlApproved), based on the profile's auth state and whether the build is the Google channel.
 * pendingClickAction records which control opened the picker so that onActivityResult can route
 * the chosen file.
 */
package com.brarano.app.ui.videogame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.brarano.app.R;
import com.brarano.app.analytics2.AppConstants;
import com.brarano.app.analytics2.Logger;
import com.brarano.app.data.AppUtils;
import com.brarano.app.data.FileUploadManager;
import com.brarano.app.data.api.model.MasterApplyInfo;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.dialog.DialogCallback;
import com.brarano.app.ui.dialog.DialogHelper;
import com.brarano.app.ui.video.PureVideoFragment;
import com.brarano.app.ui.video.VideoSource;
import com.brarano.app.util.FragmentUtils;
import com.brarano.app.util.ListUtils;
import com.brarano.app.util.LoadingHelper;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.util.StringUtils;
import com.brarano.app.util.ToastUtils2;
import com.brarano.app.util.picker.ImagePicker;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApplyMasterSuccessActivity extends BaseActivity {
    ImageButton ibBottom;
    TextView tvStep0Desc;

    ScrollView scrollView;
    ImageView ivIdCard1;
    ImageView ivIdCard0;
    EditText etFullname;
    EditText etIdCard;
    EditText etWeixin;

    ImageView ivBgHeader;
    TextView tvTitle;
    TextView tvStep;
    View layoutStep0;
    View layoutStep1;

    Button buttonFirst;
    Button buttonOK;

    LinearLayout llGooglePoxy;
    RelativeLayout rlApproved;

    /**
     * Created lazily by showStep1 the first time the form step is shown, then reused, and released
     * in onDestroy.
     */
    LoadingHelper step1Controller;
    private PureVideoFragment videoFragment;

    /**
     * Local path of the chosen or recorded video; onFileUploadEvent compares each event's local
     * path with it to recognise the video upload.
     */
    String videoPath;

    AnchorProfile gameInfo;

    /**
     * The application being built. It is replaced by a type 92 payload or created on the first
     * upload result, and it must hold a video URL before either submit button does anything.
     */
    MasterApplyInfo masterInfo;
    /**
     * Uploaded URLs of the two ID images in slots 0 and 1; this same array is handed to
     * masterInfo.setImgArray after each ID upload.
     */
    String[] idCardPaths = new String[2];
    /**
     * Local paths of ID images whose upload has not returned yet; each is cleared once its event
     * arrives, so a repeat event for that path no longer matches.
     */
    String idCard0Path, idCard1Path;

    /**
     * Only the presence of the isLogin extra counts, not its value; when set, skipping or a
     * finished submit also opens the main page.
     */
    private boolean fromLogin = false;

    @Override
    protected int getLayoutId() {
        return 2131492960;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.getIntent().getExtras();
        if (args != null) {
            fromLogin = args.containsKey("isLogin");
        }
        // Starts with the header image visible and the form hidden; the section to show is picked
        // later by refreshViewState or showStep1.
        this.ivBgHeader.setVisibility(View.VISIBLE);
        this.scrollView.setVisibility(View.GONE);

        VideoGameManager.getSingleton().requestSelfInfo();

        // When a profile is already held, the view is drawn from it now; otherwise restoreSelfUser
        // is called, and a type 81 event redraws the view later.
        this.gameInfo = VideoGameManager.getSingleton().getSelfUser();
        if (this.gameInfo != null) {
            this.refreshViewState();
        } else {
            VideoGameManager.getSingleton().restoreSelfUser();
        }
        // Asks for any saved application; a MasterApplyInfo payload in a type 92 event fills the
        // form.
        VideoGameManager.getSingleton().requestAnchorAuth();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The controller stays null when the form step was never shown.
        if (this.step1Controller != null) {
            this.step1Controller.release();
        }
    }

    private void finishLoginFlow() {
        Navigator.toMainPage();
    }

    public void layoutHelpOnClick() {
        Navigator.openWebPage(AppConstants.HELP_PAGE);
    }

    public void layoutSkipOnClick() {
        // From the login flow the main page is opened first; the activity finishes in both cases.
        if (fromLogin) {
            finishLoginFlow();
        }
        this.finish();
    }

    public void tvRuleOnClick() {
        Navigator.openWebPage(AppConstants.RULE_PAGE);
    }

    public void tvGoogleRuleOnClick() {
        Navigator.openWebPage(AppConstants.RULE_PAGE);
    }

    public void buttonOKOnClick() {
        // ID images are required on every channel except the Google one.
        boolean fillIdCardInfo = !AppUtils.isGoogleChannel();

        // Nothing is sent until the video upload has stored a video URL.
        if (this.masterInfo == null || StringUtils.isEmpty(this.masterInfo.getVideoUrl())) {
            return;
        }

        if (fillIdCardInfo) {
            // Both ID image URLs must be set. For example, if only the first image has uploaded,
            // getImage1 is empty, so a hint toast shows and nothing is submitted.
            if (StringUtils.isEmpty(masterInfo.getImage0()) || StringUtils.isEmpty(masterInfo.getImage1())) {
                ToastUtils2.showHint(2131820729);
                return;
            }
        }
        // The text fields are read at click time, so the submitted values are whatever the user
        // has typed by then.
        this.masterInfo.setUserName(etFullname.getText().toString());
        this.masterInfo.setIdentifyId(etIdCard.getText().toString());
        this.masterInfo.setQwId(etWeixin.getText().toString());
        VideoGameManager.getSingleton().submitAnchorAuth(this.masterInfo);
        Navigator.logEvent(this, "Apply_host");
    }

    public void buttonFirstOnClick() {
        if (this.masterInfo == null || this.masterInfo.getVideoUrl() == null) {
            return;
        }

        // On the Google channel the video alone is submitted; elsewhere this button only moves on
        // to the form step for name, ID and images.
        if (AppUtils.isGoogleChannel()) {
            VideoGameManager.getSingleton().submitAnchorAuth(this.masterInfo);
            Navigator.logEvent(this, "Apply_host");
        } else {
            this.showStep1();
        }
    }

    public void ibBottomOnClick() {
        // Set before the dialog so that onActivityResult sends the picked file to the video
        // branch.
        pendingClickAction = "ibBottomOnClick";

        // Two dialog items; their order matches itemIndex 0 and 1 in the callback below.
        final int[] stringRes = new int[] { 2131820813,
                2131821860 };
        final ApplyMasterSuccessActivity activity = this;

        DialogHelper.showItemsDialog(this, new DialogCallback() {
            @Override
            public void onItemClick(int buttonIndex, int itemIndex, int contextIndex) {
                // Only button index 0 opens the picker; the two items differ only in the third
                // argument passed to ImagePicker.open.
                if (buttonIndex == 0) {
                    // open the picker with the option chosen in the dialog
                    if (itemIndex == 0) {
                        ImagePicker.open(activity, true, true, false);
                    } else if (itemIndex == 1) {
                        ImagePicker.open(activity, true, false, false);
                    }
                }
            }

            @Override
            public void onButtonClick(int buttonIndex, int itemIndex) {
            }
        }, stringRes, 0);
    }

    public void ivIdCard0OnClick() {
        // Both ID slots open the same picker, so only this marker tells onActivityResult which
        // slot the image belongs to.
        pendingClickAction = "ivIdCard0OnClick";
        ImagePicker.open(this, false, false, false);
    }

    public void ivIdCard1OnClick() {
        pendingClickAction = "ivIdCard1OnClick";
        ImagePicker.open(this, false, false, false);
    }

    /**
     * Matched by string in onActivityResult, so each value set in a click handler must equal a
     * case label there.
     */
    private String pendingClickAction;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 234) {
        } else if (requestCode == 233) {
            // Picker result: only the first selected path is used.
            if (resultCode == Activity.RESULT_OK) {
                // Without a recorded source control the result cannot be routed, so it is dropped.
                if (data == null || this.pendingClickAction == null) {
                    return;
                }

                ArrayList<String> imagePaths = data.getStringArrayListExtra("SELECTED_PHOTOS");

                if (ListUtils.isEmpty(imagePaths)
                        || StringUtils.isEmpty(imagePaths.get(0))) {
                    return;
                }

                switch (this.pendingClickAction) {
                    case "ibBottomOnClick":
                        // The previous preview fragment is replaced with one for the new file, the
                        // header image fades out over 2000 ms, and the file is uploaded as type 3
                        // while a progress dialog is shown.
                        this.videoPath = imagePaths.get(0);
                        if (!StringUtils.isEmpty(this.videoPath)) {
                            VideoSource videoSource = new VideoSource();
                            videoSource.setVideoUrl(this.videoPath);

                            // Removing the old fragment first keeps a single preview inside
                            // surfaceContainer.
                            if (this.videoFragment != null) {
                                FragmentUtils.removeFragment(this.getSupportFragmentManager(), this.videoFragment);
                            }
                            videoFragment = PureVideoFragment.newInstance(videoSource);
                            FragmentUtils.addFragment(getSupportFragmentManager(), R.id.surfaceContainer, this.videoFragment);
                            if (ivBgHeader.getVisibility() == View.VISIBLE) {
                                YoYo.with(Techniques.FadeOut).duration(2000).playOn(ivBgHeader);
                            }
                        }
                        FileUploadManager.getInstance().upload((byte) 3, this.videoPath);
                        this.showProcessDialog();
                        break;
                    case "ivIdCard0OnClick":
                        // The image is shown from the local file at once; its URL is recorded only
                        // when the upload event returns.
                        ImageLoader.getInstance().displayLocalFile(this.ivIdCard0, imagePaths.get(0));
                        this.idCard0Path = imagePaths.get(0);
                        FileUploadManager.getInstance().upload((byte) 1, this.idCard0Path);
                        this.showProcessDialog();
                        break;
                    case "ivIdCard1OnClick":
                        ImageLoader.getInstance().displayLocalFile(this.ivIdCard1, imagePaths.get(0));
                        this.idCard1Path = imagePaths.get(0);
                        FileUploadManager.getInstance().upload((byte) 1, this.idCard1Path);
                        this.showProcessDialog();
                        break;
                }
            }
        } else if (requestCode == 10002) {
            if (resultCode == Activity.RESULT_OK) {
                // Result from the recorder: recPath is the video, and picPath is loaded into
                // ibBottom as its image.
                String recPath = data.getStringExtra("recPath");
                String picPath = data.getStringExtra("picPath");

                // An empty recording path returns before any state or view changes.
                if (recPath == null || recPath.length() == 0)
                    return;

                this.videoPath = recPath;

                Glide.with(this)
                        .load(picPath).into(ibBottom);

                if (!StringUtils.isEmpty(this.videoPath)) {
                    VideoSource videoSource = new VideoSource();
                    videoSource.setVideoUrl(this.videoPath);

                    if (this.videoFragment != null) {
                        FragmentUtils.removeFragment(this.getSupportFragmentManager(), this.videoFragment);
                    }
                    videoFragment = PureVideoFragment.newInstance(videoSource);
                    FragmentUtils.addFragment(getSupportFragmentManager(), R.id.surfaceContainer, this.videoFragment);

                    if (ivBgHeader.getVisibility() == View.VISIBLE) {
                        YoYo.with(Techniques.FadeOut).duration(2000).playOn(ivBgHeader);
                    }
                }

                FileUploadManager.getInstance().upload((byte) 3, this.videoPath);
                this.showProcessDialog();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileUploadEvent(FileUploadManager.FileUploadEvent event) {
        // Only events carrying both a local path and a URL are handled, so only those dismiss the
        // progress dialog.
        if (event == null || StringUtils.isEmpty(event.getLocalPath())
                || StringUtils.isEmpty(event.getUrl()))
            return;

        Logger.log("onFileUploadEvent getProgress:" + event.getProgress());
        this.dismissProcessDialog();

        // The URL is routed by local path. For example, after picking the second ID image,
        // idCard1Path equals the event path, so idCardPaths[1] gets the URL and idCard1Path is
        // cleared.
        if (event.getLocalPath().equals(this.videoPath)) {
            if (this.masterInfo == null) {
                this.masterInfo = new MasterApplyInfo();
            }
            this.masterInfo.setVideoUrl(event.getUrl());
        } else if (event.getLocalPath().equals(this.idCard0Path)) {
            this.idCardPaths[0] = event.getUrl();
            // masterInfo may still be null here, because no saved application may have arrived
            // yet.
            if (this.masterInfo == null) {
                this.masterInfo = new MasterApplyInfo();
            }
            // The whole array is passed each time, so a slot whose upload has not returned is
            // still null in it.
            this.masterInfo.setImgArray(idCardPaths);
            this.idCard0Path = null;
        } else if (event.getLocalPath().equals(this.idCard1Path)) {
            this.idCardPaths[1] = event.getUrl();
            if (this.masterInfo == null) {
                this.masterInfo = new MasterApplyInfo();
            }
            this.masterInfo.setImgArray(idCardPaths);
            this.idCard1Path = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoGameMgrEvent(VideoGameManager.GameMessageEvent event) {
        Logger.log("onVideoGameMgrEvent");
        // Negative event types are ignored.
        if (event == null || event.getType() < 0) {
            return;
        }

        switch (event.getType()) {
            case 81:
                this.gameInfo = VideoGameManager.getSingleton().getSelfUser();
                this.refreshViewState();
                break;
            case 92:
                if (event.getPayload() == null) {
                    return;
                }

                // This replaces masterInfo, so a video URL stored from an earlier upload on this
                // screen is lost unless the payload carries one.
                this.masterInfo = (MasterApplyInfo) event.getPayloadAs();
                this.fillForm();

                // A saved video is previewed with its thumbnail; the header fades over 3000 ms
                // here, compared with 2000 ms after a local pick.
                if (!StringUtils.isEmpty(this.masterInfo.getVideoUrl())) {
                    VideoSource videoSource = new VideoSource();
                    videoSource.setVideoUrl(this.masterInfo.getVideoUrl());
                    videoSource.setThumbUrl(this.masterInfo.getVideoThumb());

                    if (this.videoFragment != null) {
                        FragmentUtils.removeFragment(this.getSupportFragmentManager(), this.videoFragment);
                    }
                    this.videoFragment = PureVideoFragment.newInstance(videoSource);
                    FragmentUtils.addFragment(this.getSupportFragmentManager(), R.id.surfaceContainer, this.videoFragment);

                    if (ivBgHeader.getVisibility() == View.VISIBLE) {
                        YoYo.with(Techniques.FadeOut).duration(3000).playOn(ivBgHeader);
                    }
                }
                break;
            case 93:

                // Submit outcome: only result 0 shows the toast, but every result notifies via
                // Navigator and closes the screen.
                if (this.fromLogin) {
                    this.finishLoginFlow();
                }

                if (event.getResult() == 0) {
                    ToastUtils2.show(2131820644);
                }

                Navigator.notifyApplySaved();
                this.finish();
                break;
            case 105:
                this.refreshViewState();
                break;
            default:
                break;
        }
    }

    private void fillForm() {
        if (this.masterInfo == null) {
            return;
        }

        this.etFullname.setText(this.masterInfo.getUserName());
        this.etIdCard.setText(this.masterInfo.getIdentifyId());
        this.etWeixin.setText(this.masterInfo.getQwId());

        // Each image loads only when its URL is non-empty, so an empty value leaves whatever the
        // slot already shows.
        if (!StringUtils.isEmpty(this.masterInfo.getImage0())) {
            ImageLoader.getInstance().displayImage(this.ivIdCard0, this.masterInfo.getImage0());
        }

        if (!StringUtils.isEmpty(this.masterInfo.getImage1())) {
            ImageLoader.getInstance().displayImage(this.ivIdCard1, this.masterInfo.getImage1());
        }
    }

    private void refreshViewState() {
        // Re-reads the profile from the manager instead of using gameInfo.
        AnchorProfile minusUserInfo = VideoGameManager.getSingleton().getSelfUser();
        tvTitle.setVisibility(View.VISIBLE);
        // With no profile, the video step is shown in its editable state.
        if (minusUserInfo == null) {
            this.applyStepState(false);
            return;
        }

        this.tvTitle.setText(StringUtils.format(this.getString(2131820646)
                , minusUserInfo.getNickName()));

        String headIconFirstPhotoUrl = null;
        if (!StringUtils.isEmpty(minusUserInfo.getHeadImg())) {
            headIconFirstPhotoUrl = minusUserInfo.getHeadImg();
        }

        ImageLoader.getInstance().loadIntoView(this.ivBgHeader, headIconFirstPhotoUrl,
                2131231584);

        // Auth state 2 shows the form step outside the Google channel and a locked video step on
        // it; in both cases every form field and buttonOK are disabled.
        if (minusUserInfo.getAuthState() == 2) {  // 审核中
            if (!AppUtils.isGoogleChannel()) {
                this.showStep1();
            } else {
                this.applyStepState(true);
            }

            this.tvStep.setText(2131820633);

            this.etFullname.setEnabled(false);
            this.etIdCard.setEnabled(false);
            this.etWeixin.setEnabled(false);

            this.ivIdCard0.setEnabled(false);
            this.ivIdCard1.setEnabled(false);
            this.buttonOK.setEnabled(false);
            this.buttonOK.setText(ResourceUtils.getString2(2131821534));
        } else if (minusUserInfo.getAuthState() == 1) {
            // Auth state 1 replaces both steps with rlApproved and hides the step and title text.
            this.layoutStep0.setVisibility(View.GONE);
            this.scrollView.setVisibility(View.GONE);
            this.rlApproved.setVisibility(View.VISIBLE);

            this.tvStep.setVisibility(View.GONE);
            this.tvTitle.setVisibility(View.GONE);
        } else {
            // Any other state unlocks the form but does not change which section is visible.
            this.etFullname.setEnabled(true);
            this.etIdCard.setEnabled(true);
            this.etWeixin.setEnabled(true);

            this.ivIdCard0.setEnabled(true);
            this.ivIdCard1.setEnabled(true);

            this.buttonOK.setEnabled(true);
            this.buttonOK.setText(ResourceUtils.getString2(2131820780));
        }
    }

    private void applyStepState(boolean reviewing) {
        // Shows the video step; reviewing true disables the video picker button.
        this.layoutStep0.setVisibility(View.VISIBLE);
        this.scrollView.setVisibility(View.GONE);
        this.rlApproved.setVisibility(View.GONE);

        // On Google builds buttonFirst submits directly, so it is locked while reviewing;
        // elsewhere it stays enabled because it only opens the form step.
        if (AppUtils.isGoogleChannel()) {
            this.tvStep.setVisibility(View.VISIBLE);
            this.llGooglePoxy.setVisibility(View.VISIBLE);
            if (reviewing) {
                // AUTHING
                this.ibBottom.setEnabled(false);
                this.buttonFirst.setEnabled(false);
                this.buttonFirst.setText(ResourceUtils.getString2(2131821534));
            } else {
                // unauth -> upload video
                this.ibBottom.setEnabled(true);
                this.buttonFirst.setEnabled(true);
                this.buttonFirst.setText(ResourceUtils.getString2(2131820780));
            }
        } else {
            if (reviewing) {
                // AUTHING
                this.ibBottom.setEnabled(false);
            } else {
                // unauth -> upload video
                this.ibBottom.setEnabled(true);
            }

            this.buttonFirst.setEnabled(true);
            this.tvStep.setVisibility(View.VISIBLE);
            this.llGooglePoxy.setVisibility(View.GONE);
            this.buttonFirst.setText(ResourceUtils.getString2(2131820680));
        }
    }

    private void showStep1() {
        // Switches to the form section, starts the LoadingHelper for layoutStep1, and refills the
        // fields from masterInfo.
        this.tvStep.setText(2131820643);
        this.layoutStep0.setVisibility(View.GONE);
        this.scrollView.setVisibility(View.VISIBLE);
        this.rlApproved.setVisibility(View.GONE);

        if (this.step1Controller == null) {
            this.step1Controller = new LoadingHelper(this, this.layoutStep1);
        }

        this.step1Controller.start();
        this.fillForm();
    }
}
