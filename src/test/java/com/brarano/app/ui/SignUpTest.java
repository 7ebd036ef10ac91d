/*
 * Takes a new user through all six sign-up fragments against a fresh TestBackend, then checks that
 * the server profile holds the typed user name and nickname. step waits until the activity's
 * fragment manager holds the wanted step, because the next step only appears after a continue tap
 * has been handled.
 */
package com.brarano.app.ui;

import static com.brarano.app.TestBackend.await;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brarano.app.R;
import com.brarano.app.TestBackend;
import com.brarano.app.util.AppConfig;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A3: the sign-up steps register what the user typed. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    private SignUpActivity page;

    /**
     * n is zero-based, so step(5) waits for six fragments; the returned view belongs to the
     * fragment at index n.
     */
    private View step(int n) throws Exception {
        await(() -> page.getSupportFragmentManager().getFragments().size() > n);
        List<Fragment> steps = page.getSupportFragmentManager().getFragments();
        return steps.get(n).getView();
    }

    private void fill(View step, int id, String text) {
        ((TextView) step.findViewById(id)).setText(text);
    }

    @Test
    public void userSignsUpThroughAllSteps() throws Exception {
        TestBackend backend = new TestBackend();
        try {
            page = Robolectric.buildActivity(SignUpActivity.class).setup().get();
            fill(step(0), R.id.et_email, "newuser1");
            step(0).findViewById(R.id.btn_continue).performClick();
            fill(step(1), R.id.et_old_pwd, "password1");
            fill(step(1), R.id.et_new_pwd, "password1");
            step(1).findViewById(R.id.btn_continue).performClick();
            // Step 2 needs no input.
            step(2).findViewById(R.id.btn_continue).performClick();
            fill(step(3), R.id.et_username, "Nick");
            step(3).findViewById(R.id.btn_continue).performClick();
            fill(step(4), R.id.et_phone_number, "13900000009");
            step(4).findViewById(R.id.btn_continue).performClick();
            View verify = step(5);
            // The verification code is read from the server for "86" and the phone typed above.
            // Each of its first six characters goes into its own box.
            String code = backend.server.lastCode("86", "13900000009");
            int[] boxes = {R.id.et_code1, R.id.et_code2, R.id.et_code3, R.id.et_code4, R.id.et_code5, R.id.et_code6};
            for (int i = 0; i < 6; i++) {
                fill(verify, boxes[i], code.substring(i, i + 1));
            }
            verify.findViewById(R.id.btn_continue).performClick();
            // Sign-up is done when the activity finishes; the new uid is then in AppConfig for the
            // profile lookup.
            await(page::isFinishing);
            JsonObject user = backend.server.profile(AppConfig.getUid());
            assertEquals("newuser1", user.get("userName").getAsString());
            assertEquals("Nick", user.get("nickName").getAsString());
        } finally {
            backend.close();
        }
    }
}
