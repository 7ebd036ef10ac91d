/*
 * Resets a password by phone number and verification code: the user picks a country code, requests
 * a code, enters the new password twice and submits. Click handlers validate the text fields and
 * call the AuthManager singleton, and outcomes come back as EventBus events rather than return
 * values. onRecvTick drives the code button's countdown while countingDown is set. countryCode is
 * shared state: onCreate seeds it, onActivityResult replaces it, and both the send call and the
 * reset call read it.
 */
package com.brarano.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brarano.app.R;
import com.brarano.app.data.AuthManager;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.util.StringUtils;
import com.brarano.app.util.ToastUtils2;

import org.greenrobot.eventbus.Subscribe;

public class FindPasswordActivity extends BaseActivity {
    public void onCodeSent(String localKey) {
    }

    public void onCodeError(String localKey) {
    }

    /**
     * Package-private so FindPasswordActivity_ViewBinding can assign them directly; its unbind
     * sets them back to null.
     */
    EditText etModifyMobileNumber;
    EditText etModifyMobileNumberVerifyCode;
    Button btnVerifyCode;
    TextView tvCountryCode;

    ImageButton btnPasswordShow;
    EditText etNewPassword;
    EditText etRepeatPassword;
    TextView btnEmailFindPwd;
    ImageButton btnRepeatPasswordShow;
    private boolean passwordVisible = false;
    private boolean repeatPasswordVisible= false;
    /**
     * Gate for onRecvTick: btnVerifyCodeOnClick sets it, and updateCountdown clears it once the
     * count reaches zero or less.
     */
    private boolean countingDown = false;
    private int countdown = 60;


    /**
     * A positive value disables the button and shows the number, e.g. 42 shows "42". Zero or less
     * re-enables the button, restores its label from a string resource and clears countingDown, so
     * later ticks are ignored.
     */
    private void updateCountdown(int countdown) {
        if (countdown > 0) {
            btnVerifyCode.setEnabled(false);
            btnVerifyCode.setText(countdown+"");
        } else {
            countingDown = false;
            btnVerifyCode.setEnabled(true);
            btnVerifyCode.setText(2131821689);
        }
    }
    public String getVerifyKey() {
        return verifyKey;
    }
    /**
     * Stops at the first failing check with a toast, in this order: phone, code, a password of at
     * least 6 characters, then a matching repeat. For example, "abc12" fails on length before the
     * repeat is compared. The reset result arrives later in onLogicCallBack.
     */
    public void btnComfireOnClick() {
        String phoneNumber = etModifyMobileNumber.getText().toString();
        String newPassword = etNewPassword.getText().toString();
        String repeatPassword = etRepeatPassword.getText().toString();
        String code = etModifyMobileNumberVerifyCode.getText().toString();
        if (StringUtils.isEmpty(phoneNumber)) {
            ToastUtils2.show(2131821577);
            return;
        }
        if (StringUtils.isEmpty(code)) {
            ToastUtils2.show(2131821833);
            return;
        }
        if (StringUtils.isEmpty(newPassword) || newPassword.length() <6) {
            ToastUtils2.show(2131821536);
            return;
        }
        if(!newPassword.equals(repeatPassword)) {
            ToastUtils2.show(2131821540);
            return;
        }

        // Re-reads the code field instead of using code; the text is the same, since nothing runs
        // in between.
        AuthManager.getInstance().resetPasswordByPhone(getCountryCode(), phoneNumber, etModifyMobileNumberVerifyCode.getText().toString(),
                newPassword);
    }

    /**
     * The repeat field has its own flag and is toggled in onViewClicked.
     */
    public void btnPasswordShowOnClick() {
        this.passwordVisible =! passwordVisible;
        if (passwordVisible) {
            btnPasswordShow.setBackgroundResource(2131231494);
            etNewPassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }else {
            btnPasswordShow.setBackgroundResource(2131231493);
            etNewPassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    /**
     * Arms the countdown gate, then requires a non-empty phone number before requesting a code of
     * type VERIFY_TYPE_RESET_PASSWORD.
     */
    public void btnVerifyCodeOnClick() {
        this.countingDown = true;
        String phoneNumber = etModifyMobileNumber.getText().toString();
        if (StringUtils.isEmpty(phoneNumber)) {
            ToastUtils2.show(2131821577);
            return;
        }
        AuthManager.getInstance().sendPhoneVerifyCode(getCountryCode(), phoneNumber, AuthManager.VERIFY_TYPE_RESET_PASSWORD);
    }
    private String countryCode = "86";
    private String verifyKey;
    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
    public void setVerifyKey(String verifyKey) {
        this.verifyKey = verifyKey;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10001 with RESULT_OK is handled. A "code" extra of "1" shows "+1" and
        // is used by later send and reset calls.
        if (resultCode == Activity.RESULT_OK && requestCode == 10001) {
            Bundle bundle = data.getExtras();
            String code = bundle.getString("code");
            if(code != null) {
                tvCountryCode.setText("+" + code);
            }
            setCountryCode(code);
        }
    }

    public void tvCountryCodeOnClick() {
        Navigator.openCountryCodePicker();
    }
    public void onBack() {
        finish();
    }
    /**
     * Two views share this handler and are told apart by id. The repeat-password eye toggles its
     * field, and the email link calls Navigator.openFindPasswordByEmail and then finishes this
     * activity.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnRepeatPasswordShow:
                this.repeatPasswordVisible =! repeatPasswordVisible;
                if (repeatPasswordVisible) {
                    btnRepeatPasswordShow.setBackgroundResource(2131231494);
                    etRepeatPassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }else {
                    btnRepeatPasswordShow.setBackgroundResource(2131231493);
                    etRepeatPassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            case R.id.btnEmailFindPwd:
                Navigator.openFindPasswordByEmail();
                finish();
                break;
        }
    }
    @Override
    protected int getLayoutId() {
        return 2131492913;
    }
    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCountryCode(AuthManager.getInstance().getDefaultCountryCode(this));
        // tvCountryCode must be bound by the time super.onCreate returns; a default of "86" shows
        // "+86".
        tvCountryCode.setText("+" + getCountryCode());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Intentionally does not call super.
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * Only type 5 with result 0 is acted on, and it closes the screen; every other event is
     * ignored here.
     */
    @Subscribe
    public void onLogicCallBack(AuthManager.AuthEvent logicEvent) {
        if (logicEvent.getType() == 5) {
            if (logicEvent.getResult() == 0) {
                finish();
            }
        }
    }
    /**
     * While countingDown, each tick's seconds are drawn: 3 shows "3", and 0 re-enables the button
     * and clears the gate. A negative value is drawn first, and then countdown resets to 60.
     */
    @Subscribe
    public void onRecvTick(AuthManager.CountdownEvent ticker) {
        if (countingDown) {
            this.countdown = ticker.getSeconds();
            updateCountdown(countdown);
            if(countdown < 0) {
                countdown = 60;
            }
        }

    }
}
