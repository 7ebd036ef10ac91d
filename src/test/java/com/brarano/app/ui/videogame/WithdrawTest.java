/*
 * Tests withdrawing diamonds, binding a payout account and reading daily gift earnings. Each test
 * creates its own TestBackend and closes it in a finally block. open() signs in, grants a balance,
 * and waits until the profile singleton reports it. It then builds the withdraw screen from the
 * intent Navigator started. The tests drive fields and buttons directly and assert on toasts,
 * started intents and the server's diamond balance.
 */
package com.brarano.app.ui.videogame;

import static com.brarano.app.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.brarano.app.R;
import com.brarano.app.TestBackend;
import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.ui.MainTabActivity;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.adapter.me.MeDiamondItem;
import com.brarano.app.util.AppConfig;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private VideoWithdrawActivity open(TestBackend backend, String phone, int diamonds) throws Exception {
        String uid = backend.signIn(phone, "secret1");
        backend.server.grantDiamonds(uid, diamonds);
        UserProfileManager.getSingleton().requestUserInfo();
        // The screen fills its amount from this profile, so it must hold the granted balance
        // before the screen opens.
        await(() -> UserProfileManager.getSingleton().getCurrentProfile() != null
                && UserProfileManager.getSingleton().getCurrentProfile().getDiamond() == diamonds);
        Navigator.openWithdraw(1);
        VideoWithdrawActivity a = Robolectric.buildActivity(VideoWithdrawActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The amount field starts as the whole balance; with 7000 granted it reads "7000".
        await(() -> String.valueOf(diamonds).equals(a.etAmount.getText().toString()));
        return a;
    }

    @Test
    public void hostWithdrawsDiamonds() throws Exception {
        TestBackend backend = new TestBackend();
        try {
            VideoWithdrawActivity a = open(backend, "5551301", 7000);
            a.etAccount.setText("me@pay.pal");
            a.etAmount.setText("5999");
            a.btnSubmit.performClick();
            // 5999 is below the 6000 minimum, so the request is refused with a toast.
            assertEquals(app.getString(R.string.withdraw_min_amount, 6000), ShadowToast.getTextOfLatestToast());
            a.etAmount.setText("6500");
            // An account text that is not accepted as an account gives its own toast, even with a
            // valid amount.
            a.etAccount.setText("nobody");
            a.btnSubmit.performClick();
            assertEquals(app.getString(R.string.enter_valid_account), ShadowToast.getTextOfLatestToast());
            a.etAccount.setText("me@pay.pal");
            a.btnSubmit.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick(); // shares the picture, then sends
            // Confirming first offers a share through a chooser started for a result.
            assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).getNextStartedActivityForResult().intent.getAction());
            // 7000 granted minus 6500 withdrawn leaves 500 on the server.
            await(() -> backend.server.diamonds(AppConfig.getUid()) == 500);
        } finally {
            backend.close();
        }
    }

    @Test
    public void hostWithdrawsAgainToTheEmailAccountUsedBefore() throws Exception {
        TestBackend backend = new TestBackend();
        try {
            VideoWithdrawActivity a = open(backend, "5551305", 13000);
            // the page's own account request is answered first: while it is out, another is not sent
            await(() -> VideoGameManager.getSingleton().getWithdrawAccount() != null);
            JsonObject info = new JsonObject();
            info.addProperty("diamond", "6500");
            info.addProperty("emailAccount", "me@mail.com");
            JsonObject earlier = new JsonObject();
            earlier.add("info", info);
            backend.server.send(AppConfig.getUid(), 122, earlier);
            VideoGameManager.getSingleton().requestWithdrawAccount();
            // A second account request makes the page fill the account field from the record sent
            // above.
            await(() -> "me@mail.com".equals(a.etAccount.getText().toString()));
            a.etAmount.setText("6500");
            a.btnSubmit.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
            await(() -> backend.server.diamonds(AppConfig.getUid()) == 0);
            // Withdrawing to an email account leaves the bound account on the server null.
            assertTrue(backend.server.send(AppConfig.getUid(), 116, new JsonObject())
                    .getAsJsonObject("data").get("paypalAccount").isJsonNull());
        } finally {
            backend.close();
        }
    }

    @Test
    public void hostBindsPaypalToWithdraw() throws Exception {
        TestBackend backend = new TestBackend();
        try {
            open(backend, "5551302", 6000);
            // open() is used only to sign in and grant 6000; the withdraw screen it builds is not
            // used here.
            BindPaypalActivity b = Robolectric.setupActivity(BindPaypalActivity.class);
            b.etPaypal.setText("me@pay.pal");
            // The confirmation differs in its last character, so the accounts do not match.
            b.etPaypal1.setText("me@pay.pa");
            b.findViewById(R.id.button_OK).performClick();
            assertEquals(app.getString(R.string.paypal_accounts_differ), ShadowToast.getTextOfLatestToast());
            b.etPaypal1.setText("me@pay.pal");
            ShadowLooper.idleMainLooper();
            b.findViewById(R.id.button_OK).performClick();
            // Matching entries finish the screen.
            assertTrue(b.isFinishing());
            // After binding, the whole 6000 balance is withdrawn and the server reaches 0.
            await(() -> backend.server.diamonds(AppConfig.getUid()) == 0);
        } finally {
            backend.close();
        }
    }

    @Test
    public void hostReadsDailyEarningsAndLoadsMoreGifts() throws Exception {
        TestBackend backend = new TestBackend();
        try {
            String uid = backend.signIn("5551303", "secret1", true);
            String fan = backend.server.createUser("1", "5551304", "pw1", "fan", 2, false)[0];
            backend.server.grantDiamonds(fan, 21);
            JsonObject rose = new JsonObject();
            rose.addProperty("giftId", "1");
            rose.addProperty("toUid", uid);
            // Twenty-one gifts are more than one page of 20, so the list needs loading more.
            for (int i = 0; i < 21; i++) {
                backend.server.send(fan, 150, rose);
            }
            // the diamond row of a host's Me tab leads to today's earnings
            TestBackend.meRow(Robolectric.setupActivity(MainTabActivity.class), row -> row instanceof MeDiamondItem)
                    .findViewById(R.id.tv_action).performClick();
            DailyEarnActivity d = Robolectric.buildActivity(DailyEarnActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();
            await(() -> "21".equals(d.tvGfNum.getText().toString()) && "21".equals(d.tvNum.getText().toString()));
            d.rlGift.performClick();
            // The gift list opens with a first page of 20 rows.
            await(() -> d.recyclerView.getAdapter().getItemCount() == 20);
            d.onLoadMore(d.refreshLayout);
            // Loading more appends the one remaining gift, 20 + 1 = 21.
            await(() -> d.recyclerView.getAdapter().getItemCount() == 21);
            d.onRefresh(d.refreshLayout);
            // Refreshing reloads only the first page, so the count drops back to 20.
            await(() -> d.recyclerView.getAdapter().getItemCount() == 20);
        } finally {
            backend.close();
        }
    }
}
