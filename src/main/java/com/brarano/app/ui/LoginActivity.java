/*
 * Handles sign-in by user name and password. onCreate binds the views, fills in the user name from
 * AppConfig.getLastLoginUser, and attaches text watchers that enable btnContinue only while the
 * name is 4 to 15 characters and the password is not empty. Tapping continue makes lodingView
 * visible and calls AuthManager.signInWithPassword. The result arrives later as an AuthEvent in
 * onLogicCallBack, which hides the overlay and then either opens the main screen or shows the
 * error. focusedInput records the field the user last touched, so the keyboard listener can give
 * it focus again after scrolling.
 */
package com.brarano.app.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarano.app.core.MeowApp;
import com.brarano.app.data.AuthManager;
import com.brarano.app.data.AuthManager.AuthEvent;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.widget.KeyboardLayout;
import com.brarano.app.util.AppConfig;
import com.brarano.app.util.StringUtils;

import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends BaseActivity {
    ImageButton btnBack;
    EditText etUsername;
    EditText etPwd;
    TextView passwordStatus;
    TextView tvErrorInfo;
    Button btnContinue;
    TextView tvForgotPwd;
    RelativeLayout lodingView;
    ScrollView scrollView;
    KeyboardLayout keyboardLayout;
    /**
     * focusedInput is set to etUsername in onCreate and then switched only by the touch listeners.
     * The keyboard listener uses it without a null check.
     */
    private EditText focusedInput;
    /**
     * The value is 0 while the password is masked and 1 while it is shown. onClick flips it
     * together with the transformation method and the label.
     */
    private int passwordVisibility = 0;
    AnchorProfile userInfo;

    @Override
    protected int getLayoutId() {
        return 2131492922;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first press of this key (repeat count 0) is turned into a click on btnBack, so it
        // takes the same path as the on-screen back button, including Navigator.backFromLogin.
        // Held-key repeats go to the default handling.
        if(keyCode == 4 && event.getRepeatCount() == 0) {
            this.btnBack.performClick();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case 2131296412:
                Navigator.backFromLogin();
                this.finish();
                break;
            case 2131297241:
                // toggles between plain and masked password input
                if(this.passwordVisibility == 0) {
                    this.etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    this.passwordVisibility = 1;
                    this.passwordStatus.setText(2131821225);
                } else {
                    this.etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    this.passwordVisibility = 0;
                    this.passwordStatus.setText(2131821714);
                }
                break;
            case 2131296422:
                // signs in with the user name (or e-mail address) and password
                this.lodingView.setVisibility(0);
                // The text is sent exactly as typed, with no trimming. Nothing comes back here;
                // the outcome is delivered to onLogicCallBack, which is also what hides the
                // overlay again.
                AuthManager.getInstance().signInWithPassword("", this.etUsername.getText().toString(), this.etPwd.getText().toString(), true, true);
                break;
            case 2131297896:
                Navigator.openForgotPassword();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind has to run before any of the field uses below, all of which would be
        // null otherwise.
        this.setContentView(2131492922);
        ButterKnife.bind(this);
        this.lodingView.setVisibility(8);
        this.focusedInput = this.etUsername;
        // The button stays disabled until a text watcher finds valid input.
        this.btnContinue.setEnabled(false);
        this.userInfo = AppConfig.getLastLoginUser();
        if(this.userInfo != null && !StringUtils.isEmpty(this.userInfo.getUserName())) {
            // The saved name is filled in before the watchers are attached, so this shows no error
            // and leaves btnContinue disabled even when the name is valid.
            this.etUsername.setText(this.userInfo.getUserName());
        }

        this.etUsername.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                LoginActivity.this.focusedInput = LoginActivity.this.etUsername;
                // Returning false lets the EditText go on handling the touch itself; the listener
                // only records which field was touched.
                return false;
            }
        });
        this.etPwd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                LoginActivity.this.focusedInput = LoginActivity.this.etPwd;
                return false;
            }
        });
        // keep the focused input visible while the soft keyboard is shown
        this.keyboardLayout.setOnkbdStateListener(new KeyboardLayout.OnKeyboardStateListener() {
            @Override
            public void onKeyboardSizeChanged(int first, int second) {
                // Scrolls to the bottom, then gives focus back to the field last touched, so that
                // field stays in view while the keyboard is shown.
                LoginActivity.this.scrollView.fullScroll(130);
                LoginActivity.this.focusedInput.requestFocus();
            }

            @Override
            public void onKeyboardStateChanged(int state) {
                LoginActivity.this.scrollView.fullScroll(130);
                LoginActivity.this.focusedInput.requestFocus();
            }
        });
        this.etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String name = LoginActivity.this.etUsername.getText().toString();
                String password = LoginActivity.this.etPwd.getText().toString();
                // For example, "abc" (3 characters) shows the error and disables the button.
                // "abcd" with an empty password clears the error but keeps the button disabled.
                // "abcd" with password "x" enables it.
                if(!TextUtils.isEmpty(name) && name.length() >= 4 && name.length() <= 15) {
                    if(StringUtils.isEmpty(password)) {
                        LoginActivity.this.btnContinue.setEnabled(false);
                    } else {
                        LoginActivity.this.btnContinue.setEnabled(true);
                    }

                    LoginActivity.this.tvErrorInfo.setText("");
                } else {
                    LoginActivity.this.tvErrorInfo.setText(LoginActivity.this.getResources().getString(2131821481));
                    // The scroll is posted so it runs after the layout has taken in the new error
                    // text.
                    LoginActivity.this.scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            LoginActivity.this.scrollView.fullScroll(130);
                        }
                    });
                    LoginActivity.this.btnContinue.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        this.etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String name = LoginActivity.this.etUsername.getText().toString();
                String password = LoginActivity.this.etPwd.getText().toString();
                // Unlike the user-name watcher, an invalid name here only disables the button; it
                // does not set the error text.
                if(!TextUtils.isEmpty(name) && name.length() >= 4 && name.length() <= 15) {
                    if(StringUtils.isEmpty(password)) {
                        LoginActivity.this.btnContinue.setEnabled(false);
                    } else {
                        LoginActivity.this.btnContinue.setEnabled(true);
                    }

                    LoginActivity.this.tvErrorInfo.setText("");
                } else {
                    LoginActivity.this.btnContinue.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Subscribe
    public void onLogicCallBack(AuthEvent event) {
        // The overlay is hidden for every AuthEvent, including types this method otherwise
        // ignores.
        this.lodingView.setVisibility(8);

        // type 3 is the login result, result code 0 means success
        if(event.getType() == 3) {
            if(event.getResultCode() == 0) {
                // The app's login-success handling runs before the main screen opens, and the
                // activity finishes last so that it is removed from the back stack.
                MeowApp.getInstance().onLoginSuccess();
                Navigator.openMain();
                this.finish();
            } else {
                // On failure the overlay is hidden and the user stays on this screen; btnContinue
                // keeps whatever enabled state the watchers last gave it.
                this.tvErrorInfo.setText(event.getErrorMessage());
            }
        }

    }
}
