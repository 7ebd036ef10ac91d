/*
 * Connects VideoOtherSettingActivity to its layout. Five fields are filled by required lookups,
 * and seven views get debounced click listeners: back, the location switch, the debug-log row, and
 * four rows bound only by method. Those four open the language, block list and about screens and
 * the logout dialog. Every clicked view is kept in a field here so unbind can remove its listener;
 * unbind clears the activity fields and throws if called a second time.
 */
package com.brarano.app.ui.videogame;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VideoOtherSettingActivity_ViewBinding implements Unbinder {
    private VideoOtherSettingActivity target;
    private View viewLocationSwitch;
    private View viewUploadDebugLog;
    private View viewLanguage;
    private View viewBlockList;
    private View viewAbout;
    private View viewQuit;
    private View viewBtnBack;

    public VideoOtherSettingActivity_ViewBinding(final VideoOtherSettingActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw when an id is missing or the view has another type, so the layout
        // must hold every one of these views.
        target.tvLanguage = Utils.findRequiredViewAsType(source, 2131297730, "field 'tvLanguage'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, 2131297588, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, 2131296412, "field 'btnBack' and method 'onBack'");
        target.btnBack = Utils.castView(view, 2131296412, "field 'btnBack'", ImageButton.class);
        viewBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack();
            }
        });
        view = Utils.findRequiredView(source, 2131297447, "field 'scLocationSwitch' and method 'scLocationSwitchOnClick'");
        target.scLocationSwitch = Utils.castView(view, 2131297447, "field 'scLocationSwitch'", SwitchCompat.class);
        viewLocationSwitch = view;
        // The handler sets the switch's checked state from the saved value, overriding whatever
        // the widget's own toggle did.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.scLocationSwitchOnClick();
            }
        });
        view = Utils.findRequiredView(source, 2131297044, "field 'layoutUploadDebugLog' and method 'uploadDebugLogClick'");
        target.layoutUploadDebugLog = Utils.castView(view, 2131297044, "field 'layoutUploadDebugLog'", RelativeLayout.class);
        viewUploadDebugLog = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.uploadDebugLogClick();
            }
        });

        // Rows bound only by method have no activity field; the view is kept here solely so unbind
        // can detach its listener.
        view = Utils.findRequiredView(source, 2131297000, "method 'goToLanguageScreen'");
        viewLanguage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goToLanguageScreen();
            }
        });
        view = Utils.findRequiredView(source, 2131296966, "method 'goToBlockList'");
        viewBlockList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goToBlockList();
            }
        });
        view = Utils.findRequiredView(source, 2131296959, "method 'goToAbout'");
        viewAbout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goToAbout();
            }
        });
        view = Utils.findRequiredView(source, 2131297028, "method 'quitClick'");
        viewQuit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.quitClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy and the null check make a second unbind throw instead of running twice.
        VideoOtherSettingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvLanguage = null;
        target.tvTitle = null;
        target.btnBack = null;
        target.scLocationSwitch = null;
        target.layoutUploadDebugLog = null;

        // Each listener is removed so the views no longer hold the activity through the anonymous
        // listener classes.
        viewLocationSwitch.setOnClickListener(null);
        viewLocationSwitch = null;
        viewUploadDebugLog.setOnClickListener(null);
        viewUploadDebugLog = null;
        viewLanguage.setOnClickListener(null);
        viewLanguage = null;
        viewBlockList.setOnClickListener(null);
        viewBlockList = null;
        viewAbout.setOnClickListener(null);
        viewAbout = null;
        viewQuit.setOnClickListener(null);
        viewQuit = null;
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
    }
}
