/*
 * Shows an editable nickname in a button-framed popup and saves it through UserProfileManager.
 * onCreateView inflates the content into the base class's leftLayout, binds the views and prefills
 * the current nickname. The right button validates the text, shows the loading overlay and
 * requests a profile update. The result comes back asynchronously as a UserInfoEvent on EventBus,
 * and a successful one posts a PageNavigationEvent carrying this page's type. The left button
 * posts the same event without saving.
 */
package com.brarano.app.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.ui.event.PageNavigationEvent;
import com.brarano.app.util.KeyboardUtils;
import com.brarano.app.util.NameValidator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PopNameFragment extends BaseButtonFragment {
    EditText etUsername;
    TextView tvErrorInfo;
    RelativeLayout lodingView;

    @Override
    protected void onLeftButtonClick(View v) {
        KeyboardUtils.hideKeyboard(etUsername, getActivity());
        PageNavigationEvent event = new PageNavigationEvent();
        // The page type is read from the fragment arguments under the key held in fragmentType, so
        // this fragment must be created with arguments or getArguments() returns null here.
        event.pageType = getArguments().getInt(fragmentType);
        EventBus.getDefault().post(event);
    }

    @Override
    protected void onRightButtonClick(View v) {
        String username = etUsername.getText().toString();
        // Accepts 4 to 15 characters that NameValidator also accepts. For example, "abc" (3) or
        // any 16-character name is rejected with the error string, while "abcd" passes the length
        // test and then depends on NameValidator.
        if (TextUtils.isEmpty(username) || username.length() < 4 || username.length() > 15 || !NameValidator.isValid(username)) {
            tvErrorInfo.setText(getResources().getString(2131821481));
            return;
        }
        tvErrorInfo.setText("");
        KeyboardUtils.hideKeyboard(etUsername, getActivity());
        // saved as action 20, which closes the page below
        lodingView.setVisibility(View.VISIBLE);
        // Only the nickname is passed; the other three arguments are null.
        UserProfileManager.getSingleton().updateProfile(username, null, null, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        View contentView = inflater.inflate(2131493075, null);

        leftLayout.addView(contentView, -1, -1);
        // Binding runs after contentView is added to leftLayout so the lookups under rootView can
        // find the views from the inflated content; in the reverse order the required-view lookups
        // would throw.
        ButterKnife.bind(this, rootView);

        lodingView.setVisibility(View.GONE);

        etUsername.requestFocus();

        etUsername.addTextChangedListener(new TextWatcher() {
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

        AnchorProfile anchorProfile = UserProfileManager.getSingleton().getCurrentProfile();
        if (anchorProfile != null) {
            etUsername.setText(anchorProfile.getNickName());
        }

        return rootView;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe
    public void onLogicCallBack(UserProfileManager.UserInfoEvent userInfoEvent) {
        // The overlay is hidden for every UserInfoEvent, including other actions and failed
        // results, and on a failure no error text is set.
        lodingView.setVisibility(View.GONE);
        if (userInfoEvent.getAction() == 20) {
            if (userInfoEvent.getResultCode() == 0) {
                PageNavigationEvent event = new PageNavigationEvent();
                event.pageType = getArguments().getInt(fragmentType);
                EventBus.getDefault().post(event);
            }
        }
    }

}
