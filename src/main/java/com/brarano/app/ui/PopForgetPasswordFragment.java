/*
 * Runs a three-step password reset inside the base fragment's two-button frame, with fragmentMode
 * as the step: 0 for the phone number, 1 for a six-box code and 2 for the new password. The right
 * button validates the phone first. Step 0 then asks AuthManager for a code and waits for an
 * AuthEvent before advancing, step 1 advances at once, and step 2 calls resetPassword with the
 * phone, the joined code and the new password. The left button goes back one step, or at step 0
 * posts a PageNavigationEvent to leave. Each step change runs an animate method, then
 * showCurrentStep sets panel visibility, button labels and focus.
 */
package com.brarano.app.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarano.app.R;
import com.brarano.app.data.AuthManager;
import com.brarano.app.ui.event.PageNavigationEvent;
import com.brarano.app.util.KeyboardUtils;
import com.brarano.app.util.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PopForgetPasswordFragment extends BaseButtonFragment{

    @BindView(R.id.tv_title_phone_number)
    TextView tvTitlePhoneNumber;
    @BindView(R.id.tv_cc_code)
    TextView ccCode;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.tv_title_phone_code)
    TextView tvTitlePhoneCode;
    @BindView(R.id.et_code_1)
    EditText etCode1;
    @BindView(R.id.et_code_2)
    EditText etCode2;
    @BindView(R.id.et_code_3)
    EditText etCode3;
    @BindView(R.id.et_code_4)
    EditText etCode4;
    @BindView(R.id.et_code_5)
    EditText etCode5;
    @BindView(R.id.et_code_6)
    EditText etCode6;
    @BindView(R.id.rl_phone_code)
    RelativeLayout rlPhoneCode;
    @BindView(R.id.tv_title_new_pwd)
    TextView tvTitleNewPwd;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.password_new_status)
    TextView passwordNewStatus;
    @BindView(R.id.rl_new_pwd)
    RelativeLayout rlNewPwd;
    @BindView(R.id.content_view)
    RelativeLayout contentView;
    @BindView(R.id.loding_view)
    RelativeLayout lodingView;
    @BindView(R.id.tv_error_info)
    TextView tvErrorInfo;
    /**
     * Fixed country code passed to both sendVerifyCode and resetPassword.
     */
    private String countryCode = "86";
    /**
     * 0 while the new password is masked and 1 while it shows as plain text; onClick switches it.
     */
    private int passwordVisibleState = 0;

    @Override
    protected boolean isEventBusEnabled() {
        // onLogicCallBack is an @Subscribe method and only receives AuthEvents while this fragment
        // is registered on the bus.
        return true;
    }

    /**
     * Called after fragmentMode is decremented, so the mode is the step being returned to. Mode 0
     * animates the phone and code panels, and mode 1 animates the code and password panels.
     * showCurrentStep sets visibility afterwards.
     */
    private void animateStepBackIn() {
        if (fragmentMode == 0) {
            rlPhone.startAnimation(AnimationUtils.loadAnimation(getContext(),
                    R.anim.fragment_forwards_close_exit));
                    rlPhoneCode.startAnimation(AnimationUtils.loadAnimation(getContext(),
                    R.anim.fragment_backwards_open_enter));
        } else if (fragmentMode == 1) {
            rlPhoneCode.startAnimation(AnimationUtils.loadAnimation(getContext(),
                    R.anim.fragment_forwards_close_exit));
            rlNewPwd.startAnimation(AnimationUtils.loadAnimation(getContext(),
                    R.anim.fragment_backwards_open_enter));
        }
    }

    /**
     * Makes the six one-character boxes act as one code field. Typing in boxes 1 to 5 moves focus
     * to the next box, and delete in an empty box 2 to 6 moves focus to the previous one.
     */
    private void setupCodeInputs() {
        etCode1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any length of one or more moves focus on, so pasted text stays in this box while
                // focus goes to the next one.
                if (s.length() >= 1)
                    etCode2.requestFocus();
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
                if (s.length() >= 1)
                    etCode4.requestFocus();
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
                if (s.length() >= 1)
                    etCode5.requestFocus();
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
                if (s.length() >= 1)
                    etCode6.requestFocus();
            }
        });

        etCode6.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only an empty box hands focus back, so the first delete clears the box's own
                // character. Returning false leaves the key to the EditText's normal handling.
                if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && etCode6.getText().length() == 0) {
                    etCode5.requestFocus();
                }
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
     * Joins the boxes in order, and empty boxes add nothing. Boxes holding "1", "2", "", "4", "5",
     * "6" give "12456". Only resetPassword uses the result.
     */
    private String getVerificationCode() {
        return etCode1.getText().toString() +
                etCode2.getText().toString() +
                etCode3.getText().toString() +
                etCode4.getText().toString() +
                etCode5.getText().toString() +
                etCode6.getText().toString();
    }

    /**
     * Called after fragmentMode is incremented. Mode 1 animates the phone and code panels, mode 2
     * the code and password panels, and any other value animates nothing.
     */
    private void animateStepForwardIn() {
        if (fragmentMode == 1) {
            rlPhone.startAnimation(AnimationUtils.loadAnimation(getContext(),
                    R.anim.fragment_backwards_close_exit));
            rlPhoneCode.startAnimation(AnimationUtils.loadAnimation(getContext(),
                    R.anim.fragment_forwards_open_enter));
        } else if (fragmentMode == 2) {
            rlPhoneCode.startAnimation(AnimationUtils.loadAnimation(getContext(),
                    R.anim.fragment_backwards_close_exit));
            rlNewPwd.startAnimation(AnimationUtils.loadAnimation(getContext(),
                    R.anim.fragment_forwards_open_enter));
        }
    }

    /**
     * Modes 0 and 1 each show one panel; any other value shows the password panel with the done
     * label. Focus goes to the first field of the panel being shown.
     */
    protected void showCurrentStep() {
        if (fragmentMode == 0) {
            rlPhone.setVisibility(View.VISIBLE);
            rlPhoneCode.setVisibility(View.GONE);
            rlNewPwd.setVisibility(View.GONE);
              leftButton.setText(R.string.title_cancle);
            rightButton.setText(R.string.next_step_label);
            etPhoneNumber.requestFocus();
        } else if (fragmentMode == 1) {
            rlPhone.setVisibility(View.GONE);
            rlPhoneCode.setVisibility(View.VISIBLE);
            rlNewPwd.setVisibility(View.GONE);
               leftButton.setText(R.string.back_label);
            rightButton.setText(R.string.next_step_label);
            etCode1.requestFocus();
        } else {
            rlPhone.setVisibility(View.GONE);
            rlPhoneCode.setVisibility(View.GONE);
            rlNewPwd.setVisibility(View.VISIBLE);
              leftButton.setText(R.string.back_label);
            rightButton.setText(R.string.done_label);
            etNewPwd.requestFocus();
        }
    }

    @Override
    protected void onLeftButtonClick(View view) {
        // Clears any error from the step being left.
        tvErrorInfo.setText("");
        KeyboardUtils.hideKeyboard(etNewPwd, getActivity());
        // At step 0 the page is left with the fragmentType argument, so getArguments must be
        // non-null.
        if (fragmentMode == 0) {
            PageNavigationEvent pageViewNavigationEvent = new PageNavigationEvent();
            pageViewNavigationEvent.fragmentType = getArguments().getInt(BaseButtonFragment.fragmentType);
            EventBus.getDefault().post(pageViewNavigationEvent);
        } else {
            // Decremented before animating, because animateStepBackIn reads the new step.
            fragmentMode-- ;
            animateStepBackIn();
                showCurrentStep();
        }
    }

    /**
     * Handles clicks by view id. For the status view it switches etNewPwd between plain and masked
     * text and swaps the label to match passwordVisibleState.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_header_action_left:
                Navigator.goBack();
                break;
            case R.id.password_new_status:
                // Show/hide new password
                if (passwordVisibleState == 0) {
                    // Show password
                    etNewPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordVisibleState = 1;
                    passwordNewStatus.setText(R.string.hide);
                } else {
                    // Hide password
                    etNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordVisibleState = 0;
                    passwordNewStatus.setText(R.string.hsow);
                }
                break;
        }
    }

    @Override
    protected void onRightButtonClick(View view) {
        // The phone checks run at every step, so steps 1 and 2 reuse the number typed at step 0,
        // which stays in its hidden field.
        KeyboardUtils.hideKeyboard(etNewPwd, getActivity());
        String phoneNumber = etPhoneNumber.getText().toString();
        if (StringUtils.isEmpty(phoneNumber)) {
            tvErrorInfo.setText(getResources().getString(R.string.info_incorrect));
            return;
        }
        // The whole text must be 7 to 20 digits: "1234567" passes, while "123456" and "+1234567"
        // fail.
        if (!phoneNumber.matches("[0-9]{7,20}+")) {
            tvErrorInfo.setText(getResources().getString(R.string.info_incorrect));
            return;
        }
        tvErrorInfo.setText("");
        if (fragmentMode == 0 || fragmentMode == 1) {
           if (fragmentMode == 0) {
               // The step does not change here. onLogicCallBack advances it when a type 7
               // AuthEvent with result 0 arrives.
               AuthManager.getInstance().sendVerifyCode(countryCode, phoneNumber, AuthManager.CODE_TYPE_RESET_PWD);
           } else {
               // Step 1 advances without checking the code, which is sent only with resetPassword
               // at step 2.
               fragmentMode++ ;
               animateStepForwardIn();
               showCurrentStep();
           }
        } else {
            // Any mode above 1 is treated as the password step.
            String newPwd = etNewPwd.getText().toString();
            if (StringUtils.isEmpty(newPwd)) {
                tvErrorInfo.setText(getResources().getString(R.string.info_incorrect));
                return;
            }
             // A password under 8 characters shows a separate error string, so 7 characters are
             // rejected and 8 are accepted.
             if (TextUtils.isEmpty(newPwd) || newPwd.length() < 8) {
                tvErrorInfo.setText(getResources().getString(2131821538));
                return;
            }

            tvErrorInfo.setText("");
            // The loading view stays until an AuthEvent reaches onLogicCallBack.
            lodingView.setVisibility(View.VISIBLE);
            AuthManager.getInstance().resetPassword(countryCode, phoneNumber, getVerificationCode(), newPwd);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        View guideView = inflater.inflate(R.layout.pop_forgetpassword_left_view, null);
        leftLayout.addView(guideView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The guide view is added first so that it is part of v when bind searches v. Every field
        // use below depends on the binding.
        ButterKnife.bind(this, v);
        lodingView.setVisibility(View.GONE);
        // Each new view starts at step 0. showCurrentStep then sets the panels and buttons for
        // that step.
        fragmentMode = 0;
        showCurrentStep();
        setupCodeInputs();
        return v;
    }

    @Subscribe
    public void onLogicCallBack(final AuthManager.AuthEvent event) {
        // Loading is hidden for every AuthEvent before its type is checked.
        lodingView.setVisibility(View.GONE);
        // Type 7 with result 0 increments the step. A failure shows the event's errorMessage and
        // keeps the current step.
        if (event.getType() == 7) {
            if (event.getResultCode() == 0) {
                fragmentMode ++ ;
                animateStepForwardIn();
                showCurrentStep();
            } else {
                tvErrorInfo.setText(event.errorMessage);
                tvErrorInfo.setVisibility(View.VISIBLE);
            }
        } else if (event.getType() == 9) {
        } else if (event.getType() == 41) {
            // Type 41 with result 0 leaves the page with the fragmentType argument. A failure
            // shows the errorMessage and keeps the current step.
            if (event.getResultCode() == 0) {
                PageNavigationEvent pageViewNavigationEvent = new PageNavigationEvent();
                pageViewNavigationEvent.fragmentType = getArguments().getInt(BaseButtonFragment.fragmentType);
                EventBus.getDefault().post(pageViewNavigationEvent);
            } else {
                tvErrorInfo.setText(event.errorMessage);
                tvErrorInfo.setVisibility(View.VISIBLE);
            }
        }
    }
}
