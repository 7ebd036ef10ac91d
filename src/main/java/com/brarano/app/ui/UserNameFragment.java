/*
 * Handles one step of a sign-up flow where the user picks a username. The input is checked on
 * every edit, and Continue is enabled only while the text passes. Continue sends the name through
 * AuthManager. The answer comes back as an AuthEvent on EventBus; on success the fragment gives
 * the name to the hosting SignUpActivity and posts a ContinueEvent, and Back posts a BackEvent.
 * Both events carry the position stored by newInstance, so the fragment must be created through
 * newInstance for getArguments to be present.
 */
package com.brarano.app.ui;

import android.content.Intent;
import android.net.Uri;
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
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarano.app.R;
import com.brarano.app.data.AuthManager;
import com.brarano.app.analytics.AnalyticsManager;
import com.brarano.app.ui.base.BaseFragment;
import com.brarano.app.ui.event.BackEvent;
import com.brarano.app.ui.event.ContinueEvent;
import com.brarano.app.ui.widget.KeyboardLayout;
import com.brarano.app.util.NameValidator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserNameFragment extends BaseFragment {

    ImageButton btnBack;
    EditText etUsername;
    TextView tvErrorInfo;
    Button btnContinue;
    TextView tvTitleName;
    RelativeLayout lodingView;
    RelativeLayout termsView;
    TextView terms;
    TextView privacy;
    ScrollView scrollView;
    KeyboardLayout keyboardLayout;

    /**
     * The position goes into the arguments Bundle, which Android keeps when it recreates the
     * fragment, so back and continue events still report the right step.
     */
    public static UserNameFragment newInstance(int position) {
        UserNameFragment fragment = new UserNameFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131493090, container, false);
        // Binding must come before any field use below; until then every view field is null.
        ButterKnife.bind(this, view);
        lodingView.setVisibility(View.GONE);
        termsView.setVisibility(View.VISIBLE);
        tvTitleName.setText(2131821828);
        btnContinue.setText(2131821722);
        // Continue starts disabled and only the text watcher can enable it.
        btnContinue.setEnabled(false);
        etUsername.requestFocus();
        etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Editable editable = etUsername.getText();
                String usernameText = editable.toString();
                // An empty field hides the error and disables Continue.
                if (TextUtils.isEmpty(usernameText)) {
                    tvErrorInfo.setVisibility(View.GONE);
                    termsView.setVisibility(View.VISIBLE);
                    btnContinue.setEnabled(false);
                } else {
                    int length = usernameText.length();
                    // A name passes when it has 4 to 15 characters inclusive and NameValidator
                    // accepts it. For example, "abc" (3) or a 16-character name shows the error
                    // and hides the terms, while "abcd" enables Continue if the validator agrees.
                    if (length >= 4 && length <= 15 && NameValidator.isValid(usernameText)) {
                        tvErrorInfo.setVisibility(View.GONE);
                        termsView.setVisibility(View.VISIBLE);
                        btnContinue.setEnabled(true);
                    } else {
                        termsView.setVisibility(View.GONE);
                        tvErrorInfo.setVisibility(View.VISIBLE);
                        tvErrorInfo.setText(getResources().getString(2131821481));
                        btnContinue.setEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Both keyboard callbacks scroll the form to the bottom, whatever the new state or old
        // height is.
        keyboardLayout.setOnkbdStateListener(new KeyboardLayout.OnKeyboardStateListener() {
            @Override
            public void onKeyboardStateChanged(int state) {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }

            @Override
            public void onKeyboardStateChanged(int state, int oldh) {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
        return view;
    }

    /**
     * Called for the four views bound in the view binding and dispatched by id; any other id does
     * nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back: {
                BackEvent event = new BackEvent();
                // The BackEvent carries this step's position so the listener knows which page to
                // leave.
                event.position = getArguments().getInt("position");
                org.greenrobot.eventbus.EventBus.getDefault().post(event);
            }
            break;
            case R.id.btn_continue: {
                AnalyticsManager.getInstance().logSimpleEvent(getActivity(), "注册用户名设置确认");
                // The loading view is shown, and the error and terms are hidden, while the request
                // runs. onLogicCallBack hides the loading view again.
                lodingView.setVisibility(View.VISIBLE);
                tvErrorInfo.setVisibility(View.GONE);
                termsView.setVisibility(View.GONE);
                // The name sent is the field's current text, which the watcher has already
                // checked, since Continue is enabled only for a valid name.
                AuthManager.getInstance().submitUsername(etUsername.getText().toString());
            }
            break;
            case R.id.terms: {
                Intent bulletinDetail = new Intent();
                // ACTION_VIEW with an https URI hands the page to whichever installed app handles
                // web links.
                bulletinDetail.setAction(Intent.ACTION_VIEW);
                bulletinDetail.setData(Uri.parse("https://www.vendor.example/Term.html"));
                startActivity(bulletinDetail);
            }
            break;
            case R.id.privacy: {
                Intent bulletinDetail = new Intent();
                bulletinDetail.setAction(Intent.ACTION_VIEW);
                bulletinDetail.setData(Uri.parse("https://www.vendor.example/Privacy.html"));
                startActivity(bulletinDetail);
            }
            break;
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe
    public void onLogicCallBack(AuthManager.AuthEvent event) {
        // The loading view is hidden for every AuthEvent, including codes this switch does not
        // handle.
        lodingView.setVisibility(View.GONE);
        switch (event.getCode()) {
            // Only code 11 is handled here; status 0 means the name was accepted, and any other
            // status shows the event's message.
            case 11: {
                if (event.getStatus() == 0) {
                    ContinueEvent ev = new ContinueEvent();
                    ev.position = getArguments().getInt("position");
                    ((SignUpActivity) getActivity()).onUserNameChanged(etUsername.getText().toString());
                    EventBus.getDefault().post(ev);
                    // The old error text is cleared so it does not show again if the user comes
                    // back to this step.
                    tvErrorInfo.setText("");
                } else {
                    tvErrorInfo.setText(event.message);
                    tvErrorInfo.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }
}
