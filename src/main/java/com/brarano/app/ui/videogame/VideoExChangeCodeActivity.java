/*
 * Shows the user's own invite code, lets them copy it or share a link, and lets them enter another
 * user's code once. Screen state comes from the invite info held by VideoGameManager.
 * refreshInviteCode reads it on every resume and again when the manager posts a matching event on
 * the bus, so a code sent from onViewClicked appears only after the manager reports back. The view
 * fields are filled by VideoExChangeCodeActivity_ViewBinding, which also routes taps on the four
 * clickable views to onViewClicked.
 */
package com.brarano.app.ui.videogame;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarano.app.R;
import com.brarano.app.analytics2.Logger;
import com.brarano.app.core.MeowApp;
import com.brarano.app.data.model.ShareParams;
import com.brarano.app.data.protocol.videogame.InviteMessages;
import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.util.StringUtils;
import com.brarano.app.util.ToastUtils2;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoExChangeCodeActivity extends BaseActivity {
    ImageButton btnRight;
    TextView tvRight;
    ImageButton btnBack;
    View titleLine;
    TextView tvMobileNumber;
    EditText etCode;
    Button btnOk;
    TextView tvCodeTitle;
    TextView tvCode;
    ImageView ivCopy;
    ImageView ivShare;
    TextView titleText;

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view fields are used right after super.onCreate, so they must already be bound by
        // then; the right-hand title controls are hidden on this screen.
        titleText.setText(2131820636);
        tvRight.setVisibility(View.GONE);
        btnRight.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume so the shown code and the lock state match whatever the manager
        // holds now.
        refreshInviteCode();
    }

    /**
     * With no invite info nothing changes and the views keep their current state. A non-empty
     * redeemed code fills and locks both the input and the OK button, while an empty or null one
     * unlocks them, so a code of "" keeps entry open.
     */
    private void refreshInviteCode() {
        InviteMessages.InviteInfo inviteInfo = VideoGameManager.getSingleton().getInviteInfo();
        if (inviteInfo != null) {
            tvCode.setText(inviteInfo.getMyCode());
            // An already redeemed code is shown read-only
            if ((inviteInfo.getInviteCode() != null) && (inviteInfo.getInviteCode().length() > 0)) {
                etCode.setText("" + inviteInfo.getInviteCode());
                etCode.setEnabled(false);
                btnOk.setEnabled(false);
            } else {
                etCode.setEnabled(true);
                btnOk.setEnabled(true);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return 2131492950;
    }

    public void onViewClicked(View view) {
        InviteMessages.InviteInfo inviteInfo = VideoGameManager.getSingleton().getInviteInfo();
        // Invite info is fetched on each click, so share and copy do nothing while it is null.
        switch (view.getId()) {
            case R.id.iv_share:
                if (inviteInfo != null) {
                    String shareTxt = StringUtils.format(getResources().getString(2131820639), inviteInfo.getMyCode(), inviteInfo.getCardCount());

                    ShareParams params = new ShareParams();
                    params.arguments = new HashMap<>();
                    // The link carries the current uid, not the invite code, and the title and
                    // description both use the same formatted text.
                    params.arguments.put("link", "http://share.example/share/invite/index.html?ucode=" + MeowApp.getInstance().getUid());
                    params.arguments.put("title", shareTxt);
                    params.arguments.put("desc", shareTxt);
                    Navigator.share(params, this);
                }
                break;
            case R.id.iv_copy:
                if (inviteInfo != null) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText("" + inviteInfo.getMyCode());
                    ToastUtils2.show(2131820812);
                }
                break;
            case R.id.btn_ok:
                // Blank input is ignored. Non-empty text goes to the manager, and its answer
                // arrives later through onVideoGameMgrEvent.
                String cv = etCode.getText().toString();
                if ((cv != null) && (cv.length() > 0)) {
                    VideoGameManager.getSingleton().requestInviteCode(cv);
                }
                break;
            case R.id.btnBack:
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoGameMgrEvent(VideoGameManager.GameMessageEvent event) {
        Logger.logSimple("onVideoGameMgrEvent");
        // Runs on the main thread. Negative types are dropped, type 120 always refreshes, and type
        // 121 refreshes only when its result is 0.
        if (event == null || event.getType() < 0) {
            return;
        }
        switch (event.getType()) {
            case 120:
                refreshInviteCode();
                break;
            case 121:
                if (event.getResult() == 0) {
                    refreshInviteCode();
                }
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserProfileMgrEvent(UserProfileManager.UserInfoEvent event) {
        // Every profile event is only logged; no type changes the screen.
        Logger.logSimple("onUserProfileMgrEvent");
        if (event == null || event.getType() < 0) {
            return;
        }
        switch (event.getType()) {
            default:
                break;
        }
    }
}
