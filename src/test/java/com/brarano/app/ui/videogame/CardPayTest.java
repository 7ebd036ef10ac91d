/*
 * Runs a card purchase end to end under Robolectric against a TestBackend. It signs in, grants 3
 * cards on the server, opens the recharge screen through Navigator and builds that screen from the
 * intent Navigator started. After a channel is tapped, a forged purchase must leave the server
 * count at 3, and a purchase the store recorded must raise it to 13. It then checks where the
 * records button leads and that the auto-renew banner shows the VIP content.
 */
package com.brarano.app.ui.videogame;

import static com.brarano.app.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.brarano.app.R;
import com.brarano.app.TestBackend;
import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.ui.Navigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CardPayTest {

    @Test
    public void userBuysCards() throws Exception {
        TestBackend backend = new TestBackend();
        try {
            String uid = backend.signIn("5551202", "secret1");
            backend.server.grantCards(uid, 3);
            UserProfileManager.getSingleton().requestUserInfo();
            // The screen is opened only once the client profile reports the 3 granted cards.
            await(() -> UserProfileManager.getSingleton().getCurrentProfile() != null
                    && UserProfileManager.getSingleton().getCurrentProfile().getCardCount() == 3);
            VideoGameManager.getSingleton().clearSelfUser();
            Navigator.startRecharge();
            // Robolectric only queues the started intent, so the activity is built from that
            // intent here; setup() takes it through create, start and resume.
            VideoCardPayActivity a = Robolectric.buildActivity(VideoCardPayActivity.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
            // The tap waits until the count, at least one channel row and a selected channel are
            // all there.
            await(() -> "3".equals(a.tvCardNum.getText().toString()) && a.recyclerView.getChildCount() > 0
                    && a.channelAdapter.getSelectedChannel() != null);
            a.recyclerView.getChildAt(0).performClick();
            await(() -> backend.server.requests().toString().contains("/api/190"));
            // a purchase the store did not sell is refused by the server
            TestBackend.purchase("com.brarano.app.cards10", "forged");
            // The count is read only after the /api/196 request is seen, so 3 here means the
            // forged purchase added nothing.
            await(() -> backend.server.requests().toString().contains("/api/196"));
            assertEquals(3, backend.server.cards(uid));
            // The sale is stored under the token the next purchase uses, and 3 plus 10 gives the
            // awaited 13.
            backend.server.storeSale("cards-" + uid, "com.brarano.app.cards10");
            TestBackend.purchase("com.brarano.app.cards10", "cards-" + uid);
            await(() -> backend.server.cards(uid) == 13);
            a.btnRight.performClick();
            assertEquals(VideoCardRecordListActivity.class.getName(),
                    shadowOf(a).getNextStartedActivity().getComponent().getClassName());
            // the auto-renew banner opens the VIP panel
            ShadowLooper.idleMainLooper();
            a.findViewById(R.id.vip_autorenew).performClick();
            await(() -> a.findViewById(R.id.vip_content).getVisibility() == View.VISIBLE);
        } finally {
            backend.close();
        }
    }
}
