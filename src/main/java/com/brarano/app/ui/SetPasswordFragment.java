/*
 * Shows the password step of two flows, chosen by the "from" argument: "signup" uses one password
 * field, and "find_pwd" adds a confirm field that must match it. On every keystroke, text watchers
 * check for at least 8 characters and, in find_pwd mode, that the two fields are equal; the result
 * sets the error text and enables or disables continue. On continue, the password goes to the
 * hosting activity first, and then a ContinueEvent carrying this step's position is posted on the
 * default EventBus; back posts a BackEvent the same way. onCreateView, the first watcher and the
 * back and continue clicks all read the arguments, so the fragment must be created through
 * newInstance.
 */
package com.brarano.app.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarano.app.R;
import com.brarano.app.analytics.AnalyticsManager;
import com.brarano.app.ui.base.BaseFragment;
import com.brarano.app.ui.event.BackEvent;
import com.brarano.app.ui.event.ContinueEvent;
import com.brarano.app.ui.widget.KeyboardLayout;

import org.greenrobot.eventbus.EventBus;

public class SetPasswordFragment extends BaseFragment {
    /**
     * These view fields are set by SetPasswordFragment_ViewBinding when onCreateView calls
     * ButterKnife.bind, and its unbind sets them to null again, so none of them can be used
     * outside that window.
     */
    RelativeLayout rlOldPwd;
    RelativeLayout rlNewPwd;
    RelativeLayout lodingView;
    ImageButton btnBack;
    TextView tvErrorInfo;
    Button btnContinue;
    TextView loginText;
    TextView tvTitleOldPwd;
    EditText etOldPwd;
    TextView passwordOldStatus;
    TextView tvTitleNewPwd;
    EditText etNewPwd;
    TextView passwordNewStatus;
    ScrollView scrollView;
    KeyboardLayout keyboardLayout;

