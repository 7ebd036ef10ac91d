/*
 * Collects a nickname during sign-up. A text watcher enables Continue only for 4 to 15 characters.
 * Continue hands the text to the SignUpActivity host and posts a ContinueEvent with this step's
 * position, and Back posts a BackEvent the same way. Nothing here subscribes to events.
 */
package com.brarano.app.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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
import com.brarano.app.analytics.AnalyticsManager;
import com.brarano.app.ui.base.BaseFragment;
import com.brarano.app.ui.event.BackEvent;
import com.brarano.app.ui.event.ContinueEvent;

import org.greenrobot.eventbus.EventBus;

public class NickNameFragment extends BaseFragment {

    ImageButton btnBack;
    EditText etUsername;
    TextView tvErrorInfo;
    Button btnContinue;
    RelativeLayout lodingView;
    TextView tvTitleName;

    /**
     * position is the step index copied into every BackEvent and ContinueEvent posted here.
     */
    public static NickNameFragment newInstance(int position) {
        NickNameFragment fragment = new NickNameFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_input_nickname, container, false);
        ButterKnife.bind(this, view);
        // The loading view is hidden here and never shown again by this fragment.
        lodingView.setVisibility(View.GONE);
        tvTitleName.setText(R.string.nickname);
        etUsername.requestFocus();

        etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String name = etUsername.getText().toString();
                // Length counts chars, so "abc" is rejected and "abcd" accepted; an empty field
                // also fails.
                if(TextUtils.isEmpty(name) || name.length() < 4 || name.length() > 15) {
                    tvErrorInfo.setText(getResources().getString(R.string.nickname_range_tips));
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
            // Back needs no validation and only reports the step index.
            case R.id.btn_back: {
                BackEvent event = new BackEvent();
                event.position = getArguments().getInt("position");
                EventBus.getDefault().post(event);
                break;
            }
            case R.id.btn_continue: {
                AnalyticsManager.getInstance().logSimpleEvent(getActivity(), "注册昵称设置确认");
                // The host must be a SignUpActivity, or the cast below throws. The name reaches
                // the host before the ContinueEvent goes out.
                ContinueEvent event = new ContinueEvent();
                event.position = getArguments().getInt("position");
                ((SignUpActivity)getActivity()).onNickNameChanged(etUsername.getText().toString());
                EventBus.getDefault().post(event);
            }
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }
}
