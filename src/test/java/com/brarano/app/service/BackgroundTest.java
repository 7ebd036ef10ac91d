/*
 * Exercises background behaviour end to end against a local TestBackend under Robolectric. It
 * covers chat and missed-call notifications, link handling at the splash screen, log and crash
 * uploads, connectivity and boot broadcasts, per-user chat databases, foreground reporting and
 * push-token registration. Each test signs in or builds activities and services as Android would.
 * It then polls with TestBackend.await on server state, shadow system services or the
 * started-activity queue. The backend is new for each test, and many checks count entries in its
 * request log through served().
 */
package com.brarano.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.app.Notification;
import android.app.NotificationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.RadioButton;

import com.brarano.app.R;
import com.brarano.app.TestBackend;
import com.brarano.app.data.ConfigManager;
import com.brarano.app.data.FileUtil;
import com.brarano.app.data.LogUploader;
import com.brarano.app.ui.CrashHandler;
import com.brarano.app.ui.SplashActivity;
import com.brarano.app.ui.StartActivity;
import com.brarano.app.session.ChatDbProvider;
import com.brarano.app.ui.LanguageActivity;
import com.brarano.app.ui.MainTabActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.brarano.app.util.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.lang.reflect.Method;
import org.robolectric.shadows.ShadowNetworkInfo;

