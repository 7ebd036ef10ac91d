/*
 * Base for the app's screens: onCreate sets up swipe-back, the content view, EventBus, a local
 * language receiver and full-screen window flags, and onDestroy undoes the registrations. A static
 * counter shared by all instances rises in onStart and falls in onStop. When the first screen
 * starts or the last one stops, it flips the app-wide flag, sends an online-status request and
 * starts or stops keep-alive. Main-thread EventBus handlers turn game events into delayed
 * navigation or a rating dialog, toggle the loading dialog around sharing and show gift animations
 * on the current screen. Subclasses adjust this through hooks such as getLayoutId, getExtra,
 * isSetFullScreen and registerEventBus.
 */
package com.brarano.app.ui.base;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;

import com.brarano.app.R;
import com.brarano.app.analytics2.Logger;
import com.brarano.app.callback.ResponseCallback;
import com.brarano.app.core.MeowApp;
import com.brarano.app.data.request.OnlineStatusRequest;
import com.brarano.app.data.share.DataManager;
import com.brarano.app.data.share.ShareEvents;
import com.brarano.app.net.NetworkClient;
import com.brarano.app.util.LanguageUtils;
import com.brarano.app.util.RomUtils;
import com.brarano.app.util.StatusBarUtils;
import com.brarano.app.util.ThreadUtils;
import com.brarano.app.util.callback.ActionCallback;
import com.brarano.app.util.permission.PermissionHelper;
import com.brarano.app.logic.videogame.GiftEvent;
import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.VideoGameListenerManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.ui.ChatActivity;
import com.brarano.app.ui.KeepAlive.KeepAliveManager;
import com.brarano.app.ui.MainTabActivity;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.SplashActivity;
import com.brarano.app.ui.VideoCommentActivity;
import com.brarano.app.ui.dialog.DialogCallback2;
import com.brarano.app.ui.dialog.DialogHelper;
import com.brarano.app.ui.dialog.GameDialogHelper;
import com.brarano.app.ui.dialog.VideoGameReceviedJudgeDialog;
import com.brarano.app.ui.paychannel.PayChannelDialog;
import com.brarano.app.ui.video.view.GiftAnimView;
import com.brarano.app.ui.videogame.CallChatActivity;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.Method;

public abstract class BaseActivity extends AppCompatActivity implements BGASwipeBackHelper.Delegate {
    /**
     * Count of started but not yet stopped instances of every subclass. It is static, so all
     * screens share it, and it is only changed in lifecycle callbacks, which run on the main
     * thread.
     */
    private static int actForegroundNumber = 0;
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    boolean isScrollToEnded;
    /**
     * Built in initSwipeBackFinish before super.onCreate, so it is non-null for the rest of the
     * lifecycle; onBackPressed and onSwipeBackLayoutExecuted depend on that.
     */
    protected BGASwipeBackHelper mSwipeBackHelper;
    /**
     * Holds the dialog from the latest showProcessDialog or showProcessDialogNoMsg call; reset to
     * null once it has been dismissed while showing.
     */
    private Dialog processDialog;
    /**
     * Rating dialog opened for event code 16; hideReceviedJudgeDialog clears it before a new one
     * is stored and again in onDestroy.
     */
    private VideoGameReceviedJudgeDialog receviedJudgeDialog = null;
    /**
     * Set by showCardDialog; while it is still null, dismissCardDialog does nothing.
     */
    protected PayChannelDialog meowCardFragment;
    /**
     * The manager and receiver are kept so onDestroy can unregister the same receiver from the
     * same manager.
     */
    private LocalBroadcastManager localBroadcastManager;
    private LanguageReceiver receiver;

    /**
     * Subclasses override this; with -1 onCreate sets no content view and binds nothing, and the
     * subclass does both itself.
     */
    protected int getLayoutId() {
        return -1;
    }

