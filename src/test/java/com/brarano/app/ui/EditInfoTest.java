/*
 * Drives the profile edit page through four kinds of edit against a local TestBackend: phone
 * number with an SMS code, password change, birthday and nickname, and resetting a forgotten
 * password. Each test signs in, asks Navigator to open the page for a key and builds
 * EditInfoActivity from the intent that call started. It then fills fields and clicks the page's
 * tx button, which moves the page through its stages in order. Bad input is checked through the
 * error text view. Good input is checked by waiting for the page to finish and reading the stored
 * profile from the server.
 */
package com.brarano.app.ui;

import static com.brarano.app.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brarano.app.R;
import com.brarano.app.TestBackend;
import com.brarano.app.data.AuthManager;
import com.brarano.app.logic.videogame.UserProfileManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/** A7, A8, A6, A9: the profile edit page, opened the way the profile screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class EditInfoTest {
    private TestBackend backend;
    private EditInfoActivity page;

    @Before
    public void setUp() throws Exception {
        backend = new TestBackend();
    }

    @After
    public void tearDown() throws Exception {
        backend.close();
    }

    private String open(String key, String phone) throws Exception {
        String uid = backend.signIn(phone, "secret12");
        // The current profile must be loaded before openEditPage is called. The started intent is
        // then taken from the application's queue and used to build the page, and the user id is
        // returned for checks on the server.
        await(() -> UserProfileManager.getSingleton().getCurrentProfile() != null);
        Navigator.openEditPage(key);
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        page = Robolectric.buildActivity(EditInfoActivity.class, edit).setup().get();
        return uid;
    }

    private void type(int id, String text) {
        ((TextView) page.findViewById(id)).setText(text);
    }

    private String error() {
        return ((TextView) page.findViewById(R.id.tv_error_info)).getText().toString();
    }

    @Test
    public void userChangesPhoneNumberWithSmsCode() throws Exception {
        String uid = open("mobile_num", "5550301");
        page.findViewById(R.id.cc_code).performClick();
        // Answers the country picker's activity-for-result with code 44 and short name GB, the
        // values the saved profile is checked against below.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("code", "44").putExtra("short_name", "GB"));
        type(R.id.et_phone_number, "13900000001");
        page.findViewById(R.id.tx).performClick();
        await(() -> page.findViewById(R.id.layout_phone_code).getVisibility() == View.VISIBLE);
        // A one-character wrong code must bring up an error before the real code is entered.
        type(R.id.etc_code1, "x");
        page.findViewById(R.id.tx).performClick();
        await(() -> !error().isEmpty());
        // The server's last code for this country code and number has six digits, typed one per
        // box.
        String code = backend.server.lastCode("44", "13900000001");
        int[] boxes = {R.id.etc_code1, R.id.etc_code2, R.id.etc_code3, R.id.etc_code4, R.id.etc_code5, R.id.etc_code6};
        for (int i = 0; i < 6; i++) {
            type(boxes[i], code.substring(i, i + 1));
        }
        page.findViewById(R.id.tx).performClick();
        // The page finishing is the sign that the save went through.
        await(page::isFinishing);
        assertEquals("13900000001", backend.server.profile(uid).get("phoneNum").getAsString());
        assertEquals("44", backend.server.profile(uid).get("countryCode").getAsString());
    }

    @Test
    public void userChangesPasswordOfAtLeastEightCharacters() throws Exception {
        open("password", "5550302");
        type(R.id.et_old_pwd, "secret12");
        // The first click, after the old password, moves to the new-password stage. A
        // five-character new password is then refused.
        page.findViewById(R.id.tx).performClick();
        type(R.id.et_new_pwd, "short");
        page.findViewById(R.id.tx).performClick();
        assertFalse(error().isEmpty());
        type(R.id.et_new_pwd, "newsecret1");
        page.findViewById(R.id.tx).performClick();
        await(page::isFinishing);
    }

    @Test
    public void userChangesBirthdayAndNickname() throws Exception {
        String uid = open("age", "5550305");
        PopBirthdayFragment birthday = (PopBirthdayFragment) page.getSupportFragmentManager().findFragmentById(R.id.contentPanel);
        // Wheel index 35 is saved as 1985, so index 0 is 1950. Current year minus 1950 minus 10
        // therefore picks a year ten years back, which the page refuses with age_for_adult.
        birthday.year.setCurrentItem(Calendar.getInstance().get(Calendar.YEAR) - 1950 - 10); // as the user turns the wheel
        // The listener is called by hand so the page takes in the wheel change as it would after a
        // turn.
        birthday.wheelListener.onChanged(birthday.year);
        page.findViewById(R.id.tx).performClick();
        assertEquals(page.getString(R.string.age_for_adult), error());
        birthday.year.setCurrentItem(35);
        birthday.wheelListener.onChanged(birthday.year);
        page.findViewById(R.id.tx).performClick();
        await(page::isFinishing);
        // Month and day stay on their first items, giving January 1.
        assertEquals("1985-01-01", backend.server.profile(uid).get("birthday").getAsString());

        // A second edit page, for the nickname, is opened in the same signed-in session.
        Navigator.openEditPage("nickname");
        page = Robolectric.buildActivity(EditInfoActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        type(R.id.et_username, "abc");
        page.findViewById(R.id.tx).performClick();
        // A three-letter nickname is refused; the five-letter one after it is saved.
        assertFalse(error().isEmpty());
        type(R.id.et_username, "Annie");
        page.findViewById(R.id.tx).performClick();
        await(page::isFinishing);
        assertEquals("Annie", backend.server.profile(uid).get("nickName").getAsString());
    }

    @Test
    public void userResetsForgottenPasswordFromProfile() throws Exception {
        // The user is created under country code 86 directly, so the phone number entered on the
        // reset page matches that account.
        backend.server.createUser("86", "5550304", "secret12", "cat", 1, false); // the page sends country code 86
        AuthManager.getInstance().signInWithPassword("86", "5550304", "secret12", true, true);
        await(AuthManager.getInstance()::isSignedIn);
        Navigator.openEditPage("password");
        page = Robolectric.buildActivity(EditInfoActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The forgot link switches the page to phone-number entry. The same tx button then moves
        // on to the code boxes and the new password.
        page.findViewById(R.id.tv_forgot_pwd).performClick();
        type(R.id.et_phoneNumber, "5550304");
        page.findViewById(R.id.tx).performClick();
        await(() -> page.findViewById(R.id.rl_phone_code).getVisibility() == View.VISIBLE);
        String code = backend.server.lastCode("86", "5550304");
        int[] boxes = {R.id.et_code1, R.id.et_code2, R.id.et_code3, R.id.et_code4, R.id.et_code5, R.id.et_code6};
        for (int i = 0; i < 6; i++) {
            type(boxes[i], code.substring(i, i + 1));
        }
        page.findViewById(R.id.tx).performClick();
        type(R.id.et_new_pwd, "short");
        page.findViewById(R.id.tx).performClick();
        assertFalse(error().isEmpty());
        type(R.id.et_new_pwd, "newsecret1");
        page.findViewById(R.id.tx).performClick();
        await(page::isFinishing);
        // Logging out and signing in again with the new password shows the reset changed the
        // stored password.
        AuthManager.getInstance().logout();
        await(() -> !AuthManager.getInstance().isSignedIn());
        AuthManager.getInstance().signInWithPassword("86", "5550304", "newsecret1", true, true);
        await(AuthManager.getInstance()::isSignedIn);
    }
}
