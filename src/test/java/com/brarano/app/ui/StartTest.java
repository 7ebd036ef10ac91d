package com.brarano.app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.brarano.app.TestBackend;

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
            shadowOf(app).clearNextStartedActivities();
            Robolectric.buildActivity(SplashActivity.class).setup();
            TestBackend.await(() -> shadowOf(app).peekNextStartedActivity() != null);
            assertEquals(MainTabActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        } finally {
            backend.close();
        }
    }
}
