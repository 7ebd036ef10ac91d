package com.brarano.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brarano.app.R;
import com.brarano.app.core.MeowApp;
import com.brarano.app.data.AccountManager;
import com.brarano.app.data.HintConfig;
import com.brarano.app.analytics.AnalyticsManager;
import com.brarano.app.logic.videogame.DynamicManager;
import com.brarano.app.logic.videogame.HostListManager;
import com.brarano.app.logic.videogame.MatchManager;
import com.brarano.app.logic.videogame.MatchQueueManager;
import com.brarano.app.logic.videogame.MessageManager;
import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.VideoListManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.logic.videogame.model.GameWaitingUser;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.base.BaseFragment;
import com.brarano.app.ui.dialog.DialogCallback;
import com.brarano.app.ui.dialog.DialogCallback2;
import com.brarano.app.ui.dialog.GameDialogHelper;
import com.brarano.app.ui.dialog.MaintenanceDialog;
import com.brarano.app.ui.dialog.PermissionDialog;
import com.brarano.app.ui.dialog.ScreenWidth75Dialog;
import com.brarano.app.ui.dialog.ScreenWidth85Dialog;
import com.brarano.app.ui.main.FindFragment;
import com.brarano.app.ui.main.MeFragment;
import com.brarano.app.ui.main.MessageTabFragment;
import com.brarano.app.ui.main.VideoGameFragment;
import com.brarano.app.ui.widget.RedDotRadioButton;
import com.brarano.app.util.AppConfig;
import com.brarano.app.util.StringUtils;
import com.brarano.app.util.ThreadUtils;
import com.brarano.app.util.callback.ActionCallback;
import com.brarano.app.util.permission.PermissionHelper;

import java.util.ArrayList;
import java.util.List;

import launcher.badge.util.BadgeUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts four tabs (0 find, 1 video match, 2 messages, 3 me) and lazily creates and attaches each
 * tab's fragment the first time it is shown.
 */
public class MainTabActivity extends BaseActivity {

    FindFragment findFragment;
    MeFragment meFragment;
    VideoGameFragment videoMatchFragment;
    MessageTabFragment messageFragment;
    private UpdateNumReceiver updateReceiver = null;
    private List<Fragment> fragments = new ArrayList<Fragment>();
    FrameLayout container;
    FrameLayout clipCcontainer;
    RadioGroup radioGroup;

    RedDotRadioButton rbMessage;
    private int currentTab = 0;

    RelativeLayout rlBottom;

    /**
     * True while no main tab exists. Static so other screens can query it through isClosed(). It
     * is set false in onCreate and back to true in onDestroy, so it does not follow onPause or
     * onResume.
     */
    private static boolean closed = true;
    /**
     * Static, so the runtime permission request runs at most once per process, however many times
     * this activity is recreated.
     */
    private static boolean permissionChecked;

    private PermissionDialog permissionDialog;
    private ScreenWidth75Dialog loginDialog;
    private MaintenanceDialog.MaintenanceDialogBuilder scanDialog;

