/*
 * Settings screen for the signed-in user. It shows the current language and a location-visibility
 * switch, and it links to language, block list, about and logout. Settings are shown only once
 * VideoGameManager holds a self profile. onCreate asks for a restore when none is cached, and
 * later manager, profile and settings events call refreshSettingViews. The switch state lives in
 * the UserSettings from AppConfig, which the tap handler updates locally before sending it on
 * through CountryManager. A successful logout event opens the login screen and closes this one.
 */
package com.brarano.app.ui.videogame;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.brarano.app.analytics2.Logger;
import com.brarano.app.data.AuthManager;
import com.brarano.app.data.CountryManager;
import com.brarano.app.data.LogUploader;
import com.brarano.app.data.model.UserSettings;
import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.dialog.DialogCallback2;
import com.brarano.app.ui.dialog.GameDialogHelper;
import com.brarano.app.util.AppConfig;
import com.brarano.app.util.LanguageUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoOtherSettingActivity extends BaseActivity {

    TextView tvLanguage;
    TextView tvTitle;
    ImageButton btnBack;
    SwitchCompat scLocationSwitch;
    RelativeLayout layoutUploadDebugLog;

    /**
     * Cached self profile. While it is null onResume skips refreshing, and it is set only in
     * onCreate and on manager event type 81.
     */
    AnchorProfile videoSettings;


    @Override
    protected boolean registerEventBus() {
        return true;
    }

    public void goToLanguageScreen() {
        Navigator.openLanguageSetting();
    }

    public void goToBlockList() {
        Navigator.openBlockList();
    }

    public void goToAbout() {
        Navigator.openAbout();
    }

    public void quitClick() {
        // The dialog callback logs out whatever code or action it receives; navigation happens
        // only later, in onUserAuthEvent.
        GameDialogHelper.showResourceHintDialog(this, new DialogCallback2() {
            @Override
            public void onResult(int code, DialogCallback2.DialogAction type) {
                AuthManager.getInstance().logout();
            }
        });
    }


    public void onBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tvTitle.setText(2131820584);
        layoutUploadDebugLog.setVisibility(View.GONE);

        videoSettings = VideoGameManager.getSingleton().getSelfUser();

        // Asks for fresh settings. A settings event of type 40 with result 0 later refreshes the
        // views.
        CountryManager.getInstance().requestUserSettings();

        if (videoSettings != null) {
            refreshSettingViews();
        } else {
            // With no cached profile, the views stay as laid out until one of the event handlers
            // below refreshes them.
            VideoGameManager.getSingleton().restoreSelfUser();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        VideoGameManager.getSingleton().requestSelfInfo();
        if (videoSettings != null) {
            refreshSettingViews();
        }
    }

    private void refreshSettingViews() {
        // Checks the manager's current profile, not the cached field, and returns early if it is
        // null. Show-geo "1" checks the switch; any other value, null included, unchecks it. With
        // no stored settings the switch is left as it is.
        AnchorProfile av = VideoGameManager.getSingleton().getSelfUser();
        if (av == null) {
            return;
        }

        tvLanguage.setText(LanguageUtils.getLanguageName());

        UserSettings uc = AppConfig.getSettings();
        if (uc != null) {
            String value = uc.getShowGeo();
            scLocationSwitch.setChecked("1".equals(value));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoGameMgrEvent(VideoGameManager.GameMessageEvent event) {
        Logger.logSimple("onVideoGameMgrEvent");
        if (event == null || event.getType() < 0) {
            return;
        }
        // Type 81 re-caches the profile, which also turns the refresh in onResume back on.
        if (event.getType() == 81) {
            videoSettings = VideoGameManager.getSingleton().getSelfUser();
            refreshSettingViews();

        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserProfileMgrEvent(UserProfileManager.UserInfoEvent event) {
        Logger.logSimple("onUserProfileMgrEvent");
        if (event == null || event.getType() < 0) {
            return;
        }
        switch (event.getType()) {
            case 20:
                if (event.getResult() == 0) {
                    refreshSettingViews();
                }
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserAuthEvent(AuthManager.AuthEvent event) {
        // Only type 31 with result 0 leads to the login screen, after which this activity
        // finishes.
        if (event.getType() != 31) {
            return;
        }
        int result = event.getResult();
        if (result == 0) {
            com.brarano.app.ui.Navigator.openLogin();
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserOperateEvent(CountryManager.SettingsEvent event) {
        if (event.getType() != 40) {
            return;
        }
        int result = event.getResult();
        if (result == 0) {
            refreshSettingViews();
        }
    }

    public void scLocationSwitchOnClick() {
        boolean value = false;
        // With no stored settings, a new object starting at "1" is made, so the first tap stores
        // "0" and unchecks the switch. Otherwise "1" becomes "0" and any other value becomes "1".
        UserSettings uc = AppConfig.getSettings();
        if(uc==null){
            uc = new UserSettings();
            uc.setShowGeo("1");
        }
        // A null show-geo value counts as off, so the tap stores "1".
        String strValue = "1".equals(uc.getShowGeo()) ? "0" : "1";
        uc.setShowGeo(strValue);
        // The new value is saved locally and shown on the switch before the settings are sent
        // through CountryManager.
        AppConfig.saveSettings(uc);
        value = strValue.equals("1") ? true : false;
        scLocationSwitch.setChecked(value);

        CountryManager.getInstance().updateUserSettings(uc);
    }

    public void uploadDebugLogClick(){
        Toast.makeText(this,"Log uploading...",Toast.LENGTH_LONG).show();
        LogUploader.getInstance().uploadLogs(9);
    }

    @Override
    protected int getLayoutId() {
        return 2131492952;
    }
}
