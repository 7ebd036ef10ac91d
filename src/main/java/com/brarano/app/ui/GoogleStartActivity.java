/*
 * Drives the Google-channel start page: onCreate puts the looping video fragment into
 * replaceLayout and shows the start buttons, and onViewClicked moves between the start buttons,
 * sign-in form and sign-up form or starts sign-in and sign-up. Both forms validate locally and
 * write the first failure into tvErrorInfo; otherwise a progress dialog opens and the AuthManager
 * call runs, with the outcome arriving later as an AuthEvent of type 3 or 4. Success opens either
 * the bind-phone page or the main page and closes this screen. The view fields must already be set
 * when super.onCreate returns, because onCreate reads them right after.
 */
package com.brarano.app.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarano.app.R;
import com.brarano.app.data.AuthManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.video.PureVideoFragment;
import com.brarano.app.ui.video.VideoSource;
import com.brarano.app.util.FragmentUtils;
import com.brarano.app.util.StringUtils;
import com.brarano.app.util.ToastUtils2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Start page of the Google channel over the looping background video: e-mail sign-in, e-mail
 * sign-up, Facebook and Google. The three parts (start buttons, sign-in form, sign-up form) are
 * shown one at a time.
 */
public class GoogleStartActivity extends BaseActivity {

    /**
     * Shared by both forms; a 7-character password is refused, an 8-character one passes.
     */
    private static final int MIN_PASSWORD_LENGTH = 8;

    Button btnGotoSignUp;
    Button btnGotoLogin;
    LinearLayout startButtonsLayout;
    TextView btnLoginBack;
    EditText etPassword;
    TextView btnLogin;
    TextView btnForgetPasswrod;
    LinearLayout loginLayout;
    TextView btnSignupBack;
    EditText etEmail;
    EditText etRepeatPassword;
    TextView btnSignUp;
    LinearLayout signupLayout;
    View layoutContainer;
    RelativeLayout replaceLayout;
    TextView tvErrorInfo;
    EditText etLoginEmail;
    EditText etLoginPassword;
    ImageView icon;
    TextView tvAppName;
    TextView tvLogupGc;
    TextView tvLoginGc;
    RelativeLayout rlEmailLogin;
    TextView tvSigninEmail;
    CheckBox ck_agreement;
    TextView tv_agreement;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_google_start;
    }

    @Override
    protected boolean registerEventBus() {
        // Needed so onLogicCallBack receives the sign-in and sign-up results.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoSource source = new VideoSource();
        // The background video is loaded from the app's assets, with a drawable shown as its
        // preview.
        source.setAssetName("home_bg.mp4");
        source.setPreviewRes(R.drawable.video_preview_default);
        FragmentUtils.replace(getSupportFragmentManager(), replaceLayout.getId(), PureVideoFragment.newInstance(source));
        showPart(startButtonsLayout);
    }

    /**
     * Exactly one of the three parts is left visible, and any earlier error text is cleared on
     * each switch.
     */
    private void showPart(View part) {
        startButtonsLayout.setVisibility(part == startButtonsLayout ? View.VISIBLE : View.GONE);
        loginLayout.setVisibility(part == loginLayout ? View.VISIBLE : View.GONE);
        signupLayout.setVisibility(part == signupLayout ? View.VISIBLE : View.GONE);
        tvErrorInfo.setText("");
    }

    /**
     * Views are matched by identity; the tvLogupGc and tvLoginGc links open the same forms as the
     * start buttons, and any other view does nothing.
     */
    public void onViewClicked(View view) {
        if (view == btnGotoSignUp || view == tvLogupGc) {
            showPart(signupLayout);
        } else if (view == btnGotoLogin || view == tvLoginGc) {
            showPart(loginLayout);
        } else if (view == btnLoginBack || view == btnSignupBack) {
            showPart(startButtonsLayout);
        } else if (view == btnLogin) {
            signIn();
        } else if (view == btnSignUp) {
            signUp();
        } else if (view == btnForgetPasswrod) {
            Navigator.openFindPasswordByEmail();
        }
    }

    /**
     * "Sign in with e-mail" on the start buttons.
     */
    public void onSigninEmail() {
        showPart(loginLayout);
    }

    /**
     * The Facebook Login and Google Sign-In SDKs are not part of this build, so these entries can
     * only say so.
     */
    public void onFacebookLogin() {
        ToastUtils2.show(R.string.sns_login_unavailable);
    }

    public void onGooleLogin() {
        ToastUtils2.show(R.string.sns_login_unavailable);
    }

    /**
     * Rejects null and empty text first, then needs the whole string to match the platform's
     * e-mail pattern.
     */
    private boolean isEmail(String text) {
        return !TextUtils.isEmpty(text) && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    private void signIn() {
        // The e-mail is trimmed but the password is not, so spaces count toward its length.
        String email = etLoginEmail.getText().toString().trim();
        String password = etLoginPassword.getText().toString();
        if (!isEmail(email)) {
            tvErrorInfo.setText(R.string.email_invalid);
            return;
        }
        if (password.length() < MIN_PASSWORD_LENGTH) {
            tvErrorInfo.setText(R.string.password_too_short);
            return;
        }
        tvErrorInfo.setText("");
        // The dialog stays until onLogicCallBack dismisses it when the result arrives.
        showProcessDialog();
        // An e-mail account signs in like a user name, without a country code.
        AuthManager.getInstance().signInWithPassword("", email, password, true, true);
    }

    /**
     * Checks run in a fixed order and stop at the first failure: e-mail, length, repeat match,
     * then the agreement box.
     */
    private void signUp() {
        String email = etEmail.getText().toString().trim();
        String password = etPassword.getText().toString();
        if (!isEmail(email)) {
            tvErrorInfo.setText(R.string.email_invalid);
            return;
        }
        if (password.length() < MIN_PASSWORD_LENGTH) {
            tvErrorInfo.setText(R.string.password_too_short);
            return;
        }
        // The repeated password is compared untrimmed and case-sensitive, as typed.
        if (!password.equals(etRepeatPassword.getText().toString())) {
            tvErrorInfo.setText(R.string.password_not_match);
            return;
        }
        if (!ck_agreement.isChecked()) {
            tvErrorInfo.setText(R.string.agreement_required);
            return;
        }
        tvErrorInfo.setText("");
        showProcessDialog();
        // Register type "2": an e-mail account, sent where a phone account sends its number, with
        // no SMS code.
        AuthManager.getInstance().register("", email, null, password, null, "2", null);
    }

    /**
     * 3 is the sign-in result and 4 the sign-up result, as on the phone start page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogicCallBack(AuthManager.AuthEvent ev) {
        // Only results 3 and 4 are handled here; other event types pass through unchanged.
        switch (ev.getType()) {
            case 3:
            case 4:
                dismissProcessDialog();
                if (ev.getResultCode() == 0) {
                    // Data that is not an AnchorProfile counts as a bound account and leads to the
                    // main page.
                    AnchorProfile profile = ev.getData() instanceof AnchorProfile ? (AnchorProfile) ev.getData() : null;
                    if (profile != null && profile.isPhoneUnbound()) {
                        // An account without a bound phone goes to the bind-phone page instead of
                        // the main page.
                        PageRouter.openBindPhone("mobile_num", profile.getGender() == 0, false);
                    } else {
                        PageRouter.openMainPage();
                    }
                    // Both success paths close the start page, so back does not return to it.
                    finish();
                } else if (!StringUtils.isEmpty(ev.getErrorMsg())) {
                    tvErrorInfo.setText(ev.getErrorMsg());
                }
                break;
            default:
                break;
        }
    }
}
