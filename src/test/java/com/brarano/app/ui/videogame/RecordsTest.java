/*
 * Checks under Robolectric, with a TestBackend, that the card history and withdraw record screens
 * each list a record whose detail shows the granted amount. After 4 cards and 70 diamonds are
 * granted on the server, each list is opened through Navigator. openFirst then goes from the
 * started list to its first row's detail.
 */
package com.brarano.app.ui.videogame;

import static com.brarano.app.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.brarano.app.TestBackend;
import com.brarano.app.ui.Navigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void userOpensCardAndDiamondRecords() throws Exception {
        TestBackend backend = new TestBackend();
        try {
            String uid = backend.signIn("5551203", "secret1");
            backend.server.grantCards(uid, 4);
            backend.server.grantDiamonds(uid, 70);
            Navigator.openCardHistory();
            // Each Navigator call queues one intent, and openFirst takes it before the next call
            // queues another.
            assertEquals("4", openFirst(VideoCardRecordListActivity.class, VideoCardDetailActivity.class));
            Navigator.openWithdrawRecord();
            assertEquals("70", openFirst(VideoDiamondListActivity.class, VideoDiamondDetailActivity.class));
        } finally {
            backend.close();
        }
    }

    /** Opens the started list screen, taps its first row and returns the amount the detail screen shows. */
    private String openFirst(Class<? extends VGRecordListBaseActivity> list, Class<? extends VGRecordDetailBaseActivity> detail)
            throws Exception {
        VGRecordListBaseActivity a = Robolectric.buildActivity(list, shadowOf(app).getNextStartedActivity()).setup().get();
        // The list may still be empty right after setup, so the tap waits for a laid-out row.
        await(() -> a.recyclerView.getChildCount() > 0);
        a.recyclerView.getChildAt(0).performClick();
        VGRecordDetailBaseActivity d = Robolectric.buildActivity(detail, shadowOf(app).getNextStartedActivity()).setup().get();
        // Empty text means the amount is not shown yet.
        await(() -> d.tvNum.getText().length() > 0);
        return d.tvNum.getText().toString();
    }
}
