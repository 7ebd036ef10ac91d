/*
 * Runs a six-step sign-up wizard in one container, with steps 0 to 5: user name, password,
 * birthday, nickname, mobile number and verification code. Each step's fragment is created the
 * first time it is shown and is only hidden and shown after that, so it stays alive while the user
 * moves back and forth. Fragments drive the wizard by posting BackEvent and ContinueEvent with
 * their own position, and the activity collects the typed values through its setters and
 * on...Changed methods. The last step sends everything to AuthManager.register, and an AuthEvent
 * of type 4 with result 0 opens the main screen.
 */
package com.brarano.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.facebook.login.R;
import com.brarano.app.data.AuthManager;
import com.brarano.app.data.AuthManager.AuthEvent;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.event.BackEvent;
import com.brarano.app.ui.event.ContinueEvent;

import org.greenrobot.eventbus.Subscribe;

public class SignUpActivity extends BaseActivity {
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private UserNameFragment userNameFragment;
    private NickNameFragment nickNameFragment;
    private SetPasswordFragment setPasswordFragment;
    private MobileNumFragment mobileNumFragment;
    private VerifyCodeFragment verifyCodeFragment;
    private BirthdayFragment birthdayFragment;

    /**
     * This is the index of the step on screen; showStep sets it, and onBackPressed and onKeyDown
     * read it.
     */
    private int currentStep = 0;
    /**
     * This default holds until onActivityResult or setCountryCode replaces it; it is passed to the
     * verification step and to register.
     */
    private String countryCode = "86";
    private String phoneNumber;
    /**
     * Set through setVerifyCode and sent only with register at step 5.
     */
    private String verifyCode;
    // typed in the user name, password and nickname steps
    private String userName;
    private String password;
    private String nickName;

    @Override
    protected int getLayoutId() {
        return 2131492940;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492940);
        ButterKnife.bind(this);


        fragmentManager = getSupportFragmentManager();
        showStep(currentStep);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    /**
     * Hides every step fragment created so far, in its own committed transaction. Fields that are
     * still null are skipped, so this also works before any step exists.
     */
    private void hideAllFragments() {

        fragmentTransaction = fragmentManager.beginTransaction();

        if (nickNameFragment != null) {
            fragmentTransaction.hide(nickNameFragment);
        }

        if (userNameFragment != null) {
            fragmentTransaction.hide(userNameFragment);
        }

        if (setPasswordFragment != null) {
            fragmentTransaction.hide(setPasswordFragment);
        }

        if (mobileNumFragment != null) {
            fragmentTransaction.hide(mobileNumFragment);
        }

        if (verifyCodeFragment != null) {
            fragmentTransaction.hide(verifyCodeFragment);
        }

        if (birthdayFragment != null) {
            fragmentTransaction.hide(birthdayFragment);
        }
        fragmentTransaction.commit();
    }

