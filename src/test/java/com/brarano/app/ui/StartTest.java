/*
 * Checks where SplashActivity sends three kinds of user, each test with its own TestBackend closed
 * in finally. Nobody signed in goes to StartActivity, a signed-in user goes to MainTabActivity,
 * and an account without a phone gets the phone-binding editor along with the main page. Each test
 * waits until the splash has started something, then reads the started intent's component.
 */
package com.brarano.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.brarano.app.R;
import com.brarano.app.TestBackend;
import com.brarano.app.data.AuthManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void newUserIsSentFromSplashToStartPage() throws Exception {
        TestBackend backend = new TestBackend();
        try {
            Application app = RuntimeEnvironment.getApplication();
            Robolectric.buildActivity(SplashActivity.class).setup();
            TestBackend.await(() -> shadowOf(app).peekNextStartedActivity() != null);
            assertEquals(StartActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        } finally {
            backend.close();
        }
    }

    @Test
    public void signedInUserIsSentFromSplashToMainPage() throws Exception {
        TestBackend backend = new TestBackend();
        try {
            backend.signIn("5550001", "secret1");
            Application app = RuntimeEnvironment.getApplication();
            // Clears intents left by signing in, so the next one seen is the splash's.
            shadowOf(app).clearNextStartedActivities();
            Robolectric.buildActivity(SplashActivity.class).setup();
            TestBackend.await(() -> shadowOf(app).peekNextStartedActivity() != null);
            assertEquals(MainTabActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        } finally {
            backend.close();
        }
    }

    @Test
    public void accountWithoutPhoneIsSentFromSplashToBindPhone() throws Exception {
        TestBackend backend = new TestBackend();
        try {
            // Registers by email with no phone number and waits until signed in.
            AuthManager.getInstance().register(null, "nophone@mail.test", null, "secret12", null, "2", null);
            TestBackend.await(AuthManager.getInstance()::isSignedIn);
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).clearNextStartedActivities();
            Robolectric.buildActivity(SplashActivity.class).setup();
            TestBackend.await(() -> shadowOf(app).peekNextStartedActivity() != null);
            // Two intents are started here: the first one taken is the editor with key
            // "mobile_num", the second is the main tab.
            Intent edit = shadowOf(app).getNextStartedActivity();
            assertEquals(MainTabActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            assertEquals("mobile_num", edit.getStringExtra("key"));
            // Building the editor from that intent shows PopUpdatePhoneFragment in contentPanel.
            EditInfoActivity page = Robolectric.buildActivity(EditInfoActivity.class, edit).setup().get();
            assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.contentPanel) instanceof PopUpdatePhoneFragment);
        } finally {
            backend.close();
        }
    }
}