    /**
     * This is the field the keyboard listener gives focus back to; it starts as etOldPwd and then
     * follows whichever field was touched last.
     */
    private EditText focusedEditText;

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    /**
     * Handles clicks on the four views wired in SetPasswordFragment_ViewBinding, dispatched by
     * view id; a click from any other view falls through the switch with no effect.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                BackEvent backEvent = new BackEvent();
                // The position from newInstance tells the activity which step sent the event;
                // SignUpActivity then shows the step before it, or leaves the flow when the
                // position is 0.
                backEvent.position = getArguments().getInt("position");
                EventBus.getDefault().post(backEvent);
                break;
            case R.id.btn_continue:
                hideKeyboard();
                ContinueEvent continueEvent = new ContinueEvent();
                continueEvent.position = getArguments().getInt("position");
                // The password is stored on the activity before the event is posted, so the
                // activity already holds it when its continue handler moves to the next step. Only
                // etOldPwd's text is passed on; in find_pwd mode the button can only have been
                // enabled while both fields matched.
                if ("signup".equals(getArguments().getString("from"))) {
                    AnalyticsManager.getInstance().logSimpleEvent(getActivity(), "注册密码设置确认");
                    ((SignUpActivity) getActivity()).onPasswordChanged(etOldPwd.getText().toString());

                } else if ("find_pwd".equals(getArguments().getString("from"))) {
                    ((FindPasswordActivity) getActivity()).onCodeSent(etOldPwd.getText().toString());
                }

                // The event is posted after the hand-off in both modes; for any other "from"
                // value, only the event is posted.
                EventBus.getDefault().post(continueEvent);
                break;
            case R.id.password_old_status:
                // When the flag is 0, HideReturnsTransformationMethod shows the characters, the
                // flag becomes 1 and the label switches to the other string resource; the else
                // branch puts PasswordTransformationMethod and 0 back.
                if (oldPwdVisibility == 0) {
                    etOldPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    oldPwdVisibility = 1;
                    passwordOldStatus.setText(2131821225);


                } else {
                    etOldPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    oldPwdVisibility = 0;
                    passwordOldStatus.setText(2131821714);

                }
                break;
            case R.id.password_new_status:
                // This is the same toggle for the confirm field; it keeps its own flag, so each
                // field's visibility changes independently.
                if (newPwdVisibility == 0) {
                    etNewPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    newPwdVisibility = 1;
                    passwordNewStatus.setText(2131821225);


                } else {
                    etNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    newPwdVisibility = 0;
                    passwordNewStatus.setText(2131821714);
                }
                break;
        }
    }

    private int oldPwdVisibility = 0;//0 not visible; 1 visible
    private int newPwdVisibility = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // ButterKnife.bind must run right after inflation, because every view field used below is
        // assigned by the binding class.
        View v = inflater.inflate(2131493089, container, false);
        ButterKnife.bind(this, v);
        lodingView.setVisibility(View.GONE);
        tvTitleOldPwd.setText(2131821535);

        // Continue starts disabled and only the text watchers below can enable it, so an untouched
        // form cannot be submitted.
        btnContinue.setEnabled(false);
        etOldPwd.requestFocus();
        etOldPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // In find_pwd mode, editing the password field applies these rules: under 8
                // characters gives the length error; a mismatch shows the mismatch error only once
                // the confirm text has 8 or more characters, and otherwise clears it; a match
                // clears the error but leaves the button as it is, since only the confirm watcher
                // enables it. For example, password "abcdefgh" with confirm "abcd" gives an empty
                // error and a disabled button.
                if ("find_pwd".equals(getArguments().getString("from"))) {
                    String strOldPwd = etOldPwd.getText().toString();
                    if (TextUtils.isEmpty(strOldPwd) || strOldPwd.length() < 8) {
                        btnContinue.setEnabled(false);
                        tvErrorInfo.setText(getResources().getString(2131821538));
                    } else if (!strOldPwd.equals(etNewPwd.getText().toString())) {
                        btnContinue.setEnabled(false);
                        tvErrorInfo.setText(etNewPwd.length() < 8 ? "" : getResources().getString(2131821540));
                    } else {
                        tvErrorInfo.setText("");
                    }
                } else if ("signup".equals(getArguments().getString("from"))) {
                    // Signup mode has a single field, so length alone decides: "abc1234" (7
                    // characters) disables the button and shows the length error, while "abc12345"
                    // (8) enables it and clears the error.
                    String strOldPwd = etOldPwd.getText().toString();
                    if (TextUtils.isEmpty(strOldPwd) || strOldPwd.length() < 8) {
                        tvErrorInfo.setText(getResources().getString(2131821538));
                        btnContinue.setEnabled(false);
                    } else {
                        btnContinue.setEnabled(true);
                        tvErrorInfo.setText("");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Only in find_pwd mode does the confirm row become visible, get its labels and get a
        // watcher; in signup mode etNewPwd has no watcher at all.
        if ("find_pwd".equals(getArguments().getString("from"))) {
            loginText.setText(2131821477);
            tvTitleNewPwd.setText(2131820802);
            rlNewPwd.setVisibility(View.VISIBLE);
            etNewPwd.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    String strOldPwd = etOldPwd.getText().toString();
                    String strNewPwd = etNewPwd.getText().toString();
                    // Both fields need 8 or more characters before equality is checked. A match
                    // then enables continue and clears the error, and a mismatch disables it with
                    // the mismatch message: "abcdefgh" and "abcdefgh" enable it, while "abcdefgh"
                    // and "abcdefgi" show the error.
                    if (TextUtils.isEmpty(strOldPwd) || strOldPwd.length() < 8 || TextUtils.isEmpty(strNewPwd) || strNewPwd.length() < 8) {
                        tvErrorInfo.setText(getResources().getString(2131821538));
                        btnContinue.setEnabled(false);
                    } else {
                        if (!strOldPwd.equals(strNewPwd)) {
                            btnContinue.setEnabled(false);
                            tvErrorInfo.setText(getResources().getString(2131821540));
                        } else {
                            btnContinue.setEnabled(true);
                            tvErrorInfo.setText("");
                        }
                    }


                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        // The touch listeners record which field the user picked; they return false so the
        // EditText still handles the touch itself and places the cursor as usual.
        focusedEditText = etOldPwd;
        etOldPwd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                focusedEditText = etOldPwd;
                return false;
            }
        });
        etNewPwd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                focusedEditText = etNewPwd;
                return false;
            }
        });

        // On a keyboard state change, the scroll view jumps to the bottom. ScrollView.fullScroll
        // also moves focus to the lowest focusable view in the newly visible area, so the
        // remembered field asks for focus again straight after.
        keyboardLayout.setOnkbdStateListener(new KeyboardLayout.OnKeyboardStateListener() {
            @Override
            public void onKeyboardStateChanged(int nKeyboardState, int nKeyCode) {
                scrollView.fullScroll(View.FOCUS_DOWN);
                focusedEditText.requestFocus();
            }

            @Override
            public void onKeyboardStateChanged(int nKeyboardState) {
                scrollView.fullScroll(View.FOCUS_DOWN);
                focusedEditText.requestFocus();

            }
        });


        return v;
    }

    /**
     * This is the only place the "position" and "from" arguments are set. Any "from" value other
     * than "signup" or "find_pwd" leaves both watchers inactive and the button disabled.
     */
    public static SetPasswordFragment newInstance(String from, int position) {
        SetPasswordFragment f = new SetPasswordFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("from", from);
        f.setArguments(args);
        return f;
    }

}