    ScreenWidth85Dialog.MessageDialogBuilder authDialogBuilder;
    private PermissionDialog settingsDialog = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_tab_old;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setClosed(false);
        com.brarano.app.ui.KeepAlive.KeepAliveManager.getInstance().start();
        registerUpdateReceiver();
        if (savedInstanceState != null) {
            findFragment = (FindFragment) this.getSupportFragmentManager().getFragment(savedInstanceState, "FindFragment");
            // The key has a leading space. It must match the key in onSaveInstanceState and the
            // tag in switchTab exactly, or the restored fragment is lost and a second copy gets
            // attached.
            videoMatchFragment = (VideoGameFragment) this.getSupportFragmentManager().getFragment(savedInstanceState, " VideoMatchFragment");
            messageFragment = (MessageTabFragment) this.getSupportFragmentManager().getFragment(savedInstanceState, "MessageTabFragment");
            meFragment = (MeFragment) this.getSupportFragmentManager().getFragment(savedInstanceState, "MeFragment");

            // Restored fragments are already added, so attachFragment skips them. Listing them
            // here is the only way showOnly can hide them again.
            addFragment(findFragment);
            addFragment(videoMatchFragment);
            addFragment(messageFragment);
            addFragment(meFragment);
        }
        // currentTab is never saved, so a recreated activity opens on the tab its intent names, else
        // on tab 0.
        openTab(getIntent());
        switchTab(currentTab);
        setupTabListener();
        VideoGameManager.getSingleton().setPendingEvent(null);
        VideoGameManager.getSingleton().sendPendingMessage();
        updateMessageBadge();
        VideoListManager.getSingleton().requestList("0");
        HostListManager.getInstance().requestHostList();
        // Host status and account sync run one second after creation, not during onCreate itself.
        ThreadUtils.runDelayed(1000L, new ActionCallback() {
            @Override
            public void call(Object... args) {
                VideoGameManager.getSingleton().requestHostStatus();
                AccountManager.getSingleton().syncAccount();
            }
        });
    }

    private static void setClosed(boolean closed) {
        MainTabActivity.closed = closed;
    }

    public static boolean isClosed() {
        return MainTabActivity.closed;
    }

    private void setupTabListener() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_find:
                        switchTab(0);
                        refreshFind();
                        break;
                    case R.id.rb_message:
                        // Tab indices do not follow the button order in the code: message is 2 and
                        // watch is 1.
                        switchTab(2);
                        break;
                    case R.id.rb_watch:
                        switchTab(1);
                        break;
                    case R.id.rb_me:
                        switchTab(3);
                        // The auth dialog is offered every time the me tab is selected.
                        // showAuthDialog decides whether it actually appears.
                        showAuthDialog();
                        break;
                }
            }
        });
    }


    private void refreshFind() {
        // Only refreshes while the find tab is current. When called from the listener,
        // switchTab(0) has already set it.
        if (currentTab == 0 && findFragment != null) {
            findFragment.updateTabVisibility();
        }
    }

    private void checkPermission() {
        AnchorProfile user = VideoGameManager.getSingleton().getSelfUser();
        if (user != null) {
            // Users who are not identity-verified are never asked for permissions. A null user
            // still goes on to the check.
            if (!user.isIdentityVerified()) {
                return; // 不检查
            }
        }
        if (!permissionChecked) {
            PermissionHelper helper = PermissionHelper.with(this);
            helper.add(PermissionHelper.PermissionType.STORAGE);
            helper.add(PermissionHelper.PermissionType.CAMERA);
            helper.request(new PermissionHelper.PermissionResultCallback() {
                @Override
                public void onGranted(int type) {
                    // All three outcomes mark the request as done and go on to check what was
                    // granted, so a denial does not cause a repeat prompt.
                    permissionChecked = true;
                    checkPermissionDialog();
                }

                @Override
                public void onDenied(int type) {
                    permissionChecked = true;
                    checkPermissionDialog();
                }

                @Override
                public void onPermanentlyDenied(int type) {
                    permissionChecked = true;
                    checkPermissionDialog();
                }

            });
        } else {
            checkPermissionDialog();
        }
    }

    private void checkVersionUpdate() {
        HintConfig.getSingleton().checkUpdate();
    }

    private void showSettingsDialog() {
        // The settings prompt never appears while the storage or camera warning dialog exists;
        // that dialog takes priority.
        if (permissionDialog != null) {
            return;
        }
        if (settingsDialog != null && settingsDialog.isShowing()) {
            settingsDialog.dismiss();
        }
        settingsDialog = null;
        boolean status = PermissionHelper.isSpecialPermissionGranted();
        if (!status) {
            settingsDialog = GameDialogHelper.showPermissionSettingsDialog(this, new DialogCallback2() {
                @Override
                public void onButtonClick(int btnType, DialogCallback2.DialogAction action) {
                    PermissionHelper.openSpecialSettings(MainTabActivity.this);
                }
            });
        }
    }



    private void onLoggedIn() {
        boolean login = UserProfileManager.getSingleton().isLoggedIn();
        if (login) {
            checkVersionUpdate();
            checkPermission();
            MatchManager.getInstance().clearFirstCall();
            // Queue 0 is requested only when it is not already held.
            if (MatchQueueManager.getInstance().getQueue(0) == null) {
                MatchQueueManager.getInstance().requestQueue(0);
            }
        } else {
            showLoginDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVersionUpdateChecked(final HintConfig.HintConfigEntry entry) {
        GameDialogHelper.showUpdateDialog(this, entry, new DialogCallback2() {
            @Override
            public void onButtonClick(int btnType, DialogCallback2.DialogAction action) {
                HintConfig.getSingleton().startUpdate(MainTabActivity.this, entry.downloadUrl);
            }
        });
    }

    private void checkPermissionDialog() {
        String warningMessage = null;
        boolean status_a = PermissionHelper.isGranted(this, PermissionHelper.PermissionType.STORAGE);
        boolean status_b = PermissionHelper.isGranted(this, PermissionHelper.PermissionType.CAMERA);
        // 1: first permission missing, 2: second missing, 3: both missing
        int type = 0;
        if (!status_a) type += 1;
        if (!status_b) type += 2;
        switch (type) {
            case 1:
                warningMessage = getResources().getString(R.string.permission_warning_storage);
                break;
            case 2:
                warningMessage = getResources().getString(R.string.permission_warning_camera);
                break;
            case 3:
                warningMessage = getResources().getString(R.string.permission_warning);
                break;
            default:
                break;
        }
        // Any dialog already on screen is dismissed first, so repeated checks never stack dialogs.
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
        permissionDialog = null;
        if (warningMessage != null) {
            permissionDialog = GameDialogHelper.showPermissionDialog(this, new DialogCallback2() {
                @Override
                public void onButtonClick(int btnType, DialogCallback2.DialogAction action) {
                    if (btnType == 0) {
                        PermissionHelper.openPermissionSettings(MainTabActivity.this);
                    }
                }
            });
        } else {
            // The special-permission settings prompt is checked only after both runtime
            // permissions are granted.
            showSettingsDialog();
        }
    }

    private void checkHaDialog() {
        AnchorProfile user = VideoGameManager.getSingleton().getSelfUser();
        if (user != null) {
            if (user.isIdentityVerified()) {
                showGoToHaDialog();
            }
        }
    }

    private void showLoginDialog() {
        if (loginDialog != null && loginDialog.isShowing()) {
            return;
        }
        // The dialog is built once and reused. If it is already showing, the call does nothing.
        if (loginDialog == null) {
            loginDialog = new ScreenWidth75Dialog.AgeInputDialogBuilder(this).create();
        }
        loginDialog.show();

    }

    class UpdateNumReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null)
                return;
            if (action.equals("com.brarano.receiver.action.update_num")) {
                updateMessageBadge();
            }
        }
    }

    private void updateMessageBadge() {
        int count = MessageManager.getDefault().getUnreadCount() + DynamicManager.getSingleton().getUnreadCount();
        if (count > 0) {
            rbMessage.showRedDot(true, "" + count);
            // Applies the unread total, messages plus dynamics, as the launcher icon badge; the
            // badge is removed when the total is zero.
            BadgeUtils.applyCount(MeowApp.getAppContext(), count);
        } else {
            rbMessage.showRedDot(false, null);
            rbMessage.setShowSmallDot(false);
            BadgeUtils.removeCount(MeowApp.getAppContext());
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void registerUpdateReceiver() {
        IntentFilter intentFilter = new IntentFilter(
                "com.brarano.receiver.action.update_num");
        updateReceiver = new UpdateNumReceiver();
        // Registered on the application context and removed in onDestroy. Without that, the
        // receiver would outlive the activity.
        MainTabActivity.this.getApplicationContext().registerReceiver(
                updateReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        setClosed(true);
        if (updateReceiver != null) {
            MainTabActivity.this.getApplicationContext()
                    .unregisterReceiver(updateReceiver);
            updateReceiver = null;
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only added fragments can be put in the bundle; putFragment fails for one that is not
        // attached.
        if (findFragment != null && findFragment.isAdded())
            this.getSupportFragmentManager().putFragment(outState, "FindFragment", findFragment);
        if (videoMatchFragment != null && videoMatchFragment.isAdded())
            this.getSupportFragmentManager().putFragment(outState, " VideoMatchFragment", videoMatchFragment);
        if (messageFragment != null && messageFragment.isAdded())
            this.getSupportFragmentManager().putFragment(outState, "MessageTabFragment", messageFragment);
        if (meFragment != null && meFragment.isAdded())
            this.getSupportFragmentManager().putFragment(outState, "MeFragment", meFragment);
        super.onSaveInstanceState(outState);
    }

    @Subscribe
    public void onFirstCall(MatchManager.MatchEvent event) {
        int type = event.getType();
        if (type == 170) {
            GameWaitingUser[] list = MatchManager.getInstance().getWaitingUsers();
            // Only the first waiting user is shown.
            if (list != null && list.length > 0) {
                showScanDialog(list[0]);
            }
        }
    }

    @Subscribe
    public void onMyUserInfo(UserProfileManager.UserInfoEvent event) {
        if (event.getType() == 81) {
            // Type 81 is acted on only when the event's target matches the current room id value.
            if (event.targetId != null && event.targetId.equals(MeowApp.getInstance().getUid())) {
                refreshFind();
                onLoggedIn();

            }
        } else if (event.getType() == 20) {
            // Result 0 dismisses the login dialog, refreshes the user's own info and reruns the
            // logged-in setup.
            if (event.getResult() == 0) {
                if (loginDialog != null) {
                    loginDialog.dismiss();
                }
                UserProfileManager.getSingleton().requestSelfInfo();
                onLoggedIn();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back sends the app home instead of finishing this activity.
        MeowApp.goHome();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showScanDialog(final GameWaitingUser user) {
        if (MatchManager.getInstance().isCalling()) {
            return;
        }
        boolean login = UserProfileManager.getSingleton().isLoggedIn();
        if (!login) {
            return;
        }
        // The builder and its listeners are made once. Later calls only rebind the user, but the
        // confirm listener keeps the user captured by the first call.
        if (scanDialog == null) {
            scanDialog = new MaintenanceDialog.MaintenanceDialogBuilder(this);
            scanDialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MatchManager.getInstance().clearFirstCall();
                }
            });
            scanDialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnchorProfile anchor = user;
                    if (anchor != null) {
                        Navigator.startCall("scan", anchor.getUserId(), 1);
                        MatchManager.getInstance().acceptFirstCall();
                        scanDialog.build().dismiss();
                        AnalyticsManager.getInstance().logSimpleEvent(MainTabActivity.this, "weihujiaoyonghutangkuang_CALL");
                    }
                }
            });
        }
        scanDialog.bind(user);
        scanDialog.build().show();
    }

    private void switchTab(int tab) {
        currentTab = tab;
        // Resets both containers first; case 1 then overrides them for the video match tab.
        clipCcontainer.setVisibility(View.GONE);
        rlBottom.setVisibility(View.VISIBLE);
        BaseFragment fragment = null;
        String tag;
        switch (tab) {
            case 0:
                if (findFragment == null) {
                    findFragment = new FindFragment();
                }
                fragment = findFragment;
                tag = "FindFragment";
                break;
            case 1:
                if (videoMatchFragment == null) {
                    videoMatchFragment = new VideoGameFragment();
                }
                // the video match tab uses its own container and hides the bottom bar
                clipCcontainer.setVisibility(View.VISIBLE);
                rlBottom.setVisibility(View.INVISIBLE);
                fragment = videoMatchFragment;
                tag = " VideoMatchFragment";
                break;
            case 2:
                if (messageFragment == null) {
                    messageFragment = new MessageTabFragment();
                }
                fragment = messageFragment;
                tag = "MessageTabFragment";
                break;
            case 3:
                if (meFragment == null) {
                    meFragment = new MeFragment();
                }
                fragment = meFragment;
                VideoGameManager.getSingleton().requestWithdrawAccount();
                tag = "MeFragment";
                break;
            default:
                tag = null;
                break;
        }
        showFragment(fragment, tag);
    }

    private void showFragment(Fragment fragment, String tag) {
        if (fragment != null) {
            attachFragment(fragment, tag);
            showOnly(fragment);
        }
    }

    private void addFragment(Fragment fragment) {
        if (fragment != null) {
            fragments.add(fragment);
        }
    }

    private void attachFragment(Fragment fragment, String tag) {
        try {
            // The tag check stops a second copy from being added when a fragment with that tag is
            // already in the manager.
            if (!fragment.isAdded() && getSupportFragmentManager().findFragmentByTag(tag) == null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // The video match fragment goes in clip_container; all other tabs share container.
                if (fragment instanceof VideoGameFragment) {
                    transaction.add(R.id.clip_container, fragment, tag);
                } else {
                    transaction.add(R.id.container, fragment, tag);
                }
                transaction.commit();
                // After restore this fragment is added again, so the list can hold it twice;
                // showOnly then hides it twice.
                fragments.add(fragment);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showOnly(Fragment fragment) {
        // Each hide is a separate transaction, committed before the final show.
        for (Fragment other : fragments) {
            if (other != fragment) {
                other.setUserVisibleHint(false);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.hide(other);
                transaction.commit();
            }
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.show(fragment);
        transaction.commit();
        fragment.setUserVisibleHint(true);
    }

    protected void showAuthDialog() {
        int count = AppConfig.getAuthHintCount();
        AnchorProfile anchor = UserProfileManager.getSingleton().getCurrentUser();
        if (anchor != null) {
            int authStatus = anchor.getAuthStatus();
            // Shown only when auth status is 0, the hint is not disabled, and verify status is
            // neither 1 nor 2.
            if (authStatus == 0 && !AppConfig.isAuthHintDisabled() && (anchor.getVerifyStatus() != 1
                    && anchor.getVerifyStatus() != 2)) {
                if (authDialogBuilder == null) {
                    final DialogCallback callback = new DialogCallback() {
                        @Override
                        public void onAction(int actionId, int param) {
                            switch (actionId) {
                                case 0:
                                    Navigator.openAnchorAuth();
                                    AnalyticsManager.getInstance().logSimpleEvent(MainTabActivity.this, "weishouquanntangkuang_auth_host");
                                    break;
                            }
                        }

                        @Override
                        public void onActionWithExtra(int actionId, int param, int param2) {
                            //don't implement
                        }

                    };
                    authDialogBuilder = new ScreenWidth85Dialog.MessageDialogBuilder(this);
                    authDialogBuilder.setImageResId(R.drawable.me_auth_hint);
                    authDialogBuilder.setMessage(getString(R.string.goto_ha_hint));
                    authDialogBuilder.setPrimaryButton(getString(R.string.apply_auth), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            if (callback != null) {
                                callback.onAction(0, 0);
                            }
                        }
                    });
                    authDialogBuilder.setImageListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (callback != null) {
                                callback.onAction(900, -1);
                            }
                            AnalyticsManager.getInstance().logSimpleEvent(MainTabActivity.this, "weishouquanntangkuang_CLOSE");
                        }
                    });
                }
                ScreenWidth85Dialog dialog = authDialogBuilder.create();
                // The counter goes up only when the dialog is actually shown.
                if (!dialog.isShowing()) {
                    dialog.show();
                    AppConfig.setAuthHintCount(count + 1);
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openTab(intent);
    }

    /**
     * The tab named by the "index" extra (0 find, 1 watch, 2 messages, 3 me), as a notification's
     * tap asks for the Messages tab.
     */
    private void openTab(Intent intent) {
        int[] buttons = {R.id.rb_find, R.id.rb_watch, R.id.rb_message, R.id.rb_me};
        String index = intent.getStringExtra("index");
        if (StringUtils.isNumeric(index) && Integer.parseInt(index) < buttons.length) {
            currentTab = Integer.parseInt(index);
            // on a new intent the tab listener switches to it (once: RadioGroup.check would tell it
            // twice); on create switchTab follows
            ((RadioButton) findViewById(buttons[currentTab])).setChecked(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        UserProfileManager.getSingleton().requestSelfInfo();
        // This runs on every resume, so the prompt can reappear each time the screen returns.
        checkHaDialog();
    }
}
