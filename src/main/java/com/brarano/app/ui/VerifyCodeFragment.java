/*
 * Collects a six-character verification code typed across six boxes and drives one button that
 * either asks for a new code or submits the typed one. newInstance stores the mode, source
 * position, area code and phone through setParams, and onCreateView binds the views, wires the
 * boxes and fills the tips text with the phone. Clicks call AuthManager, and its answers come back
 * over EventBus: an AuthEvent reports the result of a submitted code, and CountdownEvent ticks
 * relabel the button. When a code is accepted, it is handed to the hosting SignUpActivity or
 * FindPasswordActivity, and a ContinueEvent is posted so the host can move on.
 */
package com.brarano.app.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarano.app.R;
import com.brarano.app.data.AuthManager;
import com.brarano.app.analytics.AnalyticsManager;
import com.brarano.app.ui.base.BaseFragment;
import com.brarano.app.ui.event.BackEvent;
import com.brarano.app.ui.event.ContinueEvent;
import com.brarano.app.util.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VerifyCodeFragment extends BaseFragment {

    ImageButton btnBack;
    EditText etCode1;
    EditText etCode2;
    EditText etCode3;
    EditText etCode4;
    EditText etCode5;
    EditText etCode6;
    TextView tvErrorInfo;
    Button btnContinue;
    TextView tips;

    /**
     * Shown while an AuthManager request is pending and hidden again when any AuthEvent arrives.
     */
    RelativeLayout lodingView;

    /**
     * Compared against "signup" and "find_pwd"; any other value takes neither branch in onClick or
     * onLogicCallBack.
     */
    private String mode;
    /**
     * Copied into the position of the BackEvent and ContinueEvent this fragment posts.
     */
    private int sourceType;
    private String phone;
    private String areaCode;

    /**
     * Last value from a CountdownEvent. At zero or below, the resend button is enabled.
     */
    private int countdown = 0;

    /**
     * Each of the first five boxes gets a watcher that recomputes the button on every change and
     * moves focus forward once the box holds a character. Boxes two to six get key listeners that
     * move focus back on delete when they are empty.
     */
    private void setupCodeInputs() {
        etCode1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Passes the stored countdown rather than zero, so typing cannot unlock a resend
                // that is still counting down.
                updateButtonState(countdown);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty box hands focus on. getCode joins the boxes without checking each
                // one's length, so only the total length matters.
                if (s.length() >= 1) etCode2.requestFocus();
            }
        });

        etCode2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateButtonState(countdown);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() >= 1) etCode3.requestFocus();
            }
        });

        etCode3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateButtonState(countdown);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() >= 1) etCode4.requestFocus();
            }
        });

        etCode4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateButtonState(countdown);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() >= 1) etCode5.requestFocus();
            }
        });

        etCode5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateButtonState(countdown);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() >= 1) etCode6.requestFocus();
            }
        });

        // Backspace in an empty box moves the focus back to the previous box
        etCode6.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && etCode6.getText().length() == 0) {
                    etCode5.requestFocus();
                }
                // Returning false leaves the key unconsumed, so the EditText still handles the
                // delete itself.
                return false;
            }
        });

        etCode5.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && etCode5.getText().length() == 0) {
                    etCode4.requestFocus();
                }
                return false;
            }
        });

        etCode4.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && etCode4.getText().length() == 0) {
                    etCode3.requestFocus();
                }
                return false;
            }
        });

        etCode3.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && etCode3.getText().length() == 0) {
                    etCode2.requestFocus();
                }
                return false;
            }
        });

        etCode2.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && etCode2.getText().length() == 0) {
                    etCode1.requestFocus();
                }
                return false;
            }
        });

    }

    /**
     * Empty boxes add nothing, so the result counts characters, not filled positions. For example,
     * boxes "1","2","","4","5","6" give "12456" (length 5), which keeps the button in resend mode.
     */
    private String getCode() {
        return etCode1.getText().toString() +
                etCode2.getText().toString() +
                etCode3.getText().toString() +
                etCode4.getText().toString() +
                etCode5.getText().toString() +
                etCode6.getText().toString();
    }

    /**
     * The parameters go straight into fields through setParams. At this point tips is still null,
     * so the text is filled later in onCreateView.
     */
    public static VerifyCodeFragment newInstance(String mode, int sourceType, String areaCode, String phone) {
        VerifyCodeFragment verifyCodeFragment = new VerifyCodeFragment();
        verifyCodeFragment.setParams(mode, sourceType, areaCode, phone);
        return verifyCodeFragment;
    }

    // A full six-digit code enables "continue"; otherwise the button offers a resend, locked while the countdown runs
    private void updateButtonState(int countdown) {
        String string;
        // Only the joined length is tested. Six or more characters switch the button to the
        // continue label and enable it.
        if (!TextUtils.isEmpty(getCode()) && (getCode() == null || getCode().length() >= 6)) {
            btnContinue.setText(2131820680);
            btnContinue.setEnabled(true);
        } else {
            if (countdown > 0) {
                // With countdown 30, the label is the resend text followed by " 30" and the button
                // stays disabled until a tick brings the countdown to zero.
                string = getResources().getString(2131821690) + " " + countdown;
                btnContinue.setEnabled(false);
            } else {
                string = getResources().getString(2131821690);
                btnContinue.setEnabled(true);
            }
            btnContinue.setText(string);
        }
    }

    /**
     * Reached through the click listeners that the view binding installs on btn_back and
     * btn_continue.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                BackEvent backEvent = new BackEvent();
                backEvent.position = sourceType;
                EventBus.getDefault().post(backEvent);
                break;
            case R.id.btn_continue:
                // Disabled at once so a second tap cannot fire another request. It is turned back
                // on only through updateButtonState, on the next text change or countdown tick.
                btnContinue.setEnabled(false);
                // With fewer than six characters the click counts as a resend request; a full
                // code is sent to be checked.
                if (getCode().length() < 6) {
                    // Defaults to SIGN_UP, so a mode other than "find_pwd" requests a sign-up
                    // code.
                    String service = AuthManager.SIGN_UP;
                    if ("signup".equals(mode)) {
                        AnalyticsManager.getInstance().logSimpleEvent(getActivity(), "注册验证码提交确认");
                        service = AuthManager.SIGN_UP;
                    } else if ("find_pwd".equals(mode)) {
                        service = AuthManager.FIND_PWD;
                    }
                    // Clears any earlier error before the request. onLogicCallBack later hides
                    // lodingView for every AuthEvent.
                    tvErrorInfo.setText("");
                    lodingView.setVisibility(View.VISIBLE);
                    AuthManager.getInstance().requestVerifyCode(areaCode, phone, service);
                } else {
                    String code = getCode();
                    // These stay empty strings if mode matches neither value.
                    String countryCode = "", phoneNumber = "";
                    if ("signup".equals(mode)) {
                        // The casts assume the host activity matches the mode; any other host
                        // throws ClassCastException here.
                        countryCode = ((SignUpActivity) getActivity()).getCountryCode();
                        phoneNumber = ((SignUpActivity) getActivity()).getPhoneNumber();
                    } else if ("find_pwd".equals(mode)) {
                        countryCode = ((FindPasswordActivity) getActivity()).getCountryCode();
                        // In find_pwd mode, the host's getVerifyKey value is what goes in the
                        // phone-number argument.
                        phoneNumber = ((FindPasswordActivity) getActivity()).getVerifyKey();
                    }
                    tvErrorInfo.setText("");
                    lodingView.setVisibility(View.VISIBLE);
                    AuthManager.getInstance().checkVerifyCode(countryCode, phoneNumber, code);
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131493086, container, false);
        // Binding must come first, because every view field used below is filled by it.
        ButterKnife.bind(this, view);
        lodingView.setVisibility(View.GONE);
        etCode1.requestFocus();
        setupCodeInputs();
        // Filled here because setParams usually runs before the views exist and skips the tips
        // update then.
        tips.setText(StringUtils.format(getResources().getString(2131820864), new Object[]{phone}));
        return view;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe
    public void onLogicCallBack(AuthManager.AuthEvent event) {
        final int type = event.getType();
        lodingView.setVisibility(View.GONE);
        if (type == 9) {
            if (event.getResultCode() == 0) {
                if ("find_pwd".equals(mode))
                    ((FindPasswordActivity) getActivity()).onCodeError(getCode());
                else if ("signup".equals(mode))
                    ((SignUpActivity) getActivity()).setVerifyCode(getCode());
                ContinueEvent continueEvent = new ContinueEvent();
                // The host uses the same sourceType position carried by BackEvent to tell which
                // step finished.
                continueEvent.position = sourceType;
                EventBus.getDefault().post(continueEvent);
                tvErrorInfo.setText("");
            } else {
                // The error view is made visible here. The success branch only clears its text.
                tvErrorInfo.setText(event.msg);
                tvErrorInfo.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe
    public void onRecvTick(AuthManager.CountdownEvent countdownEvent) {
        // Stored first so later text changes redraw the button with the current countdown.
        countdown = countdownEvent.getCountdown();
        updateButtonState(countdownEvent.getCountdown());
    }

    /**
     * Safe to call before or after the view exists. Before onCreateView, tips is null, so only the
     * fields are set.
     */
    public void setParams(String mode, int sourceType, String areaCode, String phone) {
        this.mode = mode;
        this.sourceType = sourceType;
        this.phone = phone;
        this.areaCode = areaCode;
        if (tips != null)
            tips.setText(StringUtils.format(getResources().getString(2131820864), new Object[]{phone}));
    }
}
