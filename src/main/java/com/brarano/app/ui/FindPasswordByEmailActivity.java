/*
 * Resets a password by email and verification code: the user requests a code for an email address,
 * enters it with the new password twice and submits. Handlers validate the fields and call
 * AuthManager, and outcomes arrive as EventBus events in onLogicCallBack. The code button's
 * countdown follows onRecvTick while countingDown is set. The phone link calls
 * Navigator.openFindPasswordByPhone and finishes this activity.
 */
package com.brarano.app.ui;

import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brarano.app.data.AuthManager;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.util.StringUtils;
import com.brarano.app.util.ToastUtils2;

import org.greenrobot.eventbus.Subscribe;

public class FindPasswordByEmailActivity extends BaseActivity {
    EditText etEmail;
    EditText etModifyMobileNumberVerifyCode;
    Button btnVerifyCode;
    ImageButton btnPasswordShow;
    EditText etNewPassword;
    EditText etRepeatPassword;
    ImageButton btnRepeatPasswordShow;
    TextView btnPhoneFindPwd;
    Button btnComfire;
    private boolean passwordVisible = false;
    private boolean repeatPasswordVisible= false;

    /**
     * countingDown gates onRecvTick; updateCountdown clears it when the count reaches zero or
     * less.
     */
    private boolean countingDown = false;
    private int countdown = 60;
    /**
     * A positive value disables the button and shows it, e.g. 7 shows "7"; zero or less re-enables
     * the button and restores its label.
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
    /**
     * Checks in order and stops at the first failure with a toast. The email must be non-empty and
     * pass isEmail, then the code must be present, then the password must be at least 6
     * characters, then the repeat must match.
     */
    public void btnComfireOnClick() {
        String email = etEmail.getText().toString();
        String newPassword = etNewPassword.getText().toString();
        String repeatPassword = etRepeatPassword.getText().toString();
        String code = etModifyMobileNumberVerifyCode.getText().toString();
        if (StringUtils.isEmpty(email) || !StringUtils.isEmail(email)) {
            ToastUtils2.show(2131820860);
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
        // The arguments are email, password, code; the phone reset call passes the code before the
        // password.
        AuthManager.getInstance().resetPasswordByEmail(email,newPassword,code);
    }

    /**
     * Uses a different pair of drawables from the repeat-password toggle below.
     */
    public void btnPasswordShowOnClick() {
        this.passwordVisible =! passwordVisible;
        if (passwordVisible) {
            btnPasswordShow.setBackgroundResource(2131232019);
            etNewPassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }else {
            btnPasswordShow.setBackgroundResource(2131232018);
            etNewPassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }
    public void btnRepeatPasswordShowOnClick() {
        this.repeatPasswordVisible =! repeatPasswordVisible;
        if (repeatPasswordVisible) {
            btnRepeatPasswordShow.setBackgroundResource(2131231494);
            etRepeatPassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }else {
            btnRepeatPasswordShow.setBackgroundResource(2131231493);
            etRepeatPassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    /**
     * Arms the countdown gate, then checks the email the same way btnComfireOnClick does before
     * requesting a code with the literal type "1".
     */
    public void btnVerifyCodeOnClick() {
        this.countingDown = true;
        String email = etEmail.getText().toString();
        if (StringUtils.isEmpty(email) || !StringUtils.isEmail(email)) {
            ToastUtils2.show(2131820860);
            return;
        }
        AuthManager.getInstance().sendEmailVerifyCode(email, "1");
    }

    public void onBack() {
        finish();
    }
    public void onViewClicked() {
        Navigator.openFindPasswordByPhone();
        finish();
    }
    @Override
    protected int getLayoutId() {
        return 2131492914;
    }
    @Override
    protected boolean registerEventBus() {
        return true;
    }

    /**
     * Nothing is set up here beyond the superclass; there is no country code to seed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
     * Type 5 with result 0 closes the screen. Type 142 only toasts the event's message when the
     * result is nonzero. Type 143 toasts on a nonzero result and closes on 0; for example, type
     * 143 with result 1 shows the message and the screen stays open.
     */
    @Subscribe
    public void onLogicCallBack(AuthManager.AuthEvent logicEvent) {
        if (logicEvent.getType() == 5) {
            if (logicEvent.getResult() == 0) {
                finish();
            }
        }
        else if (logicEvent.getType() == 142) {
            if (logicEvent.getResult()!= 0) {
                ToastUtils2.show(logicEvent.getMessage());
            }
        } else if(logicEvent.getType() == 143) {
            if (logicEvent.getResult() != 0) {
                ToastUtils2.show(logicEvent.getMessage());
            } else {
                finish();
            }
        }
    }

    /**
     * While countingDown, each tick's seconds are drawn. A negative value is drawn first, which
     * re-enables the button, and then countdown is reset to 60.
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
