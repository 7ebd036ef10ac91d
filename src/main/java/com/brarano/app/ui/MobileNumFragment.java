/*
 * Collects a phone number for sign-up or password recovery, chosen by the "from" argument, and
 * advances the host flow once a verification code has been requested. A text watcher enables
 * Continue only for 7 to 20 digits. Continue asks AuthManager to send a code, and the AuthEvent
 * reply either posts a ContinueEvent or shows the server message. CountdownEvent ticks are stored,
 * so pressing Continue again with the same number while the countdown runs skips the resend.
 */
package com.brarano.app.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MobileNumFragment extends BaseFragment {

    ImageButton btnBack;
    EditText etPhoneNumber;
    TextView tvErrorInfo;
    Button btnContinue;
    RelativeLayout lodingView;
    TextView ccCode;
    TextView loginText;
    TextView tvTitlePhoneNumber;

    /**
     * Country calling code passed to sendVerifyCode; it keeps this default until updateCountryCode
     * replaces it.
     */
    private String countryCode = "86";

    /**
     * Number submitted by the previous Continue press, and null until a second press; compared
     * with _phoneNumber to detect a repeat.
     */
    private String lastPhoneNumber;

    private String _phoneNumber;

    /**
     * Remaining count from the last CountdownEvent; zero until the first tick arrives.
     */
    int countdown = 0;


    /**
     * Only "signup" and "find_pwd" pass the number to a host activity, whose type must then match
     * the cast in onClick. Any other value still sends a code with the sign-up type. position is
     * copied into every BackEvent and ContinueEvent posted here.
     */
    public static MobileNumFragment newInstance(String from, int position) {
        MobileNumFragment fragment = new MobileNumFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void updateCountryCode(String code, String name) {
        countryCode = code;
        // Needs onCreateView to have run, since ccCode is bound there; e.g. name "Demo" with code
        // "44" shows "Demo +44".
        ccCode.setText(name + " +" + code);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_input_mobile_num, container, false);
        ButterKnife.bind(this, view);
        lodingView.setVisibility(View.GONE);
        // Starts disabled because the field starts empty, and only the watcher re-enables it after
        // an edit.
        btnContinue.setEnabled(false);

        etPhoneNumber.requestFocus();
        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // matches() tests the whole text, so "1234567" passes while "123456" or "123-4567"
                // fail.
                if (!etPhoneNumber.getText().toString().matches("[0-9]{7,20}+")) {
                    tvErrorInfo.setText(getResources().getString(R.string.input_correct_phone_number));

                    btnContinue.setEnabled(false);
                } else {
                    btnContinue.setEnabled(true);
                    tvErrorInfo.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return view;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back: {
                BackEvent event = new BackEvent();
                event.position = getArguments().getInt("position");
                EventBus.getDefault().post(event);
                break;
            }
            case R.id.btn_continue: {
                // Shifting before reading leaves the previous press's number in lastPhoneNumber.
                // On the first press it is null, so the check below fails and a code is sent.
                lastPhoneNumber = _phoneNumber;
                _phoneNumber = etPhoneNumber.getText().toString();
                // Example: a code was sent for 1234567, a tick set countdown to 30, and 1234567 is
                // submitted again, so the flow advances with no new request. A different number,
                // or a countdown at 0, falls through to a resend.
                if (countdown > 0 && _phoneNumber.equals(lastPhoneNumber)) {
                    ContinueEvent event = new ContinueEvent();
                    event.position = getArguments().getInt("position");
                    if ("signup".equals(getArguments().getString("from"))) {
                        AnalyticsManager.getInstance().logSimpleEvent(getActivity(), "注册手机号设置确认");
                        ((SignUpActivity)getActivity()).setPhoneNumber(etPhoneNumber.getText().toString());
                    } else if ("find_pwd".equals(getArguments().getString("from"))) {
                        ((FindPasswordActivity)getActivity()).setVerifyKey(etPhoneNumber.getText().toString());
                    }
                    EventBus.getDefault().post(event);
                } else if (etPhoneNumber.getText().toString().matches("[0-9]{7,20}+")) {
                    tvErrorInfo.setText("");
                    // send
                    String vt = AuthManager.signUpType;
                    if ("signup".equals(getArguments().getString("from"))) {
                        vt = AuthManager.signUpType;
                    } else if ("find_pwd".equals(getArguments().getString("from"))) {
                        vt = AuthManager.findPwdType;
                    }
                    // The loading view stays up until onLogicCallBack hides it on the reply.
                    lodingView.setVisibility(View.VISIBLE);
                    AuthManager.getInstance().sendVerifyCode(countryCode, etPhoneNumber.getText().toString(), vt);

                } else {
                    tvErrorInfo.setText(getResources().getString(R.string.input_correct_phone_number));
                }
                break;
            }
            case R.id.cc_code: {
                Navigator.openCountryCodeList();
                break;
            }
        }
    }

    /**
     * Every AuthEvent hides the loading view, but only code 7 is acted on. Result 0 hands the
     * typed number to the host activity and advances; any other result shows the event's message.
     */
    @Subscribe
    public void onLogicCallBack(AuthManager.AuthEvent event) {
        lodingView.setVisibility(View.GONE);
        if (event.getCode() == 7) {
            if (event.getResult() == 0) {
                ContinueEvent continueevent = new ContinueEvent();
                continueevent.position = getArguments().getInt("position");
                if ("signup".equals(getArguments().getString("from"))) {
                    ((SignUpActivity)getActivity()).setPhoneNumber(etPhoneNumber.getText().toString());
                } else if ("find_pwd".equals(getArguments().getString("from"))) {
                    ((FindPasswordActivity)getActivity()).setVerifyKey(etPhoneNumber.getText().toString());
                }
                EventBus.getDefault().post(continueevent);
            } else {
                tvErrorInfo.setText(event.message);
                tvErrorInfo.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Keeps the latest remaining count for the repeat check in onClick.
     */
    @Subscribe
    public void onRecvTick(AuthManager.CountdownEvent event) {
        countdown = event.getRemaining();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

}
