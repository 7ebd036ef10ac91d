/*
 * Asks for a PayPal account twice. When both entries are non-blank and identical, the screen
 * closes and posts a BindPaypalEvent with the account on the default EventBus; otherwise it shows
 * a toast and stays open.
 */
package com.brarano.app.ui.videogame;

import android.os.Bundle;
import android.widget.EditText;

import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.util.StringUtils;
import com.brarano.app.util.ToastUtils2;

import org.greenrobot.eventbus.EventBus;

public class BindPaypalActivity extends BaseActivity {
    EditText etPaypal;
    EditText etPaypal1;

    @Override
    protected int getLayoutId() {
        return 2131492902;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    void onIvCloseClick() {
        this.finish();
    }

    void onBtnOkClick() {
        String paypalAccount = this.etPaypal.getText().toString();
        String paypalAccount2 = this.etPaypal1.getText().toString();
        // Blank checks come first, then an exact match. For example, "abc" and "abc " differ by a
        // trailing space, so equals fails and the toast shows.
        if (StringUtils.isBlank(paypalAccount) ||
                StringUtils.isBlank(paypalAccount2)
                || !paypalAccount.equals(paypalAccount2)) {
            ToastUtils2.show(2131820666);
            return;
        }

        // The account leaves only through the posted event; no activity result is set.
        this.finish();
        EventBus.getDefault().post(new BindPaypalEvent(paypalAccount));
    }

    /**
     * Carries the account exactly as typed, without trimming, to any subscriber of the default
     * bus.
     */
    public static class BindPaypalEvent {
        private String paypalAccount;

        public BindPaypalEvent(String account) {
            this.paypalAccount = account;
        }

        public String getPaypalAccount() {
            return this.paypalAccount;
        }

    }
}
