/*
 * Startup screen that exits on emulators, runs permission prompts on the first launch, then signs
 * in automatically and routes by the result. On first launch the handler fires message 101 after
 * 500 ms to ask for notification permission. Any answer leads to the Play Services check and the
 * core permission request, whose outcome clears the static firstLaunch flag. Sign-in, preceded by
 * an analytics instance id fetch, runs only while the activity is resumed: from that callback, or
 * from every onResume after first launch. AuthEvent replies arrive on the main thread and open the
 * start, phone binding or main page.
 */
package com.brarano.app.ui;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.brarano.app.R;
import com.brarano.app.core.MeowApp;
import com.brarano.app.data.AppUtils;
import com.brarano.app.data.AuthManager;
import com.brarano.app.data.ConfigManager;
import com.brarano.app.data.DeepLinkManager;
import com.brarano.app.analytics.AnalyticsManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.util.AppConfig;
import com.brarano.app.util.StringUtils;
import com.brarano.app.util.permission.PermissionHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 欢迎界面
 */
public class SplashActivity extends BaseActivity {
    /**
     * The Handler is built on the main thread, so its messages run there. onCreate only posts 101,
     * and onDestroy removes both codes so a pending message does not run after the activity is
     * gone.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100: {
                    AuthManager.getInstance().autoSignIn();
                }
                break;
                case 101:
                    requestNotificationPermission();
                    break;
            }
        }
    };

    /**
     * Every outcome, a permanent refusal included, goes on to the Play Services check and the core
     * permission request, so startup never stalls on this prompt.
     */
    private void requestNotificationPermission() {
        PermissionHelper helper = PermissionHelper.with(this);

        helper.setRequestCode(10009);
        helper.setPermissions(PermissionHelper.PermissionGroup.NOTIFICATION);
        helper.request(new PermissionHelper.PermissionResultCallback() {
            @Override
            public void onGranted(int requestCode) {
                checkPlayServices();
                requestCorePermissions();
            }

            @Override
            public void onDenied(int requestCode) {
                checkPlayServices();
                requestCorePermissions();
            }

            @Override
            public void onNever(int requestCode) {
                checkPlayServices();
                requestCorePermissions();
            }
        });
    }

    /**
     * Runs on every onCreate and does nothing below API 26.
     */
    private void createNotificationChannel2() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;

            String name = getString(R.string.notify_channel_call_name);
            NotificationChannel mChannel = new NotificationChannel("channel_call", name, importance);
            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(mChannel);
        }
    }

    /**
     * Uploads the logs before the Play Services check runs. Config is told that Play Services is available
     * only when the check task succeeds.
     */
    private void checkPlayServices() {
        MeowApp.getInstance().uploadLogs();
        // The Play Services step runs only when AppUtils reports the Google channel, while the log
        // upload above runs in every case.
        if (AppUtils.isGoogleChannel()) {
            GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(this).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    if (task.isSuccessful()) {
                        ConfigManager.getSingleton().onPlayServicesAvailable();
                    }
                }
            });
        }
    }

    /**
     * Stores the analytics instance id as the user pseudo id when fetching it succeeds, and signs
     * in either way, so a failed fetch does not block sign-in.
     */
    private void fetchInstanceIdAndSignIn() {
        AnalyticsManager.getInstance().fetchAppInstanceId(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (task.isSuccessful()) {
                    String instanceId = task.getResult();
                    AppConfig.setUserPseudoId(instanceId);
                }
                AuthManager.getInstance().autoSignIn();
            }
        });
    }

    /**
     * Every outcome clears firstLaunch, so later resumes skip the permission prompts and go
     * straight to fetchInstanceIdAndSignIn.
     */
    private void requestCorePermissions() {
        PermissionHelper helper = PermissionHelper.with(this);

        helper.setRequestCode(200);
        helper.setPermissions(PermissionHelper.PermissionGroup.CORE);
        helper.request(new PermissionHelper.PermissionResultCallback() {
            @Override
            public void onGranted(int requestCode) {
                firstLaunch = false;
                // A result that arrives while the activity is paused does not sign in here.
                // onResume does it instead, because firstLaunch is now false.
                if (resumed) {
                    fetchInstanceIdAndSignIn();
                }
            }

            @Override
            public void onDenied(int requestCode) {
                firstLaunch = false;
                if (resumed) {
                    fetchInstanceIdAndSignIn();
                }
            }

            @Override
            public void onNever(int requestCode) {
                firstLaunch = false;
                if (resumed) {
                    fetchInstanceIdAndSignIn();
                }
            }
        });
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    /**
     * Static, so it lasts as long as the process: a later SplashActivity in the same process skips
     * the prompts and signs in from onResume.
     */
    public static boolean firstLaunch = true;

    /**
     * True between onResume and onPause. It gates sign-in from the permission callbacks.
     */
    private boolean resumed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On an emulator the app exits before any setup runs.
        if (AppUtils.isEmulator()) {
            AppUtils.exitApp();
            return;
        }

        createNotificationChannel2();

        // Prompts start 500 ms after creation, through message 101.
        if (firstLaunch) {
            handler.sendEmptyMessageDelayed(101, 500);
        }

        // The launch intent goes to the deep link manager before auth is initialised.
        DeepLinkManager.getSingleton().handleIntent(this, getIntent());
        AuthManager.getInstance().init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeMessages(101);
        handler.removeMessages(100);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    /**
     * Type 28 reports the deep link, then opens the start page when the result failed or nobody is
     * signed in. A successful type 3 sends a profile with a non-blank uid and an unbound phone to
     * phone binding, passing whether gender is 0. Every other success goes to the main page with
     * the intent's index extra, and then the activity finishes. A failed type 3 opens the start
     * page without finishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogicCallBack(AuthManager.AuthEvent ev) {
        if (ev.getType() == 28) {
            DeepLinkManager.getSingleton().reportDeepLink();
            if (ev.getResultCode() != 0 || !AuthManager.getInstance().isSignedIn()) {
                PageRouter.openStartPage();
            }
        } else if (ev.getType() == 3) {
            if (ev.getResultCode() == 0) {
                AnchorProfile anchorProfile = (AnchorProfile) ev.getData();
                if (anchorProfile != null && !StringUtils.isBlank(anchorProfile.getUId()) && anchorProfile.isPhoneUnbound()) {
                    PageRouter.openBindPhone("mobile_num", anchorProfile.getGender() == 0, true);
                } else {
                    PageRouter.openMainPage(getIntent().getStringExtra("index"));
                }
                finish();
            } else {
                PageRouter.openStartPage();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set before the firstLaunch check, so a core permission result that arrives later while
        // resumed can also start sign-in.
        resumed = true;

        // Once first launch is over, every resume fetches the instance id again and signs the user
        // in again.
        if (!firstLaunch) {
            fetchInstanceIdAndSignIn();
        }
    }
}
