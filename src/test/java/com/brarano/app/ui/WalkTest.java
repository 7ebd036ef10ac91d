/*
 * Walks the app on a fixed-size Robolectric screen against a fresh TestBackend. It goes from
 * splash through sign-in to each main tab and into a chat, driven by real touches. Robolectric
 * does not launch the activities the app starts, so next() takes the last intent the application
 * started and builds that activity from it. Every step first awaits its asynchronous result, then
 * check() saves pictures and fails on layout faults from Screens. tap() fails when a touch at a
 * control's centre does not reach that control.
 */
package com.brarano.app.ui;

import static com.brarano.app.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarano.app.R;
import com.brarano.app.Screens;
import com.brarano.app.TestBackend;
import com.brarano.app.util.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A person on a phone of 360 by 740 dp goes from the first screen by touch through sign-in to each
 * tab of the main page and into a conversation. Each screen on the way must show its controls and texts within the screen,
 * none of them 0 px, and each touch must reach the control it aims at. Pictures: target/walk.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class WalkTest {
    /**
     * Activities started by any screen are queued on this application's shadow, which next()
     * reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        // A new backend for every test, closed after it, so no users or messages carry over
        // between tests.
        backend = new TestBackend();
    }

    @After
    public void tearDown() throws Exception {
        backend.close();
    }

    @Test
    public void personSignsInAndOpensEachTabByTouch() throws Exception {
        backend.server.createUser("1", "5550901", "secret12", "walker", 1, false);
        // Element 0 of the returned array is the new user's id, used below as the video owner and
        // chat sender.
        String host = backend.server.createUser("1", "5550902", "secret12", "hostess", 0, true)[0];
        backend.server.addVideo(host, "http://v/1.mp4", "http://v/1.jpg", false);
        // Gives the shadow media player a 5000 ms duration and no preparation delay for the
        // video's URL, so the watch tab can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://v/1.mp4"), new ShadowMediaPlayer.MediaInfo(5000, 0));
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs 3 s of delayed main-thread work so the splash reaches the point where it starts the
        // next screen.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        check(splash, "1-splash");
        Activity start = next(StartActivity.class);
        check(start, "2-start");

        tap(start, start.findViewById(R.id.tv_country_code));
        // The picker is started for a result, so it is queued on the start activity's shadow, not
        // the application's.
        Intent pick = shadowOf(start).getNextStartedActivityForResult().intent;
        assertEquals(CountryCodeActivity.class.getName(), pick.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(CountryCodeActivity.class, pick).setup().get();
        await(() -> rows(picker.getWindow().getDecorView(), R.id.recyclerview) > 0);
        check(picker, "3-country");
        picker.onBackPressed();
        // The built activities are not linked, so the picker's result is handed to the start
        // screen by hand.
        shadowOf(start).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("code", "1"));
        ShadowLooper.idleMainLooper();

        ((TextView) start.findViewById(R.id.et_username)).setText("5550901");
        tap(start, start.findViewById(R.id.btn_ok0));
        await(() -> start.findViewById(R.id.layout_password).isShown());
        check(start, "4-password");
        ((TextView) start.findViewById(R.id.et_password)).setText("secret12");
        tap(start, start.findViewById(R.id.btn_ok2));
        // The start screen finishes only after the password is accepted; next() then expects the
        // main tabs.
        await(start::isFinishing);

        MainTabActivity main = (MainTabActivity) next(MainTabActivity.class);
        // Sent after sign-in so the messages tab has at least one conversation row to tap.
        backend.server.sendChat(host, AppConfig.getUid(), "hello, are you free for a call?");
        await(() -> rows(main.findFragment.getView(), R.id.recycler_view) > 0);
        check(main, "5-discover");
        tap(main, main.findViewById(R.id.rb_watch));
        await(() -> rows(main.videoMatchFragment.getView(), R.id.recycler_view) > 0);
        check(main, "6-watch");
        tap(main, main.findViewById(R.id.rb_message));
        await(() -> rows(main.messageFragment.getView(), R.id.rv_message) > 0);
        check(main, "7-messages");
        // The chat row lies in the main window, so the touch goes through main's decor view.
        tap(main, ((ViewGroup) main.messageFragment.getView().findViewById(R.id.rv_message)).getChildAt(0));
        check(next(ChatActivity.class), "8-chat");
        // The chat screen is left open; the last tab is tapped back in the main screen.
        tap(main, main.findViewById(R.id.rb_me));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        check(main, "9-me");
    }

    /** The rows that the list of that id shows in the page. */
    private static int rows(View page, int id) {
        // Counts children that are laid out, not adapter items, so it stays 0 until the list has
        // had a layout pass.
        return ((ViewGroup) page.findViewById(id)).getChildCount();
    }

    /** Starts the screen that the app started last, which must be of that class. */
    private Activity next(Class<? extends Activity> screen) throws Exception {
        // getNextStartedActivity removes the intent from the queue, so each call consumes exactly
        // one started screen.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return activity;
    }

    /** The screen, and a dialog over it, show no control or text that is 0 px or off the screen. */
    private static void check(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Screens.save(root, new File("target/walk", name + ".png"));
        List<String> faults = Screens.faults(root);
        // The latest dialog may already be dismissed, so only a showing one is pictured and
        // checked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            Screens.save(dialog.getWindow().getDecorView(), new File("target/walk", name + "-dialog.png"));
            faults.addAll(Screens.faults(dialog.getWindow().getDecorView()));
        }
        assertTrue(name + ": " + faults, faults.isEmpty());
    }

    /** Touches the middle of the control as a finger would: it must be the one that takes the touch. */
    private static void tap(Activity activity, View control) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the next frame lays out what was shown
        int[] at = new int[2];
        control.getLocationInWindow(at);
        // The middle in window coordinates: a control at 40,300 of size 200 by 48 is touched at
        // 140,324.
        float x = at[0] + control.getWidth() / 2f;
        float y = at[1] + control.getHeight() / 2f;
        boolean[] reached = {false};
        // Returning false leaves the touch to the control's own handling, so the click still
        // happens.
        control.setOnTouchListener((v, event) -> {
            reached[0] = true;
            return false;
        });
        long now = SystemClock.uptimeMillis();
        View root = activity.getWindow().getDecorView();
        // Dispatched from the root so hit testing picks the receiver; a view covering the control
        // would take the touch instead.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        control.setOnTouchListener(null);
        assertTrue(control + " is not reached by a touch at " + x + "," + y, reached[0]);
        // A view posts its click on ACTION_UP, so idling here runs the click handler before the
        // caller continues.
        ShadowLooper.idleMainLooper();
    }
}
