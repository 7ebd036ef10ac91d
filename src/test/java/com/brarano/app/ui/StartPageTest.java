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
import com.brarano.app.data.AuthManager;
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

/** A2: the start page signs in a known phone by password and sends an unknown one to sign-up; A6. */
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

    @Test
    public void userResetsPasswordByPhone() throws Exception {
        backend.server.createUser("1", "5550203", "secret12", "bob", 1, false);
        FindPasswordActivity page = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        page.findViewById(R.id.tvCountryCode).performClick();
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("code", "1"));
        ShadowLooper.idleMainLooper();
        ((TextView) page.findViewById(R.id.etModifyMobileNumber)).setText("5550203");
        page.findViewById(R.id.btnVerifyCode).performClick();
        ShadowLooper.idleMainLooper();
        await(() -> backend.server.lastCode("1", "5550203") != null);
        ((TextView) page.findViewById(R.id.etModifyMobileNumberVerifyCode)).setText(backend.server.lastCode("1", "5550203"));
        ((TextView) page.findViewById(R.id.etNewPassword)).setText("newpass1");
        ((TextView) page.findViewById(R.id.etRepeatPassword)).setText("newpass2");
        page.findViewById(R.id.btnComfire).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(page.getString(R.string.enter_new_password), ShadowToast.getTextOfLatestToast());
        ((TextView) page.findViewById(R.id.etRepeatPassword)).setText("newpass1");
        page.findViewById(R.id.btnComfire).performClick();
        await(page::isFinishing);
        AuthManager.getInstance().signInWithPassword("1", "5550203", "newpass1", true, true);
        await(AuthManager.getInstance()::isSignedIn);
    }
}
