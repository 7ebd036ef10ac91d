/*
 * Shows the self user's price per game and level, with a list of levels in
 * VideoUserProfileLevelAdapter. onCreate sets up the list with the cached profile and asks
 * VideoGameManager for game config and cards info. Results come back as GameMessageEvents, and
 * refreshLevel turns the current self user into text. Level progress (code 111) is stored in
 * levelItem, and the level list (code 112) goes straight to the adapter. refreshLevel always
 * rereads the self user from the manager.
 */
package com.brarano.app.ui.videogame;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarano.app.data.AuthManager;
import com.brarano.app.data.model.level.UserLevel;
import com.brarano.app.analytics2.Logger;
import com.brarano.app.util.ArrayUtils;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.util.StringUtils;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.adapter.VideoUserProfileLevelAdapter;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.dialog.DialogCallback2;
import com.brarano.app.ui.dialog.GameDialogHelper;
import com.brarano.app.ui.widget.CustomLinearLayoutManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoUserProfileLevelActivity extends BaseActivity {

    RecyclerView recyclerView;
    TextView tvPerGameValue;
    ProgressBar progressBar;
    TextView tvLevelProgress;
    TextView tvLevelDesc;
    TextView tvTitle;
    TextView tvRight;
    ImageButton btnRight;
    ImageButton btnBack;

    /**
     * Cached self user; while null, the price tap does nothing until event 81 sets it.
     */
    AnchorProfile profile;
    VideoUserProfileLevelAdapter adapter;
    /**
     * Last level-progress payload; null until event 111, and until then the progress text is left
     * as it is.
     */
    UserLevel.LevelItem levelItem;

    @Override
    protected int getLayoutId() {
        return 2131492956;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        btnBack.setImageResource(2131232029);
        tvTitle.setText("");
        tvRight.setVisibility(View.GONE);
        btnRight.setVisibility(View.GONE);
        profile = VideoGameManager.getSingleton().getSelfUser();

        recyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
        // The adapter is built with the profile as it is now, which may be null; refreshLevel
        // later hands it the current one.
        adapter = new VideoUserProfileLevelAdapter(profile);
        recyclerView.setAdapter(adapter);

        VideoGameManager.getSingleton().requestGameConfig();
        VideoGameManager.getSingleton().requestCardsInfo();

        if (profile != null) {
            refreshLevel();
        }else{
            VideoGameManager.getSingleton().restoreSelfUser();
        }
    }

    private void refreshLevel() {
        AnchorProfile profile = VideoGameManager.getSingleton().getSelfUser();
        if(profile == null) {
            return;
        }

        // Price is first written with its unit; the setText further down replaces it with price
        // plus a string resource.
        tvPerGameValue.setText(""+profile.getPrice() + profile.getPriceUnit());
        tvLevelDesc.setText("LV."+profile.getLvNum());

        if (adapter != null) {
            adapter.setCurrentLevel(profile);
        }

        // The animated setProgress overload exists only from API 24 (N); older versions set it
        // without animation. Both branches set a fixed 20.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            progressBar.setProgress(20, true);
        } else {
            progressBar.setProgress(20);
        }
        tvPerGameValue.setText(profile.getPrice()+ ResourceUtils.getString(2131821332));

        if (levelItem != null) {
            // An empty diamond count shows as 0, e.g. diamond "" with max 500 gives "0/500".
            tvLevelProgress.setText(
                    (StringUtils.isNullOrEmpty(levelItem.getDiamond()) ? "0":levelItem.getDiamond()) + "/" + levelItem.getMaxDiamond());

        }
    }

    public void onBack() {
        finish();
    }

    /**
     * Logs out, goes home and closes this screen at once, with no confirmation step.
     */
    public void btnRightOnClick() {
        AuthManager.getInstance().logout();
        Navigator.goHome();
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoGameMgrEvent(VideoGameManager.GameMessageEvent event) {
        Logger.logSimple("onVideoGameMgrEvent");
        if (event == null || event.getCode() < 0) return;

        switch (event.getCode()) {
            // own user info loaded
            case 81: {
                profile = VideoGameManager.getSingleton().getSelfUser();

                refreshLevel();
                break;
            }
            // Codes 94 and 110 redraw only on status 0.
            case 94: {
                if(event.getStatus() == 0) {
                    refreshLevel();
                }

                break;
            }
            case 110: {
                if(event.getStatus() == 0) {
                    refreshLevel();
                }
                break;
            }
            // level progress
            case 111: {
                // The payload is cast to LevelItem; a payload of any other type would throw
                // ClassCastException here.
                if(event.getStatus() == 0 && event.getPayload() != null) {
                    levelItem = (UserLevel.LevelItem) event.getPayloadAs();
                    refreshLevel();
                }
                break;
            }
            // level list
            case 112: {
                if(event.getStatus() == 0 && event.getPayload() != null) {
                    UserLevel.LevelItem[] levels = (UserLevel.LevelItem[]) event.getPayloadAs();
                    // An empty array leaves the adapter's current levels in place.
                    if (!ArrayUtils.isEmpty(levels)) {
                        adapter.setLevels(levels);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    public void tvPerGameValueOnClick() {
        // Needs a cached profile; the dialog's callback ignores its result.
        if (profile == null) return;

        GameDialogHelper.showVideoGamePrice(this, profile, new DialogCallback2() {
            @Override
            public void onAction(int btn, DialogCallback2.DialogAction act) {

            }
        });
    }
}
