package com.brarano.app.ui;

import static com.brarano.app.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brarano.app.R;
import com.brarano.app.TestBackend;
import com.brarano.app.util.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** A2: the start page signs in a known phone by password and sends an unknown one to sign-up. */
@RunWith(RobolectricTestRunner.class)
public class StartPageTest {
    private TestBackend backend;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        backend = new TestBackend();
    }

    @After
    public void tearDown() throws Exception {
        backend.close();
    }

    private StartActivity typePhone(String phone) {
        StartActivity page = Robolectric.buildActivity(StartActivity.class).setup().get();
        page.findViewById(R.id.tv_country_code).performClick();
        Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(CountryCodeActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("code", "1"));
        ShadowLooper.idleMainLooper();
        ((TextView) page.findViewById(R.id.et_username)).setText(phone);
        page.findViewById(R.id.btn_ok0).performClick();
        ShadowLooper.idleMainLooper();
        return page;
    }

    @Test
    public void knownPhoneSignsInWithPassword() throws Exception {
        String uid = backend.server.createUser("1", "5550201", "secret12", "ann", 1, false)[0];
        StartActivity page = typePhone("5550201");
        await(() -> page.findViewById(R.id.layout_verify_code).getVisibility() == View.GONE);
        ((TextView) page.findViewById(R.id.et_password)).setText("wrong123");
        page.findViewById(R.id.btn_ok2).performClick();
        await(() -> "wrong password".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) page.findViewById(R.id.et_password)).setText("secret12");
        page.findViewById(R.id.btn_ok2).performClick();
        await(() -> uid.equals(AppConfig.getUid()) && page.isFinishing());
        assertEquals(MainTabActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unknownPhoneGoesToSignUp() throws Exception {
        StartActivity page = typePhone("5550202");
        await(page::isFinishing);
        assertEquals(SignUpActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
