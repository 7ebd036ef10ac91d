/*
 * Robolectric tests of the settings screen opened with Navigator.jumpTo("other_setting"), plus an
 * update offered on the main tab and installed. Each test gets a fresh TestBackend signed in as
 * one user. next() turns the intent the app just started into a running activity and records its
 * controller in opened. tearDown pauses, stops and destroys every recorded activity before closing
 * the backend. The tests check the UI together with what reached the server or AppConfig.
 */
package com.brarano.app.ui.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brarano.app.R;
import com.brarano.app.TestBackend;
import com.brarano.app.data.FileUtil;
import com.brarano.app.service.VersionUpdateService;
import com.brarano.app.ui.BlackListActivity;
import com.brarano.app.ui.MainTabActivity;
import com.brarano.app.ui.Navigator;
import com.brarano.app.util.AppConfig;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Recreated in setUp for every test and closed in tearDown.
     */
    private TestBackend backend;
    /**
     * Controllers in build order, from next() or added directly by a test, so tearDown can wind
     * them down.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        backend = new TestBackend();
        backend.signIn("5550301", "secret1");
    }

    @After
    public void tearDown() throws Exception {
        // Activities are stopped and destroyed before backend.close(), so none is still running
        // against a closed backend.
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
        backend.close();
    }

    /** Opens the screen the app just started, as Android would. */
    private ActivityController<? extends Activity> next() {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call takes
        // the following started screen. It returns null when nothing was started, and then
        // getComponent() throws.
        Intent intent = shadowOf(app).getNextStartedActivity();
        try {
            // The class is resolved from the intent's component name, so any screen can be built.
            // setup() drives it through create, start and resume, and the controller is stored
            // before it is returned.
            opened.add(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup());
            return opened.get(opened.size() - 1);
        } catch (ClassNotFoundException e) {
            // A class that cannot be found fails the test as an assertion instead of a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    @Test
    public void userSwitchesAppLanguage() throws Exception {
        Navigator.jumpTo("other_setting");
        ActivityController<? extends Activity> settings = next();
        Activity first = settings.get();
        first.findViewById(R.id.layout_language).performClick();
        Activity language = next().get();
        RecyclerView list = language.findViewById(R.id.list);
        // A RecyclerView has no child views until it is measured and laid out. The 480x800 layout
        // pass creates the rows, so getChildAt(1) finds one.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // The row at index 1 is the one expected to select the language code "id", as the next
        // line asserts.
        list.getChildAt(1).performClick();
        assertEquals("id", AppConfig.getLanguageCode());
        // the open screen is recreated in the new language
        TestBackend.await(() -> settings.get() != first && new Locale("id").equals(settings.get().getResources().getConfiguration().getLocales().get(0)));
    }

    @Test
    public void userHidesLocation() throws Exception {
        Navigator.jumpTo("other_setting");
        Activity settings = next().get();
        SwitchCompat location = settings.findViewById(R.id.sc_location_switch);
        // The switch is first awaited to be checked, since its state is filled in after the screen
        // opens. A click before that could toggle from the wrong state.
        TestBackend.await(location::isChecked);
        // performClick toggles the switch at once, as the assertion below shows. The server
        // request and the stored setting follow asynchronously and are awaited.
        location.performClick();
        assertFalse(location.isChecked());
        // The server's request log must contain this exact request string.
        TestBackend.await(() -> backend.server.requests().contains("POST /api/12 12 0"));
        // The stored settings must then hold "0" for showing location.
        assertEquals("0", AppConfig.getSettings().getShowGeo());
    }

    /** The logout row is LogoutTest's. */
    @Test
    public void blockListAndAboutRowsOpenTheirPages() throws Exception {
        Navigator.jumpTo("other_setting");
        Activity settings = next().get();
        settings.findViewById(R.id.layout_block_list).performClick();
        // Running the main looper lets posted work after the click start the block list, so next()
        // can find its intent.
        ShadowLooper.idleMainLooper();
        assertEquals(BlackListActivity.class, next().get().getClass());
        settings.findViewById(R.id.layout_about).performClick();
        // The about page is identified by the uid extra its intent carries.
        assertEquals("53156601", next().get().getIntent().getStringExtra("uid"));
    }

    @Test
    public void userInstallsNewVersion() throws Exception {
        // Recognisable bytes that the downloaded file is later compared with, byte for byte.
        byte[] apk = "PK-update".getBytes();
        // putFile returns the URL the bytes are served at, and version "99.0" is published with
        // that URL.
        String url = backend.server.putFile("/apk/update.apk", apk);
        backend.server.publishVersion("99.0", url);
        // Built directly rather than through next(), but still added to opened so that tearDown
        // destroys it.
        opened.add(Robolectric.buildActivity(MainTabActivity.class).setup());
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
        Intent service;
        // Started services are taken one by one until the VersionUpdateService intent turns up,
        // skipping any other service. If none matches, getNextStartedService returns null and the
        // loop throws.
        do {
            service = shadowOf(app).getNextStartedService();
        } while (!VersionUpdateService.class.getName().equals(service.getComponent().getClassName()));
        // The service is built from the found intent, then created and given startCommand(flags 0,
        // startId 1), which runs the download.
        Robolectric.buildService(VersionUpdateService.class, service).create().startCommand(0, 1);
        // A one-element array lets the polled lambda keep the found intent between polls, since
        // captured locals must be effectively final.
        Intent[] install = new Intent[1];
        TestBackend.await(() -> {
            // An ACTION_VIEW intent is kept once seen. Any other started activity is consumed and
            // dropped.
            Intent next = install[0] == null ? shadowOf(app).getNextStartedActivity() : install[0];
            install[0] = next != null && Intent.ACTION_VIEW.equals(next.getAction()) ? next : null;
            return install[0] != null;
        });
        // The install intent must carry the APK MIME type and a content URI from the app's
        // FileProvider authority.
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("com.brarano.app.fileprovider", install[0].getData().getAuthority());
        // The file at FileUtil.getFilePath(4, url) must hold exactly the published bytes.
        assertArrayEquals(apk, Files.readAllBytes(Paths.get(FileUtil.getFilePath(4, url))));
    }
}
