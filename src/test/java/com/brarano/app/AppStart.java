/*
 * Walks the app's own startup path under Robolectric and saves a picture of each screen. A local
 * Backend is started and its url written into AppConfig before any activity is built, and the
 * permissions are granted up front. From SplashActivity the loop builds each screen, runs the main
 * looper, saves the window, then follows the activity that screen started, until it starts none or
 * five screens are saved. The backend is shut down in the finally block even when a screen fails.
 */
package com.brarano.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.brarano.app.ui.SplashActivity;
import com.brarano.app.util.AppConfig;
import com.brarano.server.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Starts the program as a device would: the backend stand-in on this machine, the app's server
 * setting pointed at it, the launcher screen, then each screen the app opens by itself, with a PNG
 * of each under target/start. Run with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Backend backend = new Backend();
        backend.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // Set before the first activity is built, so the screens' own setup already sees the
            // backend's url.
            AppConfig.setServerUrl(backend.url());
            shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_CONTACTS);
            File dir = new File("target/start");
            dir.mkdirs();
            Intent intent = new Intent(app, SplashActivity.class);
            // Five is a hard cap, so screens that keep starting one another cannot run the test
            // forever.
            for (int i = 1; intent != null && i <= 5; i++) {
                Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
                // Runs main-looper tasks posted up to three seconds ahead, so a screen's delayed
                // work has run before the picture and before its next start is read.
                ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
                // Names such as 1-SplashActivity.png keep the files in walk order.
                save(activity, new File(dir, i + "-" + screen.getSimpleName() + ".png"));
                // Takes one recorded activity start off the shadow's list, or null when this
                // screen started none.
                intent = shadowOf(app).getNextStartedActivity();
            }
        } finally {
            backend.shutdown();
        }
    }

    private static void save(Activity activity, File file) throws Exception {
        Screens.save(activity.getWindow().getDecorView(), file);
        System.out.println("screen: " + file);
    }
}
