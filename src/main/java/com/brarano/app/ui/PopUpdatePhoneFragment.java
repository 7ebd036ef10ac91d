/*
 * Drives a two-step phone-number change inside a button-bar fragment. The first step takes a phone
 * number and asks AuthManager to send a code. The second step collects a six-digit code across six
 * single-box inputs and submits it with the same number. fragmentMode holds the step (0 for the
 * number, otherwise the code), and updateStepView maps it to the visible layout and the button
 * labels. Requests run asynchronously, and their results arrive as AuthManager.AuthEvent posts in
 * onLogicCallBack, which either advances the flow or shows the event's message in tvErrorInfo.
 */
package com.brarano.app.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarano.app.R;
import com.brarano.app.data.AuthManager;
import com.brarano.app.ui.event.PageNavigationEvent;
import com.brarano.app.util.KeyboardUtils;
import com.brarano.app.util.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * PopUpdatePhoneFragment_ViewBinding fills the view fields below and its unbind nulls them again,
 * so they are only usable between the two.
 */
public class PopUpdatePhoneFragment extends BaseButtonFragment {

    EditText etPhoneNumber;
    TextView ccCode;

    // verifyCode fields
    EditText etCode1;
    EditText etCode2;
    EditText etCode3;
    EditText etCode4;
    EditText etCode5;
    EditText etCode6;

    /**
     * rlPhone holds the phone-number step and rlPhoneCode the code step; after updateStepView
     * exactly one of them is visible.
     */
    RelativeLayout rlPhone;
    RelativeLayout rlPhoneCode;


    TextView tvTitlePhoneNumber;
    TextView tvTitlePhoneCode;
    RelativeLayout contentView;


    TextView tvErrorInfo;

    /**
     * Loading overlay that is shown while a sendCode or submitCode request is pending and hidden
     * when any AuthEvent arrives.
     */
    RelativeLayout lodingView;


    /**
     * Sent with every sendCode and submitCode call; replaced by updateCountryCode with the
     * country picked from ccCode.
     */
    private String countryCode = "86";

    /**
     * Replaces the code sent with later requests and shows the picked entry in ccCode as name,
     * space, plus sign and code, so name "Example" with code "44" displays "Example +44". The code
     * must be passed without its own leading plus, or the label shows two.
     */
    public void updateCountryCode(String code, String name) {
        countryCode = code;
        ccCode.setText(name + " +" + code);
    }