/** What the app does in the background, started by Android (broadcasts, services). */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new TestBackend();
    }

    @After
    public void tearDown() throws Exception {
        backend.close();
    }

    /** Logs go up on wifi (Robolectric's default network is edge, where they wait). */
    private void wifi() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Detailed state, type and plain state all say connected wifi, so code that checks either
        // the network type or whether it is up sees a working wifi link.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Counts log entries equal to the whole given string. A repeated request therefore shows as a
     * count above one, and an entry that differs in any part is not counted.
     */
    private long served(String request) {
        return backend.server.requests().stream().filter(request::equals).count();
    }

    @Test
    public void chatInBackgroundShowsNotificationThatOpensSplash() throws Exception {
        // The first element of the returned array is taken as the peer's id, the sender used by
        // sendChat below.
        String peer = backend.server.createUser("1", "5550561", "pw1234", "Ann", 0, true)[0];
        String me = backend.signIn("5550562", "secret1");
        // The controller is kept so the same running instance can later be handed the tapped
        // notification's intent through newIntent.
        ActivityController<MainTabActivity> main = Robolectric.buildActivity(MainTabActivity.class).setup().pause().stop(); // the user leaves the app
        backend.server.sendChat(peer, me, "hello");
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Waits for exactly one notification. Its title counts the unread messages, and its text
        // puts the sender's nickname in brackets before the message.
        TestBackend.await(() -> shadowOf(nm).size() == 1);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("channel_call", n.getChannelId());
        assertEquals("1 new messages", shadowOf(n).getContentTitle());
        assertEquals("[Ann] hello", shadowOf(n).getContentText());
        // The tap target is the splash screen rather than the chat, so the app goes through its
        // normal start before the Messages tab opens.
        assertEquals(SplashActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        // the tap: the splash hands the Messages tab on to the main page, open or new
        shadowOf(app).clearNextStartedActivities();
        Robolectric.buildActivity(SplashActivity.class, shadowOf(n.contentIntent).getSavedIntent()).setup();
        TestBackend.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent tab = shadowOf(app).getNextStartedActivity();
        // The same tab intent is checked twice, once delivered to the main screen that is already
        // running and once used to create a fresh one. Both must end with the Messages radio
        // button checked.
        assertTrue(((RadioButton) main.newIntent(tab).get().findViewById(R.id.rb_message)).isChecked());
        assertTrue(((RadioButton) Robolectric.buildActivity(MainTabActivity.class, tab).setup().get().findViewById(R.id.rb_message)).isChecked());
    }

    @Test
    public void adLinkAndInviteLinkAreReportedOnce() throws Exception {
        String friend = backend.server.createUser("1", "5550571", "pw1234", "Bo", 0, false)[0];
        String me = backend.signIn("5550572", "secret1");
        // The ad link carries campaign, adset, ad and account parameters in its query. The invite
        // link wraps an encoded inner URL holding the friend's invite code.
        Uri ad = Uri.parse("meowchatYOUR_FACEBOOK_APP_ID://open?f_campaign=c1&f_adset=s1&f_ad=a1&f_adaccount=x1");
        Uri invite = Uri.parse("https://meow.page.link/?link=" + Uri.encode("https://meow.test/?invitedby="
                + backend.server.inviteCode(friend)));
        // Each link is opened twice, interleaved with the other, to check that repeats are not
        // reported a second time.
        for (Uri link : new Uri[]{ad, invite, ad, invite}) {
            Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup();
        }
        // Waits until one 191 request with result 0 has been served and the signed-in user's
        // diamonds reach 50.
        TestBackend.await(() -> served("POST /api/191 191 0") == 1 && backend.server.diamonds(me) == 50);
        // The short pause gives any duplicate request time to arrive, so the counts below can be
        // checked as exactly one each.
        Thread.sleep(300);
        assertEquals(1, served("POST /api/191 191 0"));
        assertEquals(1, served("POST /api/121 121 0"));
    }

    @Test
    public void inviteLinkBeforeSignInIsSentOnceSignedIn() throws Exception {
        String friend = backend.server.createUser("1", "5550573", "pw1234", "Cy", 0, false)[0];
        Uri invite = Uri.parse("https://meow.page.link/?link=" + Uri.encode("https://meow.test/?invitedby="
                + backend.server.inviteCode(friend)));
        // The invite is opened before anyone is signed in. The wait sees some 121 request reach
        // the server, whatever its trailing result, before sign-in happens.
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, invite)).setup();
        TestBackend.await(() -> backend.server.requests().stream().anyMatch(r -> r.startsWith("POST /api/121 ")));
        String me = backend.signIn("5550574", "secret1");
        for (int i = 0; i < 2; i++) { // the next starts of the app
            Robolectric.buildActivity(SplashActivity.class).setup();
            // Two more launches without a link must bring the diamonds to 50. Only one 121 request
            // ending in result 0 may be served in total, which the final count checks.
            TestBackend.await(() -> backend.server.diamonds(me) == 50);
        }
        Thread.sleep(300);
        assertEquals(1, served("POST /api/121 121 0"));
    }

    @Test
    public void debugLogGoesToFileWhenSwitchedOnAndIsUploaded() throws Exception {
        // Writes the logconfig file with the line logfile before the splash starts, so file
        // logging is on when the config is read.
        Files.write(new File(FileUtil.getBasePath() + "logconfig").toPath(), "logfile\n".getBytes());
        wifi();
        Robolectric.buildActivity(SplashActivity.class).setup(); // reads the log config on each start
        // Waiting for the splash to start its next activity ensures its start-up work, including
        // reading the config, is done before StartActivity runs.
        TestBackend.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Robolectric.buildActivity(StartActivity.class).setup();
        // The log is expected in log folder 9 and must contain a countryCode entry. uploadLogs
        // below is given the same 9.
        File log = new File(FileUtil.getLogDir(9) + "log.txt");
        assertTrue(new String(Files.readAllBytes(log.toPath())).contains("countryCode"));
        // what the settings' "upload log" row does
        LogUploader.getInstance().uploadLogs(9);
        TestBackend.await(() -> served("POST /upload/android-crash-logs 1 0") == 1);
    }

    @Test
    public void returningNetworkFetchesMissedMessages() throws Exception {
        backend.signIn("5550501", "secret1");
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The default active network is kept so it can be put back after the simulated outage.
        NetworkInfo mobile = cm.getActiveNetworkInfo();
        // With no active network, the connectivity broadcast must mark the last network state as
        // down. Idling the looper delivers it before the assertion.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertFalse(AppConfig.isLastNetOk());
        shadowOf(cm).setActiveNetworkInfo(mobile);
        // Restoring the original network and broadcasting again must lead to a 205 request with
        // result 0.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestBackend.await(() -> backend.server.requests().contains("POST /api/205 205 0"));
    }

    @Test
    public void bootWakesSessionRefresh() throws Exception {
        // Clears any what-0 message already queued on the hub's handler, so the wait below only
        // passes on one posted after the boot broadcast.
        MessageHub.getHandler().removeMessages(0);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        TestBackend.await(() -> MessageHub.getHandler().hasMessages(0));
    }

    @Test
    public void eachUserGetsOwnChatDatabase() throws Exception {
        // the name is kept in a static field, set when the class was first used (by another user)
        ChatDbProvider.databaseName = "MeowChatDB_0";
        // Signing in must switch the name to the prefix plus the new user's id and create that
        // database file.
        String uid = backend.signIn("5550511", "secret1");
        assertEquals("MeowChatDB_" + uid, ChatDbProvider.databaseName);
        assertTrue(app.getDatabasePath("MeowChatDB_" + uid).exists());
    }

    @Test
    public void appReportsWhenItComesToFrontAndLeaves() throws Exception {
        String uid = backend.signIn("5550521", "secret1");
        ActivityController<LanguageActivity> screen = Robolectric.buildActivity(LanguageActivity.class).setup();
        // Any app activity counts. The server's foreground flag must turn on after start and off
        // after pause and stop.
        TestBackend.await(() -> backend.server.isForeground(uid));
        screen.pause().stop();
        TestBackend.await(() -> !backend.server.isForeground(uid));
        // Destroy comes after the check, so only pause and stop drive the change to background.
        screen.destroy();
    }

    @Test
    public void missedCallPushInBackgroundShowsNotification() throws Exception {
        backend.signIn("5550531", "secret1");
        GoogleFirebaseMessagingService push = Robolectric.buildService(GoogleFirebaseMessagingService.class).create().get();
        // An empty data bundle is delivered first and must post nothing, since exactly one
        // notification is expected afterwards.
        push.onMessageReceived(new RemoteMessage(new Bundle()));
        Bundle data = new Bundle();
        // A busyCallBack payload, as a JSON string under the mesage key, whose contents carry the
        // caller's nickname and notice text.
        data.putString("mesage", "{\"type\":\"busyCallBack\",\"body\":{\"contents\":[{\"extra_params\":"
                + "{\"nickName\":\"Ann\",\"notice\":\"called you\"}}]}}");
        push.onMessageReceived(new RemoteMessage(data));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Checked without waiting, so the notification must be posted within onMessageReceived
        // itself, on the channel_call channel.
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        assertEquals("channel_call", shadowOf(nm).getAllNotifications().get(0).getChannelId());
    }

    @Test
    public void newPushTokenReachesServer() throws Exception {
        backend.signIn("5550541", "secret1");
        Robolectric.buildService(GoogleFirebaseMessagingService.class).create().get().onNewToken("token-5550541");
        // Idling runs whatever onNewToken posted to the main looper before the next step.
        ShadowLooper.idleMainLooper();
        // what the splash screen does once Play services answer (their stand-in here has none)
        ConfigManager.getSingleton().onPlayServicesAvailable();
        // Passes once the server has served a 193 request with result 0.
        TestBackend.await(() -> backend.server.requests().contains("POST /api/193 193 0"));
    }

    @Test
    public void crashLogIsUploadedOnNextStart() throws Exception {
        backend.signIn("5550551", "secret1");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // what the uncaught-exception handler does before the process ends
        Method handle = CrashHandler.class.getDeclaredMethod("handleException", Throwable.class);
        handle.setAccessible(true);
        handle.invoke(CrashHandler.getInstance(), new IllegalStateException("boom"));
        File[] logs = new File(FileUtil.getLogDir(7)).listFiles();
        assertEquals(1, logs.length);
        wifi();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The file disappearing is the sign the splash start has handled it. The check after that
        // confirms the crash-log upload request was actually served.
        TestBackend.await(() -> !logs[0].exists());
        assertTrue(backend.server.requests().contains("POST /upload/android-crash-logs 1 0"));
        // The splash is taken through pause, stop and destroy so its lifecycle is over before the
        // next test.
        splash.pause().stop().destroy();
    }
}
