/*
 * Declares a fragment with a no-argument onClick, which SetPasswordSuccessFragment_ViewBinding
 * calls when its button is clicked.
 */
package com.brarano.app.ui;

import com.brarano.app.ui.base.BaseFragment;

public class SetPasswordSuccessFragment extends BaseFragment {
    @Override
    protected boolean isEventBusEnabled() {
        throw new AbstractMethodError();
    }

    public void onClick() {
        throw null;
    }
}