    /**
     * Hides all steps, then adds or shows the fragment for the given position; an unknown position
     * commits an empty transaction and leaves every step hidden. The first creation of steps 0, 1,
     * 4 and 5 is added to the back stack, but 2 and 3 are not. For example, showStep(2) on the
     * first visit creates the birthday fragment and adds it to contentPanel.
     */
    private void showStep(int position) {
        currentStep = position;
        hideAllFragments();
        fragmentTransaction = fragmentManager.beginTransaction();

        switch (position) {
            case 0:
                if (userNameFragment == null) {
                    userNameFragment = UserNameFragment.newInstance(0);
                    fragmentTransaction.add(R.id.contentPanel, userNameFragment);
                    fragmentTransaction.addToBackStack(null);
                } else {
                    fragmentTransaction.show(userNameFragment);
                }
                break;
            case 1:
                if (setPasswordFragment == null) {
                    setPasswordFragment = SetPasswordFragment.newInstance("signup", 1);
                    fragmentTransaction.add(R.id.contentPanel, setPasswordFragment);
                    fragmentTransaction.addToBackStack(null);
                } else {
                    fragmentTransaction.show(setPasswordFragment);
                }
                break;
            case 2:
                if (birthdayFragment == null) {
                    birthdayFragment = BirthdayFragment.newInstance(2);
                    fragmentTransaction.add(R.id.contentPanel, birthdayFragment);
                } else {
                    fragmentTransaction.show(birthdayFragment);
                }
                break;
            case 3:
                if (nickNameFragment == null) {
                    nickNameFragment = NickNameFragment.newInstance(3);
                    fragmentTransaction.add(R.id.contentPanel, nickNameFragment);
                } else {
                    fragmentTransaction.show(nickNameFragment);
                }
                break;
            case 4:
                if (mobileNumFragment == null) {
                    mobileNumFragment = MobileNumFragment.newInstance("signup", 4);
                    fragmentTransaction.add(R.id.contentPanel, mobileNumFragment);
                    fragmentTransaction.addToBackStack(null);
                } else {
                    fragmentTransaction.show(mobileNumFragment);
                }
                break;
            case 5:
                // On a later visit the fragment gets the current country code and phone number
                // again, since these may have changed at step 4 in the meantime.
                if (verifyCodeFragment == null) {
                    verifyCodeFragment = VerifyCodeFragment.newInstance("signup", 5, countryCode, phoneNumber);
                    fragmentTransaction.add(R.id.contentPanel, verifyCodeFragment);
                    fragmentTransaction.addToBackStack(null);
                } else {
                    verifyCodeFragment.setParams("signup", 5, countryCode, phoneNumber);
                    fragmentTransaction.show(verifyCodeFragment);
                }
                break;
            default:
                break;
        }

        fragmentTransaction.commit();

    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result for request 10001 carries "country", "short_name" and "code" extras; the code
        // is passed to the mobile step when that fragment exists, and is also stored for register.
        if (resultCode == RESULT_OK && requestCode == 10001) {
            Bundle bundle = data.getExtras();
            String country_name = bundle.getString("country");
            String country_short_name = bundle.getString("short_name");
            String country_code = bundle.getString("code");
            if (mobileNumFragment != null) {
                mobileNumFragment.updateCountryCode(country_code, country_short_name);
            }
            setCountryCode(country_code);
        }
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * For positions 1 to 5, shows the previous step: SetPasswordFragment at 1 leads to step 0.
     * Position 0 goes home and closes the activity, and any other value does nothing. The event's
     * position is decremented in place.
     */
    @Subscribe
    public void onBackClick(BackEvent event) {
        switch (event.position) {
            case 5:
            case 4:
            case 3:
            case 2:
            case 1:
                showStep(--event.position);
                break;
            case 0:
                Navigator.toHome();
                finish();
                break;
        }
    }

    /**
     * Uses the same mapping as onBackClick but works from currentStep; --currentStep lowers it,
     * and showStep then sets it to that same value.
     */
    @Override
    public void onBackPressed() {
        switch (currentStep) {
            case 5:
            case 4:
            case 3:
            case 2:
            case 1:
                showStep(--currentStep);
                break;
            case 0:
                Navigator.toHome();
                finish();
                break;
        }
    }

    /**
     * Position 5 submits the registration and stays on screen until onLogicCallBack reacts; any
     * other position shows the next step, so continuing from SetPasswordFragment at 1 shows step
     * 2.
     */
    @Subscribe
    public void onContinueClick(ContinueEvent event) {
        if (event.position == 5) {
            // Any value that its step has not set yet is passed as null.
            AuthManager.getInstance().register(countryCode, phoneNumber, userName, password, nickName, "1", verifyCode);
        } else {
            event.position++;
            showStep(event.position);
        }
    }

    /**
     * A first Back key press at step 0 goes home and finishes here, and the key event is still
     * passed on to super.onKeyDown afterwards.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode && event.getRepeatCount() == 0 && currentStep == 0) {
            Navigator.toHome();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe
    public void onLogicCallBack(AuthEvent event) {
        // Only an AuthEvent of type 4 with result code 0 is acted on; any other event leaves the
        // current step on screen.
        if (event.getType() == 4) {
            if (event.getResultCode() == 0) {
                Navigator.toMain();
                finish();
            }
        }
    }

    public void onUserNameChanged(String username) {
        userName = username;
    }

    /**
     * SetPasswordFragment calls this before it posts its ContinueEvent, so the password is stored
     * before the wizard moves on.
     */
    public void onPasswordChanged(String password) {
        this.password = password;
    }

    public void onNickNameChanged(String nickName) {
        this.nickName = nickName;
    }

    public void onBirthdayChanged(String date) {

    }
}
