/*
 * Shows a call screen for the host that VideoGameManager resolves, and lets the user call that
 * host back or cancel. Each bind clears the manager's calling flag, fills the view and installs a
 * listener. A bind runs on creation and again on each new intent. Callback, cancel, and a type 5
 * countdown reaching zero each end the round and finish the activity. The back key does nothing,
 * so those three are the ways out. Pause, resume and release are passed on to the view.
 */
package com.brarano.app.ui.videogame;

import android.content.Intent;
import android.os.Bundle;

import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.video.McCalledView;
import com.brarano.app.util.DateUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BusyBackCallActivity extends BaseActivity {

    /**
     * Filled in by BusyBackCallActivity_ViewBinding; every method here uses it without a null
     * check.
     */
    McCalledView calledView;

    /**
     * Runs again from onNewIntent, so a reused instance shows the current host and gets a fresh
     * listener that replaces the old one.
     */
    private void bindCallListener() {
        VideoGameManager.getSingleton().setCalling(false);
        // May be null. The listener uses the host captured here, not one fetched at click time.
        AnchorProfile anchor = VideoGameManager.getSingleton().getResolvedHostUser();
        calledView.setUserInfo(anchor, null, false);
        calledView.setIncomingMode(false);
        calledView.setListener(new McCalledView.CallListener() {

            @Override
            public void onCallBack() {
                VideoGameManager.getSingleton().endRound();
                // With no host the round still ends and the screen closes, but no call starts.
                if (anchor != null)
                    Navigator.startVideoCall("scan", anchor.getUId(), 9);
                finish();
            }

            @Override
            public void onCancel() {
                VideoGameManager.getSingleton().endRound();
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return 2131492972;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("BusyBackCallActivity onCreate");
        bindCallListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        calledView.release();
        System.out.println("BusyBackCallActivity onDestroy");
    }

    // 不允许返回键关闭
    @Override
    public void onBackPressed() {
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        bindCallListener();
    }

    @Override
    protected void onPause() {
        super.onPause();
        calledView.onPause();
        System.out.println("BusyBackCallActivity onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        calledView.onResume();
        System.out.println("BusyBackCallActivity onResume");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTimer(VideoGameManager.CountEvent event ) {
        if (event != null && event.getTimerType() >= 0) {
            // Negative seconds are clamped. For example, -3 gives cd 0, so the zero time is shown
            // and the screen closes like a normal expiry.
            final int cd = event.getSeconds() >= 0 ? event.getSeconds() : 0;
            final String timeStr = DateUtil.formatSeconds(cd);
            switch (event.getTimerType()) {
                case 5: {
                    // 更新倒计时，归零时结束
                    calledView.setCountdownText(timeStr);
                    if (cd == 0) {
                        VideoGameManager.getSingleton().endRound();
                        finish();
                    }
                    break;
                }

            }
        }
    }
}
