/*
 * Robolectric tests that buy VIP end to end against a TestBackend: one buys from the VIP center
 * opened from the Me tab, the other unlocks a locked paid video from the VIP panel in the video
 * player. Each test signs in and builds every screen from the intent the app just started. It
 * first lets a checkout fail and checks that the server profile's vipStatus stays "0". It then
 * records a store sale and completes the purchase with the same product and order id, and checks
 * the screen and a vipStatus of "1". The backend is closed in a finally block, so a failing
 * assertion still releases it.
 */
package com.brarano.app.ui;

import static com.brarano.app.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarano.app.R;
import com.brarano.app.TestBackend;
import com.brarano.app.data.AccountManager;
import com.brarano.app.logic.videogame.VideoListManager;
import com.brarano.app.ui.videogame.VideoPlayerActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VipCenterTest {

    /** Taps the first product as the products (158) show, before the pay channels asked for then are here. */
    public static class FirstTap {
        /**
         * The activity whose vipList gets clicked. It is taken from the controller before setup(),
         * because the event can arrive while setup() is still running and the test does not yet
         * hold the returned activity.
         */
        private final VIPCenterActivity screen;

        FirstTap(VIPCenterActivity screen) {
            this.screen = screen;
        }

        /**
         * Priority -1 is below EventBus's default of 0, so subscribers at the default priority on
         * the same delivery thread receive the event first. The click relies on vipList already
         * having a row at index 0 when this runs.
         */
        @Subscribe(priority = -1)
        public void onProducts(AccountManager.ChannelEvent event) {
            // Other ChannelEvent codes are ignored, so the subscriber can stay registered through
            // setup() and the failed checkout until the test removes it.
            if (event.getCode() == 158) {
                screen.vipList.getChildAt(0).performClick();
            }
        }
    }

    @Test
    public void userBuysVip() throws Exception {
        TestBackend backend = new TestBackend();
        try {
            // The returned uid is used later for the server profile lookups and to form the order
            // id "vip-" + uid.
            String uid = backend.signIn("5551201", "secret1", true);
            // a verified host's Me tab has the VIP card row
            TestBackend.meRow(Robolectric.setupActivity(MainTabActivity.class), row -> row.getPosition() == 209).performClick();
            // The tap on the Me row only records an intent on the shadow application. The VIP
            // center is built from that intent so its extras reach the activity.
            ActivityController<VIPCenterActivity> screen = Robolectric.buildActivity(VIPCenterActivity.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            FirstTap tap = new FirstTap(screen.get());
            // Registered before setup(), because the product event may be posted during activity
            // start-up and a later registration could miss it.
            EventBus.getDefault().register(tap);
            VIPCenterActivity a = screen.setup().get();
            // the store stand-in leaves the checkout unpaid: the screen says so, nothing is granted
            String failed = RuntimeEnvironment.getApplication().getString(R.string.payment_failed);
            // The failed-payment toast shows that the checkout FirstTap started has finished
            // unpaid before the subscriber is removed.
            await(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
            // EventBus.getDefault() is shared by the whole process, so leaving the subscriber
            // registered would click on later code-158 events elsewhere.
            EventBus.getDefault().unregister(tap);
            assertEquals("0", backend.server.profile(uid).get("vipStatus").getAsString());
            // storeSale and purchase get the same order id and product, for example "vip-" + uid
            // with the vip3 product, so the server-side sale and the purchase the app is told
            // about belong together.
            backend.server.storeSale("vip-" + uid, "com.brarano.app.vip3");
            TestBackend.purchase("com.brarano.app.vip3", "vip-" + uid);
            // reported to analytics as a Facebook purchase (its stand-in logs it)
            assertTrue(ShadowLog.getLogsForTag("AppEventsLogger").stream().anyMatch(l -> l.msg.startsWith("purchase ")
                    && l.msg.contains("USD") && l.msg.contains("fb_iap_product_id=com.brarano.app.vip3")));
            // The screen's VIP background is awaited before the profile check, so the app has seen
            // the purchase complete before the server state is compared.
            await(() -> a.vip_layout_bg.getVisibility() == View.VISIBLE);
            assertEquals("1", backend.server.profile(uid).get("vipStatus").getAsString());
        } finally {
            backend.close();
        }
    }

    @Test
    public void userUnlocksPaidVideoWithVipPanel() throws Exception {
        TestBackend backend = new TestBackend();
        try {
            String uid = backend.signIn("5551203", "secret1");
            // createUser returns an array whose first element is the new user's uid.
            String host = backend.server.createUser("1", "5551204", "pw1", "host", 2, true)[0];
            backend.server.addVideo(host, "http://v/p.mp4", "http://v/p.jpg", true);
            // ShadowMediaPlayer needs media info registered for a data source before it can
            // prepare it. Here that is 5000 ms of duration and a preparation delay of 0 for the
            // video URL.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://v/p.mp4"), new ShadowMediaPlayer.MediaInfo(5000, 0));
            // The list is requested and awaited under the same host, "1", "1" key, so it is
            // already loaded when the player opens.
            VideoListManager.getSingleton().requestVideoList(host, "1", "1");
            await(() -> VideoListManager.getSingleton().getVideoList(host, "1", "1") != null);
            // Navigator only starts an intent, and the player activity is built from it on the
            // next line.
            Navigator.openPrivateVideos(host, "0", "1", false);
            VideoPlayerActivity p = Robolectric.buildActivity(VideoPlayerActivity.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
            RecyclerView videos = p.findViewById(R.id.recyclerView);
            View panel = p.findViewById(R.id.cardContent);
            // not VIP: the paid video is locked, its buy button needs VIP
            await(() -> videos.getChildCount() == 1
                    && videos.getChildAt(0).findViewById(R.id.vg_unpurchased_view).getVisibility() == View.VISIBLE);
            // The same overlay view is kept, so the test can later check that exactly this view
            // turns GONE.
            View locked = videos.getChildAt(0).findViewById(R.id.vg_unpurchased_view);
            locked.findViewById(R.id.tv_purchase).performClick();
            // Both the filled price and the loaded pay channels are waited for before the VIP
            // button is tapped.
            await(() -> {
                TextView vip = panel.findViewById(R.id.tv_price);
                return vip != null && vip.length() > 0 && AccountManager.getSingleton().getPayChannels() != null;
            });
            panel.findViewById(R.id.tv_purchase_vip).performClick();
            String failed = RuntimeEnvironment.getApplication().getString(R.string.payment_failed);
            await(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
            // After the unpaid checkout the video is still locked.
            assertEquals(View.VISIBLE, locked.getVisibility());
            // A second order id, "pv-" + uid, is used for the vip1 product, paired between
            // storeSale and purchase as in the first test.
            backend.server.storeSale("pv-" + uid, "com.brarano.app.vip1");
            TestBackend.purchase("com.brarano.app.vip1", "pv-" + uid);
            // A completed purchase must hide both the VIP panel and the locked overlay.
            await(() -> panel.getVisibility() == View.GONE && locked.getVisibility() == View.GONE);
            assertEquals("1", backend.server.profile(uid).get("vipStatus").getAsString());
        } finally {
            backend.close();
        }
    }
}
