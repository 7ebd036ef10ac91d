/*
 * Shows the signed-in user's own profile and sends each row tap to an editor, picker or page. The
 * profile comes from VideoGameManager's self user, which onCreate and onResume ask for.
 * refreshProfile rereads the self user from the manager and fills the views whenever an EventBus
 * event reports a change. Changing the head image is a chain: the picker returns a path, Crop
 * writes a square copy to tempPhotoPath, and FileUploadManager uploads it. The upload event whose
 * path equals uploadPath then sends the new URL to UserProfileManager. The cached profile field
 * gates the taps that need a user id.
 */
package com.brarano.app.ui.videogame;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarano.app.image.ImageLoader;
import com.brarano.app.data.AuthManager;
import com.brarano.app.data.FileUtil;
import com.brarano.app.data.FileUploadManager;
import com.brarano.app.data.CountryManager;
import com.brarano.app.analytics2.Logger;
import com.brarano.app.util.StringUtils;
import com.brarano.app.util.ListUtils;
import com.brarano.app.util.picker.ImagePicker;
import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.dialog.DialogCallback2;
import com.brarano.app.ui.dialog.GameDialogHelper;
import com.brarano.app.ui.widget.CCCircleImageView;
import com.soundcloud.android.crop.Crop;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoUserProfileActivity extends BaseActivity {

    CCCircleImageView ivHeader;
    TextView tvID;
    TextView tvNickName;
    TextView tvGender;
    TextView tvAge;
    TextView tvMobileNumber;
    TextView tvSignature;
    TextView tvTitle;
    TextView tvRight;
    ImageButton btnRight;
    ImageButton btnBack;
    RelativeLayout personalTagLayout;
    RelativeLayout rlVideo;
    RelativeLayout rlPersonalPage;

    /**
     * Target file of the current crop; set when a picked photo is handed to Crop and read back
     * when the crop result arrives.
     */
    private String tempPhotoPath;


    /**
     * Cached self user; while null, header, video and personal-page taps do nothing and onResume
     * skips the redraw. Set in onCreate and on event 81.
     */
    AnchorProfile profile;

    @Override
    protected int getLayoutId() {
        return 2131492955;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These views are used right after super.onCreate, so they must already be bound when it
        // returns.
        tvRight.setVisibility(View.GONE);
        btnRight.setVisibility(View.GONE);
        tvTitle.setText(2131821830);
        btnRight.setImageResource(2131232082);

        profile = VideoGameManager.getSingleton().getSelfUser();
        // With no self user yet, asks the manager to restore it; event 81 later fills profile and
        // the views.
        if (profile != null) {
            refreshProfile();
        }else{
            VideoGameManager.getSingleton().restoreSelfUser();
        }

        // Results of this load arrive as SettingsEvents in onRecvUserOprate.
        CountryManager.getInstance().loadSettings();
    }

    /**
     * Reads the self user from the manager rather than the field, so it draws the latest data even
     * if the field is stale; does nothing when the manager holds none.
     */
    private void refreshProfile() {
        AnchorProfile profile = VideoGameManager.getSingleton().getSelfUser();
        if(profile == null) {
            return;
        }

        ImageLoader.getInstance().displayDefaultImage(ivHeader, profile.getHeadImg());
        tvID.setText(profile.getUId());
        tvNickName.setText(profile.getNickName());
        tvGender.setText(profile.getGenderText());
        // A null or empty signature clears the text so an earlier value does not stay on screen.
        if (!StringUtils.isEmpty(profile.getSignature())) {
            tvSignature.setText(profile.getSignature());
        } else {
            tvSignature.setText("");
        }
        // Concatenating with "" makes the int age a string, so setText(CharSequence) is used
        // instead of setText(int), which would treat it as a resource id.
        tvAge.setText("" + profile.getAge());
        tvMobileNumber.setText(profile.getPhoneNumber());
        // Identity-verified users see the tag and personal-page rows; others see neither. The
        // video row is hidden in both branches.
        if(profile.isIdentityVerified()){
            //显示
            personalTagLayout.setVisibility(View.VISIBLE);
            rlVideo.setVisibility(View.GONE);
            rlPersonalPage.setVisibility(View.VISIBLE);
        }else {
            //不显示
            personalTagLayout.setVisibility(View.GONE);
            rlVideo.setVisibility(View.GONE);
            rlPersonalPage.setVisibility(View.GONE);
        }
    }


    public void btnRightOnClick() {
        // The callback logs out for whatever button and action the dialog reports.
        GameDialogHelper.showResourceHintDialog(this, new DialogCallback2() {
            @Override
            public void onAction(int btn, DialogCallback2.DialogAction act) {
                AuthManager.getInstance().logout();
            }
        });
    }

    public void layoutAgeOnClick() {
        Navigator.openEditPage("age");
    }

    public void onBack() {
        finish();
    }

    /**
     * Opens the picker only once a profile is cached; the chosen photo comes back through
     * onActivityResult.
     */
    public void layoutHeaderOnClick() {
        if (profile != null) {
            ImagePicker.pickImage(this, false,false, false);
        }
    }

    public void layoutMobileNumberOnClick() {
        Navigator.openEditPage("mobile_num");
    }

    public void layoutNickNameOnClick() {
        Navigator.openEditPage("nickname");
    }

    public void layoutPersonalTagOnClick() {
        Navigator.openPersonalTagPage();
    }

    public void layoutSignatureOnClick() {
            // Passes the manager's current self user, not the cached field, and sends the dialog's
            // "input" value as the new signature.
            GameDialogHelper.showVideoGameSignature(this, VideoGameManager.getSingleton().getSelfUser(), new DialogCallback2() {
                @Override
                public void onAction(int btn, DialogCallback2.DialogAction act) {
                    String signature = act.getValue("input", String.class);
                    UserProfileManager.getSingleton().updateSignature(signature);
                }
            });
    }


    public void onRlVideoClick(){
        if(profile != null){
            Navigator.openVideoPage(profile.getUId());
        }
    }

    public void onRlPersonalPageClick(){
        if(profile != null){
            Navigator.openPersonalPage(profile.getUId());
        }
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Requests fresh self info on every resume while redrawing from what the manager already
        // holds; the redraw waits until profile is set.
        VideoGameManager.getSingleton().requestSelfInfo();
        if (profile != null) {
            refreshProfile();
        }

    }

    /**
     * Path of the upload started from this screen; onFileUploadEvent ignores events for any other
     * path.
     */
    String uploadPath;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // photos picked from the gallery
            case 233:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // Only the first selected path is used; an empty list or an empty first
                        // path leaves the crop unstarted.
                        ArrayList<String> resultList = data.getStringArrayListExtra("SELECTED_PHOTOS");
                        if(!ListUtils.isEmpty(resultList) && !StringUtils.isNullOrEmpty(resultList.get(0))) {
                            // Each crop gets a new file name built from the current time, so it
                            // does not overwrite an earlier temp file.
                            tempPhotoPath = FileUtil.createFilePath(21,"temp"+System.currentTimeMillis());
                            Crop crop = Crop.of(Uri.parse("file://"+resultList.get(0)), Uri.parse("file://"+tempPhotoPath));
                            crop.asSquare();
                            crop.start(this);

                        }
                    }
                }
                break;
            case Crop.REQUEST_CROP:
                if(resultCode == RESULT_OK) {
                    // Records the cropped file as the pending upload before starting it, so the
                    // matching upload event is recognised; the local file is shown at once while
                    // the upload runs.
                    uploadPath = tempPhotoPath;
                    ImageLoader.getInstance().displayImage(ivHeader, "file://"+uploadPath);

                    String strFile = this.tempPhotoPath;
                    FileUploadManager.getInstance().uploadFile((byte)1, strFile);
                }

                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileUploadEvent(FileUploadManager.FileUploadEvent event) {
        // Events without a path or URL carry nothing to apply, so they are dropped before logging.
        if (event == null || StringUtils.isNullOrEmpty(event.getFilePath())
                || StringUtils.isNullOrEmpty(event.getUrl())) {
            return;
        }

        Logger.logSimple("onFileUploadEvent getProgress:" + event.getProgress());

        // Matching against uploadPath ties the event to this screen's crop; while uploadPath is
        // null, no event matches.
        if (event.getFilePath().equals(uploadPath)) {
            UserProfileManager.getSingleton().updateHeadImg(event.getUrl());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserOperateEvent(AuthManager.AuthEvent event) {
        // Goes home and closes this screen only for code 31 with status 0; other auth events are
        // ignored.
        if (event.getCode() == 31 && event.getStatus() == 0) {
            Navigator.goHome();
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserProfileMgrEvent(UserProfileManager.UserInfoEvent event) {
        // Negative codes are dropped; only code 20 triggers a redraw.
        if (event == null || event.getCode() < 0) return;

        switch (event.getCode()) {
            case 20: {

                refreshProfile();

                break;
            }
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoGameMgrEvent(VideoGameManager.GameMessageEvent event) {
        Logger.logSimple("onVideoGameMgrEvent");
        if (event == null || event.getCode() < 0) return;

        switch (event.getCode()) {
            // own user info loaded
            case 81: {
                // Updates the cached field too, which enables the taps that need a user id.
                profile = VideoGameManager.getSingleton().getSelfUser();
                refreshProfile();
                break;
            }
            default:
                break;
        }
    }

    /**
     * 个人资料修改事件
     * @param event
     */
    @Subscribe
    public void onRecvUserOprate(CountryManager.SettingsEvent event){
        // Declared without a thread mode, so EventBus calls it on the posting thread; codes 40 and
        // 12 both redraw, and all other codes are ignored.
        if (event == null) {
            return;
        } else if (event.getCode() == 40) {  // 个人信息变化
            refreshProfile();
        } else if (event.getCode() == 12) {  // 个人信息变化
            refreshProfile();
        }
    }
}
