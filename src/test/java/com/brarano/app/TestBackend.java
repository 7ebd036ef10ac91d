package com.brarano.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import androidx.core.app.JobIntentService;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.brarano.app.billing.google.BillingManager;
import com.brarano.app.data.AccountManager;
import com.brarano.app.data.AuthManager;
import com.brarano.app.data.FileUtil;
import com.brarano.app.data.LogUploader;
import com.brarano.app.framework.BaseMessageHandler;
import com.brarano.app.logic.videogame.CallManager;
import com.brarano.app.logic.videogame.DynamicManager;
import com.brarano.app.logic.videogame.HostRankManager;
import com.brarano.app.logic.videogame.MatchQueueManager;
import com.brarano.app.logic.videogame.MessageManager;
import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.ui.KeepAlive.KeepAliveManager;
import com.brarano.app.ui.SplashActivity;
import com.brarano.app.ui.adapter.me.MeAdapter;
import com.brarano.app.ui.adapter.me.MeItem;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.net.NetworkClient;
import com.brarano.app.ui.Navigator;
import com.brarano.app.util.AppConfig;
import com.brarano.server.Backend;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

/**
 * Test support: the backend stand-in on this machine with the app's server setting pointed at it,
 * the permissions a user grants, and users signed in through the app's own AuthManager.
 */
public final class TestBackend {
    public final Backend server = new Backend();

    public TestBackend() throws Exception {
        // Each test is a fresh process: AppConfig keeps the settings of the first application it
        // saw in a static field, which would carry one test's session into the next.
        Field prefs = AppConfig.class.getDeclaredField("prefs");
        prefs.setAccessible(true);
        prefs.set(null, null);
        // Nor do the last test's front screen (Navigator would start pages from it), its own user
        // and ButterKnife's click gate (re-opened through a handler of the first test's main looper).
        Navigator.getInstance().setCurrentActivity(null);
        UserProfileManager.getSingleton().clear();
        VideoGameManager.getSingleton().release();
        VideoGameManager.getSingleton().clearSelfUser();
        // nor the last user's conversations, notifications and moments (uids repeat between tests)
        reset(CallManager.class, CallManager.getSingleton(), "db", null);
        reset(MessageManager.class, MessageManager.getDefault(), "sessions", null);
        DynamicManager.getSingleton().release();
        reset(MatchQueueManager.class, null, "instance", null); // and the last server's banners
        Constructor<HostRankManager> hosts = HostRankManager.class.getDeclaredConstructor();
        hosts.setAccessible(true);
        reset(HostRankManager.class, null, "instance", hosts.newInstance()); // and its host lists
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        // Nor the count of started screens, the files directory, local broadcast receivers,
        // keep-alive, the splash's first launch, and what JobIntentService and FileProvider keep of
        // the first application (its JobScheduler, its files directories).
        reset(BaseActivity.class, null, "actForegroundNumber", 0);
        reset(FileUtil.class, null, "basePath", null);
        reset(LocalBroadcastManager.class, null, "mInstance", null);
        reset(KeepAliveManager.class, null, "instance", null);
        SplashActivity.firstLaunch = true;
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
        reset(BaseMessageHandler.class, LogUploader.getInstance(), "asynHandler", null); // its thread ended with the last test
        Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        enqueuers.setAccessible(true);
        ((Map<?, ?>) enqueuers.get(null)).clear();
        server.start();
        AppConfig.setServerUrl(server.url());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_CONTACTS);
    }

    private static void reset(Class<?> type, Object owner, String field, Object value) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(owner, value);
    }

    /** Creates the account on the server and signs in with it from the app; returns its uid. */
    public String signIn(String phone, String password) throws Exception {
        return signIn(phone, password, false);
    }

    /** As signIn, as a verified host when host is set. */
    public String signIn(String phone, String password, boolean host) throws Exception {
        String uid = server.createUser("1", phone, password, "user" + phone, 1, host)[0];
        AuthManager.getInstance().signInWithPassword("1", phone, password, true, true);
        await(() -> uid.equals(AppConfig.getUid()));
        return uid;
    }

    /** The store completes a checkout of sku: the purchase reaches the app's billing listener. */
    public static void purchase(String sku, String token) throws Exception {
        Field f = AccountManager.class.getDeclaredField("billing");
        f.setAccessible(true);
        ((BillingManager) f.get(AccountManager.getSingleton())).onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(),
                Collections.singletonList(new Purchase("{\"orderId\":\"GPA." + token + "\",\"productId\":\"" + sku
                        + "\",\"purchaseToken\":\"" + token + "\"}", "")));
    }

    /** Opens the Me tab of the main page and returns the first row whose item matches, once it shows. */
    public static View meRow(Activity main, Predicate<MeItem> which) throws Exception {
        main.findViewById(R.id.rb_me).performClick();
        View[] row = {null};
        await(() -> {
            RecyclerView rows = main.findViewById(R.id.rv_list);
            if (rows == null) {
                return false;
            }
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 5000);
            for (int i = rows.getChildCount() - 1; i >= 0; i--) {
                row[0] = which.test(((MeAdapter) rows.getAdapter()).getItem(i)) ? rows.getChildAt(i) : row[0];
            }
            return row[0] != null;
        });
        return row[0];
    }

    /**
     * Runs the main looper, where the app's replies land, with its clock keeping pace, until the
     * condition holds; 10 s at most.
     */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        if (!condition.call()) {
            throw new AssertionError("condition not met in 10 s");
        }
    }

    public void close() throws Exception {
        // Replies still on their way land in this test, not lost between tests with a flag left set.
        for (int i = 0; i < 15; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        NetworkClient.getInstance().release();
        server.shutdown();
    }
}
