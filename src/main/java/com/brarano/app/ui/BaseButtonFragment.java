/*
 * Base fragment that inflates a two-button layout and sends the left and right button clicks to
 * the protected hooks onLeftButtonClick and onRightButtonClick, which subclasses are expected to
 * override.
 */
package com.brarano.app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.brarano.app.R;
import com.brarano.app.ui.base.BaseFragment;

public class BaseButtonFragment extends BaseFragment {
    Button leftButton;
    Button rightButton;

    RelativeLayout leftLayout;
    RelativeLayout rightLayout;

    protected static String fragmentType = "fragment_type";
    protected int fragmentMode = 0;

    /**
     * Subclasses must override this, because the base version throws AbstractMethodError when it
     * is called.
     */
    protected boolean isEventBusEnabled() {
        throw new AbstractMethodError();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hall_memo_edit_frag, container, false);
        leftButton = view.findViewById(R.id.cz);
        rightButton = view.findViewById(R.id.tx);

        leftLayout = view.findViewById(R.id.rl_cz);
        rightLayout = view.findViewById(R.id.rl_tx);

        // The listeners look the hooks up through virtual dispatch, so a subclass override runs
        // without touching this wiring.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftButtonClick(v);
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightButtonClick(v);
            }
        });
        return view;
    }

    /**
     * The base hooks execute "throw null", which raises a NullPointerException, so a subclass
     * whose layout button is clicked must override the matching hook.
     */
    protected void onLeftButtonClick(View view) {
        throw null;
    }

    protected void onRightButtonClick(View view) {
        throw null;
    }
}
