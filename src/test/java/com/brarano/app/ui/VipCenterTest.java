package com.brarano.app.ui;

import static com.brarano.app.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.brarano.app.R;
import com.brarano.app.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VipCenterTest {

    @Test
    public void userBuysVip() throws Exception {
        TestBackend backend = new TestBackend();
        try {
            String uid = backend.signIn("5551201", "secret1");
            VIPCenterActivity a = Robolectric.buildActivity(VIPCenterActivity.class,
                    new Intent().putExtra("sceneType", "1")).setup().get();
            await(() -> a.vipList.getChildCount() == 2 && a.payChannelAdapter.getSelectedChannel() != null);
            a.vipList.getChildAt(0).performClick();
            // the store stand-in leaves the checkout unpaid: the screen says so, nothing is granted
            String failed = RuntimeEnvironment.getApplication().getString(R.string.payment_failed);
            await(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("0", backend.server.profile(uid).get("vipStatus").getAsString());
            backend.server.storeSale("vip-" + uid, "com.brarano.app.vip3");
            TestBackend.purchase("com.brarano.app.vip3", "vip-" + uid);
            // reported to analytics as a Facebook purchase (its stand-in logs it)
            assertTrue(ShadowLog.getLogsForTag("AppEventsLogger").stream().anyMatch(l -> l.msg.startsWith("purchase ")
                    && l.msg.contains("USD") && l.msg.contains("fb_iap_product_id=com.brarano.app.vip3")));
            await(() -> a.vip_layout_bg.getVisibility() == View.VISIBLE);
            assertEquals("1", backend.server.profile(uid).get("vipStatus").getAsString());
        } finally {
            backend.close();
        }
    }
}
