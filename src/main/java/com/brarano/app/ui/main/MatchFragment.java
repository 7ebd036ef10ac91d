/*
 * Declares the fragment's frame layout and price text fields, which MatchFragment_ViewBinding
 * fills on bind and nulls on unbind.
 */
package com.brarano.app.ui.main;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.brarano.app.ui.base.BaseFragment;

public class MatchFragment extends BaseFragment {
    FrameLayout fLayout;
    TextView tvPriceChat;

    public void onMatchLogClicked() {
        throw null;
    }

    protected boolean isEventBusEnabled() {
        throw new AbstractMethodError();
    }
}
