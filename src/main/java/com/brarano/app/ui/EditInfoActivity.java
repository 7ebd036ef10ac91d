package com.brarano.app.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.brarano.app.R;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.event.PageNavigationEvent;

import org.greenrobot.eventbus.Subscribe;

/**
 * Edit page of one profile field: hosts the Pop* edit page named by the "key" extra ("age",
 * "nickname", "mobile_num", "password") and closes when that page posts its PageNavigationEvent.
 * The password page's "forgot" link (ACTION_FORGET_PASSWORD) swaps in the reset-by-code page.
 */
public class EditInfoActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the current page. Showing it again would
        // reset that page.
        if (savedInstanceState == null) {
            show(pageFor(getIntent().getStringExtra("key")));
        }
    }

    private static Fragment pageFor(String key) {
        if ("age".equals(key)) {
            return new PopBirthdayFragment();
        } else if ("nickname".equals(key)) {
            return new PopNameFragment();
        } else if ("password".equals(key)) {
            return new PopUpdatePasswordFragment();
        }
        // Any other key, including "mobile_num" and null, opens the phone page.
        return new PopUpdatePhoneFragment();
    }

    private void show(Fragment page) {
        Bundle args = new Bundle();
        args.putInt(BaseButtonFragment.fragmentType, 0);
        page.setArguments(args);
        // commitNow makes the page findable at once, which onActivityResult depends on.
        getSupportFragmentManager().beginTransaction().replace(R.id.contentPanel, page).commitNow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001: the country picker opened by the phone page's country code
        Fragment page = getSupportFragmentManager().findFragmentById(R.id.contentPanel);
        if (resultCode == RESULT_OK && requestCode == 10001 && page instanceof PopUpdatePhoneFragment) {
            ((PopUpdatePhoneFragment) page).updateCountryCode(data.getStringExtra("code"), data.getStringExtra("short_name"));
        }
    }

    /**
     * No thread mode is set, so this runs on the posting thread. The fragment transaction and
     * finish() expect that thread to be the main one.
     */
    @Subscribe
    public void onPageNavigation(PageNavigationEvent ev) {
        // Any action other than the forgot-password link closes the activity.
        if (ev.action == PageNavigationEvent.ACTION_FORGET_PASSWORD) {
            show(new PopForgetPasswordFragment());
        } else {
            finish();
        }
    }
}
