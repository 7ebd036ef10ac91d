/*
 * Activity that shows the wallet layout and does not register for the event bus.
 */
package com.brarano.app.ui;

import android.os.Bundle;

import com.brarano.app.R;
import com.brarano.app.ui.base.BaseActivity;

public class WndMyDiamond extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
    }

    @Override
    protected boolean registerEventBus() {
        return false;
    }
}