    /**
     * Hook run once in onCreate after the layout is bound and EventBus is registered, so views
     * bound by ButterKnife are already set when a subclass reads its extras here.
     */
    protected void getExtra() {

    }

    /**
     * Returning false keeps onCreate from calling fullScreen, leaving the window's default
     * system-bar flags.
     */
    protected boolean isSetFullScreen() {
        return true;
    }

    /**
     * Read in onCreate and again in onDestroy, so an override must give the same answer both
     * times; if it returns false in onDestroy, the screen stays registered with EventBus.
     */
    protected boolean registerEventBus() {
        return true;
    }

    public void scrolling() {

    }

    public void refreshListView() {
    }

    protected void dismissCardDialog(){
        if (meowCardFragment!=null){
            meowCardFragment.dismiss();
        }
    }

    /**
     * Each call builds a new dialog and overwrites meowCardFragment; it is shown through the
     * activity's fragment manager under the tag card_dialog, with the bottom-sheet style.
     */
    protected void showCardDialog(String code, String expenseId){
        meowCardFragment = PayChannelDialog.newInstance(code,expenseId);
        meowCardFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog);
        meowCardFragment.show(getSupportFragmentManager(),"card_dialog");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The swipe-back helper is built before super.onCreate, so it exists before any subclass
        // or fragment code runs.
        initSwipeBackFinish();
        super.onCreate(savedInstanceState);
        Navigator.registerActivity(this);
        // Screens that keep -1 set and bind their own content view after super.onCreate.
        if (getLayoutId() != -1) {
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        }
        if (registerEventBus()) {
            EventBus.getDefault().register(this);
        }
        getExtra();
        // The action bar is hidden when present; any exception here is swallowed so the rest of
        // onCreate still runs.
        try {
            if(getSupportActionBar() != null) {
                getSupportActionBar().hide();
            }
        }

