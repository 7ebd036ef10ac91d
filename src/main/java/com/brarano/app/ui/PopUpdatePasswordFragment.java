/*
 * Runs a two-step change-password popup inside the button frame of BaseButtonFragment.
 * fragmentMode holds the step: 0 shows the old-password row and 1 the new-password row, while
 * showStep applies that step's visibility, button labels and focus. The right button validates and
 * advances from 0 to 1, then at step 1 sends the change request through AuthManager behind a
 * loading overlay. The left button steps back or, at step 0, posts a PageNavigationEvent for this
 * page's type. The outcome arrives as an AuthEvent on EventBus, and onClick handles the show/hide
 * toggles and the forgotten-password link.
 */
package com.brarano.app.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.ui.event.PageNavigationEvent;
import com.brarano.app.util.KeyboardUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PopUpdatePasswordFragment extends BaseButtonFragment {
    TextView tvTitleOldPwd;
    EditText etOldPwd;
    TextView passwordOldStatus;
    RelativeLayout rlOldPwd;
    TextView tvTitleNewPwd;
    EditText etNewPwd;
    TextView passwordNewStatus;
    RelativeLayout rlNewPwd;
    RelativeLayout contentView;
    TextView tvErrorInfo;
    TextView tvForgotPwd;
    RelativeLayout lodingView;

    /**
     * 0 means the matching field is masked and 1 means it is shown in plain text; both start at 0,
     * so the first tap on a status view reveals the text.
     */
    private int oldPwdVisibility = 0;
    private int newPwdVisibility = 0;

    @Override
    protected void onLeftButtonClick(View view) {
        tvErrorInfo.setText("");
        KeyboardUtils.hideKeyboard(etNewPwd, getActivity());
        // At step 0 the left button leaves the popup. Otherwise it goes back one step, sliding the
        // old-password row in from the left and the new one out to the right before showStep swaps
        // their visibility.
        if (fragmentMode == 0) {
            PageNavigationEvent event = new PageNavigationEvent();
            event.pageType = getArguments().getInt(fragmentType);
            EventBus.getDefault().post(event);
        } else {
            fragmentMode --;
            rlOldPwd.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_left));
            rlNewPwd.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_to_right));
            showStep();
        }

    }

    @Override
    protected void onRightButtonClick(View view) {
        String oldPwd = etOldPwd.getText().toString();
        // The old password is checked on every right tap, in both steps, so it must still be at
        // least 8 characters when the request is sent: "abc1234" (7) is rejected and "abc12345"
        // (8) passes.
        if (TextUtils.isEmpty(oldPwd) || oldPwd.length() < 8) {
            tvErrorInfo.setText(getResources().getString(2131821538));
            return;
        }
        tvErrorInfo.setText("");
        KeyboardUtils.hideKeyboard(etNewPwd, getActivity());
        if (fragmentMode == 0) {
            fragmentMode ++;
            rlOldPwd.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_to_left));
            rlNewPwd.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_right));
            showStep();
        } else {
            String newPwd = etNewPwd.getText().toString();
            if (TextUtils.isEmpty(newPwd) || newPwd.length() < 8) {
                tvErrorInfo.setText(getResources().getString(2131821538));
                return;
            }
            tvErrorInfo.setText("");
            // The nickname is taken from the current profile, so without one no request is sent
            // and the loading overlay stays hidden.
            AnchorProfile anchorProfile = UserProfileManager.getSingleton().getCurrentProfile();
            if (anchorProfile != null) {
                String oldPassword = etOldPwd.getText().toString();
                String newPassword = etNewPwd.getText().toString();
                lodingView.setVisibility(View.VISIBLE);
                // The argument order is new password, old password, then the profile's nickname.
                AuthManager.getInstance().changePassword(newPassword, oldPassword, anchorProfile.getNickName());
            }
        }

    }

    /**
     * Shared click handler for the views the binding wires up. Each toggle flips its flag and
     * swaps the field between plain text (HideReturnsTransformationMethod) and masked
     * (PasswordTransformationMethod), changing the status label to match.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.password_new_status:
                // 显示密码
                if (newPwdVisibility == 0) {
                    etNewPwd.setTransformationMethod(android.text.method.HideReturnsTransformationMethod.getInstance());
                    newPwdVisibility = 1;
                    passwordNewStatus.setText(2131821225);
                } else {
                    // 隐藏密码
                    etNewPwd.setTransformationMethod(android.text.method.PasswordTransformationMethod.getInstance());
                    newPwdVisibility = 0;
                    passwordNewStatus.setText(2131821714);
                }
                break;
            case R.id.password_old_status:
                // 显示密码
                if (oldPwdVisibility == 0) {
                    etOldPwd.setTransformationMethod(android.text.method.HideReturnsTransformationMethod.getInstance());
                    oldPwdVisibility = 1;
                    passwordOldStatus.setText(2131821225);
                } else {
                    // 隐藏密码
                    etOldPwd.setTransformationMethod(android.text.method.PasswordTransformationMethod.getInstance());
                    oldPwdVisibility = 0;
                    passwordOldStatus.setText(2131821714);
                }
                break;
            // Posts a navigation event that carries both this page's type and
            // ACTION_FORGET_PASSWORD, which is what tells it apart from the plain close event.
            case R.id.tv_forgot_pwd:
                PageNavigationEvent event = new PageNavigationEvent();
                event.pageType = getArguments().getInt(fragmentType);
                event.action = PageNavigationEvent.ACTION_FORGET_PASSWORD;
                EventBus.getDefault().post(event);
                break;

        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        View contentView = inflater.inflate(2131493081, null);
        leftLayout.addView(contentView, -1, -1);
        // Binding has to follow addView, or the required lookups under rootView would not find the
        // inflated content's views and would throw.
        ButterKnife.bind(this, rootView);

        lodingView.setVisibility(View.GONE);

        // Every new view starts at step 0, whatever step the fragment was in before its view was
        // recreated.
        fragmentMode = 0;
        showStep();

        etOldPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        return rootView;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe
    public void onLogicCallBack(AuthManager.AuthEvent authEvent) {
        // Any AuthEvent clears the overlay, but only action 5 is acted on. There, result code 0
        // closes the popup through the navigation event, and any other code shows the event's
        // errorMessage.
        lodingView.setVisibility(View.GONE);
        if (authEvent.getAction() == 5) {
            if (authEvent.getResultCode() == 0) {
                PageNavigationEvent event = new PageNavigationEvent();
                event.pageType = getArguments().getInt(fragmentType);
                EventBus.getDefault().post(event);
            } else {
                tvErrorInfo.setText(authEvent.errorMessage);
                tvErrorInfo.setVisibility(android.view.View.VISIBLE);
            }
        }
    }

    /**
     * Called after every change to fragmentMode; any value other than 0 is treated as the
     * new-password step.
     */
    protected void showStep() {
        if(fragmentMode == 0) {
            rlOldPwd.setVisibility(View.VISIBLE);
            rlNewPwd.setVisibility(View.GONE);
            leftButton.setText(2131820709);
            rightButton.setText(2131821479);
            etOldPwd.requestFocus();
        }else {
            rlOldPwd.setVisibility(View.GONE);
            rlNewPwd.setVisibility(View.VISIBLE);
            leftButton.setText(2131820662);
            rightButton.setText(2131821666);
            etNewPwd.requestFocus();
        }
    }
}
