/*
 * Registers an account by email, logs out from the settings page by confirming its dialog, and
 * signs back in on the login page that logout opened, checking where each step lands.
 */
package com.brarano.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.brarano.app.R;
import com.brarano.app.TestBackend;
import com.brarano.app.data.AuthManager;
import com.brarano.app.ui.videogame.VideoOtherSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** A10, A5: logging out from the settings page drops the session; the login page signs in again. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Test
    public void userLogsOutAndSignsInAgainOnLoginPage() throws Exception {
        TestBackend backend = new TestBackend();
        try {
            // Registration itself signs the user in, so no separate sign-in is needed before
            // opening the settings page.
            AuthManager.getInstance().register(null, "out@mail.test", null, "secret12", null, "2", null);
            TestBackend.await(AuthManager.getInstance()::isSignedIn);
            Application app = RuntimeEnvironment.getApplication();
            VideoOtherSettingActivity page = Robolectric.buildActivity(VideoOtherSettingActivity.class).setup().get();
            page.findViewById(R.id.layout_quit).performClick();
            // Idling lets the confirmation dialog show, so getLatestDialog returns it for the OK
            // click.
            ShadowLooper.idleMainLooper();
            ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
            TestBackend.await(page::isFinishing);
            // The intent the settings page started on logout is reused to build the login activity
            // below, so the test goes where the user would.
            Intent login = shadowOf(app).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            assertFalse(AuthManager.getInstance().isSignedIn());
            LoginActivity page2 = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
            ((TextView) page2.findViewById(R.id.et_username)).setText("out@mail.test");
            ((TextView) page2.findViewById(R.id.et_pwd)).setText("secret12");
            page2.findViewById(R.id.btn_continue).performClick();
            TestBackend.await(page2::isFinishing);
            // A successful sign-in finishes the login page and starts the main tab screen.
            assertEquals(MainTabActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Closed in finally so a failed step does not leave the backend running into later
            // tests.
            backend.close();
        }
    }
}