        catch (Exception e) {

        }
        // Listens for the in-process event_refresh_language broadcast; LanguageReceiver then
        // recreates the screen, and attachBaseContext wraps the new base context again.
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        receiver = new LanguageReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("event_refresh_language");
        localBroadcastManager.registerReceiver(receiver, intentFilter);
        if (isSetFullScreen()) {
            fullScreen();
        }
    }

    /**
     * Only drags starting at the left edge count; a shadow with fading alpha is drawn, and the
     * release threshold is 0.3.
     */
    private void initSwipeBackFinish() {
        mSwipeBackHelper = new BGASwipeBackHelper(this, this);

        mSwipeBackHelper.setSwipeBackEnable(true);
        mSwipeBackHelper.setIsOnlyTrackingLeftEdge(true);
        mSwipeBackHelper.setIsWeChatStyle(true);
        mSwipeBackHelper.setShadowResId(R.drawable.bingo_swipeback_shadow);
        mSwipeBackHelper.setIsNeedShowShadow(true);
        mSwipeBackHelper.setIsShadowAlphaGradient(true);
        mSwipeBackHelper.setSwipeBackThreshold(0.3f);
        mSwipeBackHelper.setIsNavigationBarOverlap(false);
    }

    /**
     * On API 19 and 20 only the translucent status flag is added. From API 21 the translucent
     * flags are cleared, content is laid out under the status bar, and the bar is painted
     * transparent. The flag constant and setStatusBarColor are reached by reflection, and any
     * failure only prints the stack trace, keeping the flags already applied.
     */
    public void fullScreen() {
        if (Build.VERSION.SDK_INT >= 19) {
            //透明状态栏
            try {
                Window window = getWindow();
                if (Build.VERSION.SDK_INT < 21) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    return;
                }
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.class.getField("FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS").getInt(null));
                Method method = Window.class.getDeclaredMethod("setStatusBarColor", int.class);
                method.invoke(window, Color.TRANSPARENT);

            } catch(Exception e) {
                try {
                    e.printStackTrace();
                } catch(Throwable e1) {
                    // do nothing
                }
            }
        }
    }

    /**
     * 方法描述：隐藏软键盘
     */
    public void hideKeyboard(View view) {
        // Does nothing when no input method is active; the window token comes from the given view,
        // so any view attached to this window can be passed.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view
                    .getApplicationWindowToken(), 0);
        }
    }

    /**
     * 显示软键盘
     */
    public void showKeyboard(final View view) {
        // The view is made focusable and focused first, because showSoftInput acts on the view
        // that currently holds focus.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Every subclass reads its resources through the context that LanguageUtils returns here.
        super.attachBaseContext(LanguageUtils.wrapContext(newBase));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks this screen as current before the checks below; onGiftEvent later compares against
        // this value.
        Navigator.getInstance().setCurrentActivity(this);
        Logger.logSimple("onResume: " + getClass().getName());
        Navigator.resumeActivity(this, getClass());
        VideoGameListenerManager.getInstance().register(this);
        // When a call-back offer came in the background, a resolved host user exists and this is
        // not the splash screen, the offer is taken and shown after 1 s; the
        // debug-mode flag is tied to the foreground count in onStart/onStop.
        if (MeowApp.getInstance().isDebugMode()
                && VideoGameManager.getSingleton().isCallbackPending()
                && VideoGameManager.getSingleton().getResolvedHostUser() != null
                && !(this instanceof SplashActivity)){

            // The pending flag is cleared at once, before the 1 s delay, so another onResume
            // within that second does not schedule the offer a second time.
            VideoGameManager.getSingleton().setCallbackPending(false);
            ThreadUtils.runDelayed(1000L, new ActionCallback() {
                @Override
                public void onAction(Object... args) {
                    Navigator.openBusyHostCallBack();
                }
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Example: A starts (0 to 1, the request is sent with "0" and keep-alive starts), B starts
        // (2), A stops (1); only when B stops does the count reach 0 and send "1". The next
        // screen's onStart runs before the previous one's onStop, so switching screens never
        // passes through 0.
        actForegroundNumber++;
        if (actForegroundNumber == 1) {
            MeowApp.getInstance().setDebugMode(true);
            // Both callbacks are empty, so the response has no effect here.
            NetworkClient.getInstance().request(new OnlineStatusRequest("0"), new ResponseCallback() {
                @Override
                public void onMainThread(Message msg) {
                }

                @Override
                public void onAsynThread(Message msg) {

                }
            });
            KeepAliveManager.getInstance().startAlive();
        }

        // Chat and video-comment screens are left alone; every other screen calls
        // setStatusBarIconStyle on each start, which subclasses may override.
        if (!(this instanceof VideoCommentActivity) && !(this instanceof ChatActivity)) {
            setStatusBarIconStyle();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        actForegroundNumber--;
        // Runs only when the last started screen stops; with the flag now false, the call-back
        // check in onResume fails until some screen starts again.
        if (actForegroundNumber == 0) {
            MeowApp.getInstance().setDebugMode(false);
            NetworkClient.getInstance().request(new OnlineStatusRequest("1"), new ResponseCallback() {
                @Override
                public void onMainThread(Message msg) {
                }

                @Override
                public void onAsynThread(Message msg) {

                }
            });
            KeepAliveManager.getInstance().setAlive(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Navigator.pauseActivity(this, getClass());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // DataManager sees the result before super forwards it to fragments, and PermissionHelper
        // sees it after.
        DataManager.getInstance().handleActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        PermissionHelper.handleActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.handlePermissionResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        // isRegistered is checked too, since registration depends on registerEventBus, which may
        // answer differently from how it did in onCreate.
        if (registerEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        Navigator.unregisterActivity(this.getClass());

        if (localBroadcastManager != null && receiver != null) {
            localBroadcastManager.unregisterReceiver(receiver);
        }
        // After super.onDestroy, the loading and rating dialogs are dismissed and PermissionHelper
        // is reset; this runs for every destroyed screen, not just the last one.
        super.onDestroy();
        GiftAnimView.release();
        dismissProcessDialog();
        hideReceviedJudgeDialog();
        PermissionHelper.reset();

    }

    @Override
    public void onBackPressed() {
        // When the helper exists, back never reaches super; it returns while the helper is
        // sliding and otherwise hands off to backward().
        if (mSwipeBackHelper != null) {
            if (mSwipeBackHelper.isSliding()) {
                return;
            }
            mSwipeBackHelper.backward();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public boolean isSupportSwipeBack() {
        return true;
    }

    @Override
    public void onSwipeBackLayoutSlide(float slideOffset) {
    }

    @Override
    public void onSwipeBackLayoutCancel() {

    }

    /**
     * Called by the helper once a swipe is completed; swipeBackward finishes this screen.
     */
    @Override
    public void onSwipeBackLayoutExecuted() {
        mSwipeBackHelper.swipeBackward();
    }


    public void showProcessDialog() {
        processDialog = DialogHelper.showDefaultDialog(this);
    }

    public void showProcessDialogNoMsg() {
        processDialog = DialogHelper.showLoadingDialog(this);
    }

    /**
     * Does nothing when no dialog is showing; exceptions from dismiss are swallowed, so a call
     * from onDestroy does not stop the rest of the teardown.
     */
    public void dismissProcessDialog() {
        try {
            if (processDialog != null && processDialog.isShowing()) {
                processDialog.dismiss();
                processDialog = null;
            }
        } catch (Exception e) {
        }
    }

    protected void setStatusBarIconStyle() {
        StatusBarUtils.setLightStatusBar(this, true);
    }

    /**
     * Every screen registered with EventBus gets this event, so each of them calls restoreSelfUser
     * when isRunMode is true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrefectVGUserInfoEvent(UserProfileManager.UserInfoEvent event) {
        if (MeowApp.isRunMode()) {
            Navigator.restoreSelfUser();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameNoticeEvent(VideoGameManager.VideoGameEvent event) {
        Logger.logSimple("onGameNoticeEvent");
        if (event == null
                || event.getEventCode() < 0) {
            return;
        }
        gotoCallChat(event);
    }

    /**
     * NEW_TASK with RESET_TASK_IF_NEEDED lets a non-activity-context style start bring the main
     * tab screen forward in its task.
     */
    protected void mainActivityToFont(){
        Intent homeIntent = new Intent(this, MainTabActivity.class);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        startActivity(homeIntent);
    }

    /**
     * Moves this screen's task to the front, then after 1 s opens the main tab screen and
     * navigates to the call screen.
     */
    protected void gotoVideoGame() {
        RomUtils.isOppo();
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.moveTaskToFront(getTaskId(), 1);
        ThreadUtils.runDelayed(1000L, new ActionCallback() {
            @Override
            public void onAction(Object... args) {
                mainActivityToFont();
                Navigator.navigateTo("call");
            }
        });
    }

    /**
     * Only a showing dialog is dismissed, but the reference is always dropped, so the next rating
     * dialog starts from null.
     */
    private void hideReceviedJudgeDialog() {
        if (receviedJudgeDialog != null && receviedJudgeDialog.isShowing()) {
            receviedJudgeDialog.dismiss();
        }
        receviedJudgeDialog = null;
    }

    private void gotoCallChat(VideoGameManager.VideoGameEvent event) {
        // While a CallChatActivity is current, no event code navigates or shows a dialog.
        if(Navigator.getInstance().getCurrentActivity()!= null && Navigator.getInstance().getCurrentActivity() instanceof CallChatActivity){
            return;
        }
        // Codes 3 and 19 open chat after 1 s, 1 goes through gotoVideoGame, 16 shows the rating
        // dialog, 17 opens the offer and 18 opens send_call after 1 s; any other code is ignored.
        switch (event.getEventCode()) {
            case 3:
                ThreadUtils.runDelayed(1000L, new ActionCallback() {
                    @Override
                    public void onAction(Object... args) {
                        Navigator.navigateTo("chat",1);
                    }
                });

                break;
            case 1:
                // VG_GAME_CALL
                Logger.log("BaseActivity--gotoCallChat--" +
                        "Constants.VG_GAME_CALL");
                gotoVideoGame();
                break;
            case 19:
                ThreadUtils.runDelayed(1000L, new ActionCallback() {
                    @Override
                    public void onAction(Object... args) {
                        Navigator.navigateTo("chat",1);
                    }
                });
                break;
            case 16:
                // isDestroyed keeps a dialog from being attached to a finished screen; any earlier
                // rating dialog is dismissed first, so only one stays referenced.
                if (!isDestroyed()) {
                    hideReceviedJudgeDialog();

                    receviedJudgeDialog = GameDialogHelper.showJudgeDialog(this, VideoGameManager.getSingleton().getCallRating(), VideoGameManager.getSingleton().getSelfUser());
                }

                break;
            case 17:
                // Brings this task to the front, then opens the main tab and the call-back offer
                // over it after 1 s.
                ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                am.moveTaskToFront(getTaskId(), 1);
                ThreadUtils.runDelayed(1000L, new ActionCallback() {
                    @Override
                    public void onAction(Object... args) {
                        mainActivityToFont();
                        Navigator.openBusyHostCallBack();
                    }
                });

                break;
            case 18:
                ThreadUtils.runDelayed(1000L, new ActionCallback() {
                    @Override
                    public void onAction(Object... args) {
                        Navigator.navigateTo("send_call");
                    }
                });
                break;
            default:
                break;
        }

    }

    /**
     * Only the button reported as 0 opens the user's public videos; any other result does nothing
     * here.
     */
    protected void showGoToHaDialog() {
        GameDialogHelper.showSimpleHint(this, getString(R.string.no_inspection_free_video), new DialogCallback2() {
            @Override
            public void onResult(int which, DialogCallback2.DialogAction action) {
                switch (which) {
                    case 0:
                        Navigator.openMyPublicVideos();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Hook that LanguageReceiver runs just before recreate; it is empty here.
     */
    public void changeAppLanguage() {

    }

    /**
     * Shows the loading dialog when sharing starts; the handler below, which has the same name, is
     * told apart by its parameter type and dismisses the dialog on ShareEndEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareStartEvent(ShareEvents.ShareStartEvent event){
        if (event!=null){
            showProcessDialogNoMsg();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareStartEvent(ShareEvents.ShareEndEvent event){
        if (event!=null){
            dismissProcessDialog();
        }
    }

    /**
     * Inner rather than static, so it can call changeAppLanguage and recreate on the owning
     * screen; it is registered only with LocalBroadcastManager, so it receives only in-process
     * broadcasts.
     */
    class LanguageReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("event_refresh_language")) {
                changeAppLanguage();
                recreate();
            }
        }
    }

    private void test() {
        GiftAnimView.show(this, "http://cdn.gifts.example/get/nouser/2018/09/17/11/96e479b4-dd90-4240-ac3d-9e8c79d9730f.jpeg"
                , "送了一个礼物","http://cdn.gifts.example/tmp/gift/gift_666.png");

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftEvent(GiftEvent.Payload payload) {
        // Only the current screen shows the animation, so other registered screens skip the same
        // event; a null payload or null gift info is ignored.
        if (this == Navigator.getInstance().getCurrentActivity()
                && MeowApp.isRunMode()
                && payload != null
                && payload.getGiftInfo() != null) {
            GiftAnimView.show(this, payload.getGiftInfo().getImageUrl(), payload.getGiftInfo().getMessage(),
                    payload.getGiftInfo().getGiftUrl());
        }
    }

}