    /**
     * Makes the six code boxes behave as one field: typing moves focus forward, and deleting in an
     * empty box moves it back. Must run after binding, because every etCode field is dereferenced
     * here.
     */
    private void initCodeInputs() {
        etCode1.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text moves focus on, not just a single digit, so a pasted multi-character
                // value stays in etCode1 while focus jumps to etCode2.
                if (s.length() >= 1) {
                    etCode2.requestFocus();
                }
            }
        });


        etCode2.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() >= 1) {
                    etCode3.requestFocus();
                }
            }
        });


        etCode3.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() >= 1) {
                    etCode4.requestFocus();
                }
            }
        });


        etCode4.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() >= 1) {
                    etCode5.requestFocus();
                }
            }
        });


        etCode5.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() >= 1) {
                    etCode6.requestFocus();
                }
            }
        });

        // etCode6 has no text watcher, so it ends the forward chain, and the backward chain starts
        // here. The check runs for both the down and up events of a key, and returning false
        // leaves the delete to the EditText. With one digit in the box, the down event keeps focus
        // while the box is cleared, and the up event then finds it empty and moves to etCode5.
        etCode6.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                    if (PopUpdatePhoneFragment.this.etCode6.getText().length() == 0) {
                        PopUpdatePhoneFragment.this.etCode5.requestFocus();
                    }
                }
                return false;
            }
        });

        etCode5.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                    if (PopUpdatePhoneFragment.this.etCode5.getText().length() == 0) {
                        PopUpdatePhoneFragment.this.etCode4.requestFocus();
                    }
                }
                return false;
            }
        });

        etCode4.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                    if (PopUpdatePhoneFragment.this.etCode4.getText().length() == 0) {
                        PopUpdatePhoneFragment.this.etCode3.requestFocus();
                    }
                }
                return false;
            }
        });

        etCode3.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                    if (PopUpdatePhoneFragment.this.etCode3.getText().length() == 0) {
                        PopUpdatePhoneFragment.this.etCode2.requestFocus();
                    }
                }
                return false;
            }
        });

        // etCode1 has no key listener, so the backward chain ends with etCode2 handing focus to
        // etCode1.
        etCode2.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                    if (PopUpdatePhoneFragment.this.etCode2.getText().length() == 0) {
                        PopUpdatePhoneFragment.this.etCode1.requestFocus();
                    }
                }
                return false;
            }
        });


    }

    /**
     * Joins the boxes in order with no length check. Empty boxes add nothing, so digits only in
     * boxes 1, 2 and 4 yield a three-character code.
     */
    private String getVerifyCode() {
        return etCode1.getText().toString()
                + etCode2.getText().toString()
                + etCode3.getText().toString()
                + etCode4.getText().toString()
                + etCode5.getText().toString()
                + etCode6.getText().toString();
    }

    /**
     * Any mode other than 0 renders as the code step. Each step's button labels come from fixed
     * resource ids.
     */
    protected void updateStepView() {
        if (fragmentMode == 0) {
            rlPhone.setVisibility(View.VISIBLE);
            rlPhoneCode.setVisibility(View.GONE);
            leftButton.setText(2131820709);
            rightButton.setText(2131821479);
        } else {
            rlPhone.setVisibility(View.GONE);
            rlPhoneCode.setVisibility(View.VISIBLE);
            leftButton.setText(2131820662);
            rightButton.setText(2131821666);
        }
    }

    @Override
    protected void onLeftButtonClick(View v) {
        // Clears any earlier error before either branch runs.
        tvErrorInfo.setText("");
        KeyboardUtils.hideKeyboard(etPhoneNumber, getActivity());
        // On the number step the left button leaves the flow by posting a PageNavigationEvent. Its
        // pageType is the int stored in the arguments under the key fragmentType, so getArguments
        // must not be null here.
        if (fragmentMode == 0) {
            PageNavigationEvent event = new PageNavigationEvent();
            event.pageType = getArguments().getInt(fragmentType);
            EventBus.getDefault().post(event);
        } else {
            // Going back only changes the visible step; the entered phone number and code digits
            // are kept.
            fragmentMode --;
            rlPhone.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_left));
            rlPhoneCode.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_to_right));
            updateStepView();
        }
    }

    /**
     * Validates the phone number on both steps, because submitCode sends it too, and then sends
     * the request for the current step.
     */
    @Override
    protected void onRightButtonClick(View v) {
        KeyboardUtils.hideKeyboard(etPhoneNumber, getActivity());
        String phone = etPhoneNumber.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            tvErrorInfo.setText(getResources().getString(2131821727));
            return;
        }

        // matches requires the whole text to be 7 to 20 ASCII digits. "1234567" passes, while
        // "123456", "+8612345678" and "123 4567" all fail with the same message as an empty field.
        String patternPhone = "[0-9]{7,20}+";
        if (!phone.matches(patternPhone)) {
            tvErrorInfo.setText(getResources().getString(2131821727));
            return;
        }
        tvErrorInfo.setText("");
        if (fragmentMode == 0) {
            // The overlay stays up until onLogicCallBack receives any AuthEvent.
            lodingView.setVisibility(View.VISIBLE);
            AuthManager.getInstance().sendCode(countryCode, phone,
                    AuthManager.SCENE_UPDATE_PHONE);
        } else {
            String verifyCode = getVerifyCode();
            lodingView.setVisibility(View.VISIBLE);
            AuthManager.getInstance().submitCode(countryCode, phone,
                    verifyCode);
        }
    }

    public void onClick(View view) {
        if (view.getId() == R.id.cc_code) {
            Navigator.openCountrySelector();
        }
    }

    /**
     * The step layout is added to leftLayout before ButterKnife.bind, which then finds each
     * required view under view. Mode is reset to 0 so a recreated view always starts at the number
     * step. initCodeInputs comes after bind because it uses the bound fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState){
        View view = super.onCreateView(inflater, container, savedInstanceState);
        View leftParentView = inflater.inflate(2131493082, null);
        leftLayout.addView(leftParentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this, view);
        lodingView.setVisibility(View.GONE);
        fragmentMode = 0;
        updateStepView();
        initCodeInputs();
        return view;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }


    /**
     * Every AuthEvent hides the overlay, including types other than 7 and 9, which change nothing
     * else. Result code 0 counts as success, and any other code shows the event's message.
     */
    @Subscribe
    public void onLogicCallBack(AuthManager.AuthEvent event) {
        lodingView.setVisibility(View.GONE);
        if (event.getType() == 7) {
            if (event.getResultCode() == 0) {
                // Type 7 success moves to the code step, sliding the number layout out to the left
                // and the code layout in from the right, the reverse of onLeftButtonClick.
                fragmentMode ++;
                rlPhone.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_to_left));
                rlPhoneCode.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_right));
                updateStepView();
            } else {
                tvErrorInfo.setText(event.message);
                tvErrorInfo.setVisibility(View.VISIBLE);
            }
        } else if (event.getType() == 9){
            if (event.getResultCode() == 0) {
                // Type 9 success leaves the flow the same way the left button does on the first
                // step.
                PageNavigationEvent navEvent = new PageNavigationEvent();
                navEvent.pageType = getArguments().getInt(fragmentType);
                EventBus.getDefault().post(navEvent);
            } else {
                tvErrorInfo.setText(event.message);
                tvErrorInfo.setVisibility(View.VISIBLE);
            }
        }
    }
}
