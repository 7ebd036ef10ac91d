/*
 * These tests drive the sign-in, sign-up and password-reset screens under Robolectric against a
 * TestBackend that setUp builds fresh for each test and tearDown closes. Each test fills views,
 * clicks buttons and idles the main looper so that posted work runs. It then uses await to poll
 * for outcomes that the backend answers asynchronously. Outcomes are read from toasts, on-page
 * error text, the queue of started activities and state the backend records, such as users, sent
 * codes and profiles. Phone flows first choose country code "1" by feeding a result back from the
 * country picker.
 */
package com.brarano.app.ui;

import static com.brarano.app.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarano.app.R;
import com.brarano.app.TestBackend;
import com.brarano.app.data.AuthManager;
import com.brarano.app.ui.adapter.CountryListAdapter;
import com.brarano.app.util.AppConfig;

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
import org.robolectric.shadows.ShadowToast;

/**
 * A2: the start page signs in a known phone by password and sends an unknown one to sign-up; A6.
 * A4: nothing in the app opens the e-mail start page (GoogleStartActivity), so its tests start it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPageTest {
    private TestBackend backend;
    /**
     * Robolectric's application shadow queues each started activity, and getNextStartedActivity
     * pops the oldest one, so each assertion on it consumes one intent.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        backend = new TestBackend();
    }

    @After
    public void tearDown() throws Exception {
        backend.close();
    }

    /**
     * Builds a fresh StartActivity and answers the country picker with RESULT_OK and code "1". It
     * then types the number and presses btn_ok0. It returns while the lookup may still be running,
     * so callers await its outcome.
     */
    private StartActivity typePhone(String phone) {
        StartActivity page = Robolectric.buildActivity(StartActivity.class).setup().get();
        page.findViewById(R.id.tv_country_code).performClick();
        Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
        // Guards that the country-code tap opened the picker, so the canned result below answers
        // the request the page made.
        assertEquals(CountryCodeActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("code", "1"));
        // Lets the page apply the picked code before the number is entered, so the lookup uses
        // country "1".
        ShadowLooper.idleMainLooper();
        ((TextView) page.findViewById(R.id.et_username)).setText(phone);
        page.findViewById(R.id.btn_ok0).performClick();
        ShadowLooper.idleMainLooper();
        return page;
    }

    @Test
    public void knownPhoneSignsInWithPassword() throws Exception {
        // Only the first element of the returned array is used, as the id that AppConfig must hold
        // after sign-in.
        String uid = backend.server.createUser("1", "5550201", "secret12", "ann", 1, false)[0];
        StartActivity page = typePhone("5550201");
        // For a number the backend knows, the page hides the verify-code section and asks for a
        // password instead.
        await(() -> page.findViewById(R.id.layout_verify_code).getVisibility() == View.GONE);
        ((TextView) page.findViewById(R.id.et_password)).setText("wrong123");
        page.findViewById(R.id.btn_ok2).performClick();
        // A wrong password must only raise the "wrong password" toast and leave the page open for
        // a retry.
        await(() -> "wrong password".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) page.findViewById(R.id.et_password)).setText("secret12");
        page.findViewById(R.id.btn_ok2).performClick();
        // Both conditions are needed: the session stores the backend's uid, and the start page
        // closes.
        await(() -> uid.equals(AppConfig.getUid()) && page.isFinishing());
        assertEquals(MainTabActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(app.getSharedPreferences("HZConfig", 0).getAll().containsValue("secret12")); // the session keeps no password
    }

    @Test
    public void countryPickerKeepsEachLetterUnderOneHeader() throws Exception {
        CountryCodeActivity picker = Robolectric.buildActivity(CountryCodeActivity.class).setup().get();
        RecyclerView list = picker.findViewById(R.id.recyclerview);
        // Polls until the country list has loaded more than one row, since it may fill
        // asynchronously.
        await(() -> list.getAdapter().getItemCount() > 1);
        CountryListAdapter rows = (CountryListAdapter) list.getAdapter();
        long first = rows.getHeaderId(0);
        // Asking for the last row's header id stands in for scrolling, so any state this call
        // leaves behind would show in the next assertion.
        rows.getHeaderId(rows.getItemCount() - 1); // the list scrolled down, then back up
        // Row 0 must keep its header id whatever rows were asked about before it.
        assertEquals(first, rows.getHeaderId(0));
    }

    @Test
    public void unknownPhoneGoesToSignUp() throws Exception {
        StartActivity page = typePhone("5550202");
        // An unknown number ends the start page and opens sign-up instead of asking for a
        // password.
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
        // Waits until the backend has recorded a code for this country and number, which proves
        // the code request was sent.
        await(() -> backend.server.lastCode("1", "5550203") != null);
        // Pressing confirm with no code entered is checked before any password rule.
        click(page.findViewById(R.id.btnComfire));
        assertEquals(page.getString(R.string.enter_verify_code), ShadowToast.getTextOfLatestToast());
        ((TextView) page.findViewById(R.id.etModifyMobileNumberVerifyCode)).setText(backend.server.lastCode("1", "5550203"));
        ((TextView) page.findViewById(R.id.etNewPassword)).setText("short");
        // A code alone is not enough; a password the page considers too short is rejected next.
        click(page.findViewById(R.id.btnComfire));
        assertEquals(page.getString(R.string.new_password_too_short), ShadowToast.getTextOfLatestToast());
        ((TextView) page.findViewById(R.id.etNewPassword)).setText("newpass1");
        ((TextView) page.findViewById(R.id.etRepeatPassword)).setText("newpass2");
        page.findViewById(R.id.btnComfire).performClick();
        ShadowLooper.idleMainLooper();
        // Mismatched new and repeat passwords give the enter_new_password toast, not a separate
        // mismatch message.
        assertEquals(page.getString(R.string.enter_new_password), ShadowToast.getTextOfLatestToast());
        ((TextView) page.findViewById(R.id.etRepeatPassword)).setText("newpass1");
        page.findViewById(R.id.btnComfire).performClick();
        await(page::isFinishing);
        // Signing in with the new password proves the backend stored it.
        AuthManager.getInstance().signInWithPassword("1", "5550203", "newpass1", true, true);
        await(AuthManager.getInstance()::isSignedIn);
    }

    private static void click(View button) {
        button.performClick();
        ShadowLooper.idleMainLooper(); // ButterKnife takes the next click after this
    }

    /**
     * Expects two started activities in this order: first one whose "key" extra is "mobile_num",
     * then MainTabActivity. Each call pops one intent, so the order matters.
     */
    private void assertMainPageWithPhoneToBind() {
        assertEquals("mobile_num", shadowOf(app).getNextStartedActivity().getStringExtra("key"));
        assertEquals(MainTabActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Reads the message the e-mail page shows in its error line, where it reports problems instead
     * of using toasts.
     */
    private static String error(GoogleStartActivity page) {
        return page.tvErrorInfo.getText().toString();
    }

    @Test
    public void userSignsUpByEmailThenGivesAgeAndGender() throws Exception {
        GoogleStartActivity page = Robolectric.buildActivity(GoogleStartActivity.class).setup().get();
        // Switches the e-mail page to its sign-up form.
        click(page.btnGotoSignUp);
        page.etEmail.setText("new@mail.test");
        page.etPassword.setText("secret12");
        page.etRepeatPassword.setText("secret13");
        click(page.btnSignUp);
        // The password mismatch is reported before the unchecked agreement.
        assertEquals(page.getString(R.string.password_not_match), error(page));
        page.etRepeatPassword.setText("secret12");
        click(page.btnSignUp);
        assertEquals(page.getString(R.string.agreement_required), error(page));
        page.ck_agreement.setChecked(true);
        click(page.btnSignUp);
        await(page::isFinishing);
        assertMainPageWithPhoneToBind();

        // A9: the account has no age yet, so the main page asks for it and the gender
        ActivityController<MainTabActivity> main = Robolectric.buildActivity(MainTabActivity.class).setup();
        // Waits until the latest dialog is the age-and-gender one, identified by its ageInput
        // field.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ageInput) != null);
        Dialog gate = ShadowDialog.getLatestDialog();
        gate.findViewById(R.id.checkOption1).performClick();
        ((TextView) gate.findViewById(R.id.ageInput)).setText("17");
        gate.findViewById(R.id.positiveButton).performClick();
        // An age of 17 is refused with a toast, and the dialog stays open.
        assertEquals(page.getString(R.string.party_room_login_age_error), ShadowToast.getTextOfLatestToast());
        ((TextView) gate.findViewById(R.id.ageInput)).setText("25");
        gate.findViewById(R.id.positiveButton).performClick();
        await(() -> !gate.isShowing());
        // Choosing checkOption1 is stored on the backend profile as gender 1.
        assertEquals(1, backend.server.profile(AppConfig.getUid()).get("gender").getAsInt());
        // Takes the main page through its teardown so it does not outlive the test.
        main.pause().stop().destroy();
    }

    @Test
    public void userResetsPasswordByEmailThenSignsInByEmail() throws Exception {
        // Creates the e-mail account through AuthManager, then signs out so the e-mail start page
        // opens signed out.
        AuthManager.getInstance().register(null, "old@mail.test", null, "secret12", null, "2", null);
        await(AuthManager.getInstance()::isSignedIn);
        AuthManager.getInstance().logout();
        await(() -> !AuthManager.getInstance().isSignedIn());
        GoogleStartActivity page = Robolectric.buildActivity(GoogleStartActivity.class).setup().get();
        click(page.tvSigninEmail);
        click(page.btnForgetPasswrod);
        // Builds the reset page from the intent the forget-password button started.
        FindPasswordByEmailActivity reset = Robolectric.buildActivity(FindPasswordByEmailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        reset.etEmail.setText("old@mail.test");
        click(reset.btnVerifyCode);
        // The backend records the e-mail code, which the test then types as the user would.
        await(() -> backend.server.lastEmailCode("old@mail.test") != null);
        reset.etModifyMobileNumberVerifyCode.setText(backend.server.lastEmailCode("old@mail.test"));
        reset.etNewPassword.setText("newpass12");
        reset.etRepeatPassword.setText("newpass12");
        click(reset.btnComfire);
        await(reset::isFinishing);

        page.etLoginEmail.setText("old");
        page.etLoginPassword.setText("secret12");
        click(page.btnLogin);
        // A malformed address is rejected on the page before any sign-in request.
        assertEquals(page.getString(R.string.email_invalid), error(page));
        page.etLoginEmail.setText("old@mail.test");
        click(page.btnLogin);
        // After the reset, the old password is refused, and the refusal appears in the page's
        // error line.
        await(() -> "wrong password".equals(error(page)));
        page.etLoginPassword.setText("newpass12");
        click(page.btnLogin);
        await(page::isFinishing);
        assertMainPageWithPhoneToBind();
    }
}
