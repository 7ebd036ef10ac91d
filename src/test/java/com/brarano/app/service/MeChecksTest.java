/*
 * Opens the Me tab on a freshly set up main screen for a signed-in user and checks two of its
 * rows. One is the permission rows' title and their link to the app's system settings page. The
 * other is the network-check row, filled in after its scheduled job runs. row() finds rows by
 * click key rather than index, and title() reads a row's text the same way, so both follow the
 * adapter's current contents.
 */
package com.brarano.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.brarano.app.R;
import com.brarano.app.TestBackend;
import com.brarano.app.ui.adapter.me.MeAdapter;
import com.brarano.app.ui.adapter.me.MeSettingItem;

import androidx.recyclerview.widget.RecyclerView;

import com.brarano.app.ui.MainTabActivity;
import com.brarano.app.ui.main.MeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The Me tab's self-check rows: permissions (701-703) and the network check (700). */
@RunWith(RobolectricTestRunner.class)
public class MeChecksTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private TestBackend backend;
    private ActivityController<MainTabActivity> main;
    private MeFragment me;

    @Before
    public void setUp() throws Exception {
        backend = new TestBackend();
        backend.signIn("5550401", "secret1");
        main = Robolectric.buildActivity(MainTabActivity.class).setup();
        // Clicking the Me radio button and then idling the looper lets the fragment transaction
        // commit, so the fragment can be found by its tag.
        main.get().findViewById(R.id.rb_me).performClick();
        ShadowLooper.idleMainLooper();
        me = (MeFragment) main.get().getSupportFragmentManager().findFragmentByTag("MeFragment");
    }

    @After
    public void tearDown() throws Exception {
        // Torn down in the reverse order of setUp: the screen first, then the backend.
        main.pause().stop().destroy();
        backend.close();
    }

    /** Adapter position of the row with the given click key. */
    private int row(int key) {
        // Scans the live adapter on each call. The key compared is the item's getPosition value,
        // not its index, so a reordered list still resolves to the right row.
        MeAdapter rows = (MeAdapter) ((RecyclerView) me.getView().findViewById(R.id.rv_list)).getAdapter();
        for (int i = 0; i < rows.getItemCount(); i++) {
            if (rows.getItem(i).getPosition() == key) {
                return i;
            }
        }
        // The AssertionError fails the test and names the missing key.
        throw new AssertionError("no row " + key);
    }

    private String title(int key) {
        MeAdapter rows = (MeAdapter) ((RecyclerView) me.getView().findViewById(R.id.rv_list)).getAdapter();
        // The cast to MeSettingItem means this only works for rows of that type.
        return ((MeSettingItem) rows.getItem(row(key))).getTitle();
    }

    @Test
    public void userOpensPermissionSettingsFromMeTab() {
        // Row 701's title must equal the permission_on string.
        assertEquals(app.getString(R.string.permission_on), title(701));
        shadowOf(app).clearNextStartedActivities();
        me.onItemClick(row(703));
        Intent settings = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings page is opened for this app, whose package is given as a package: URI in
        // the intent data.
        assertEquals("package:com.brarano.app", settings.getDataString());
    }

    @Test
    public void meTabShowsNetworkCheck() throws Exception {
        // the main screen schedules the check as a job; Android then runs its work
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Waits for the main screen to schedule a job and takes the first pending one, which must
        // target PingJobService.
        TestBackend.await(() -> !jobs.getAllPendingJobs().isEmpty());
        JobInfo job = jobs.getAllPendingJobs().get(0);
        assertEquals(PingJobService.class.getName(), job.getService().getClassName());
        // The job's work is run by building the service and calling onHandleWork with an empty
        // intent.
        Robolectric.buildService(PingJobService.class).create().get().onHandleWork(new Intent());
        // The row's title is null until the check reports. Either result is accepted, so the test
        // proves the check completes and writes its row, not what it finds.
        TestBackend.await(() -> title(700) != null);
        String result = title(700);
        assertTrue(result.equals(app.getString(R.string.network_available)) || result.equals(app.getString(R.string.network_unavailable)));
    }
}
