/*
 * Binds ApplyMasterSuccessActivity to its layout using Butter Knife. The constructor finds each
 * required view in source, stores it in the activity's package-private fields, and attaches
 * debounced click listeners that call the matching activity handlers. Five clickable views are
 * also activity fields, while the Google rule, rule, help and skip views are held only here so
 * that unbind can detach them. unbind clears every field and listener, and a second call throws
 * IllegalStateException.
 */
package com.brarano.app.ui.videogame;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.R;

public class ApplyMasterSuccessActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private ApplyMasterSuccessActivity target;

    /**
     * Clickable views retained so that unbind can remove their listeners.
     */
    private View ibBottomView;
    private View ivIdCard1View;
    private View ivIdCard0View;
    private View buttonFirstView;
    private View buttonOKView;
    private View tvGoogleRuleView;
    private View tvRuleView;
    private View layoutHelpView;
    private View layoutSkipView;

    /**
     * Each findRequiredView throws with the quoted field or method description when an id is
     * missing from source, so a layout lacking any of these views fails at bind time.
     */
    public ApplyMasterSuccessActivity_ViewBinding(ApplyMasterSuccessActivity target, View source) {
        this.target = target;

        View view;
        // Uses findRequiredView and castView instead of findRequiredViewAsType because this view
        // also needs a click listener.
        view = Utils.findRequiredView(source, R.id.ib_bottom, "field 'ibBottom' and method 'ibBottomOnClick'");
        target.ibBottom = Utils.castView(view, R.id.ib_bottom, "field 'ibBottom'", ImageButton.class);
        ibBottomView = view;
        // Debounced, so a quick double tap calls ibBottomOnClick once instead of opening two
        // dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ibBottomOnClick();
            }
        });
        target.tvStep0Desc = Utils.findRequiredViewAsType(source, R.id.tv_step0_desc, "field 'tvStep0Desc'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.iv_idCard1, "field 'ivIdCard1' and method 'ivIdCard1OnClick'");
        target.ivIdCard1 = Utils.castView(view, R.id.iv_idCard1, "field 'ivIdCard1'", ImageView.class);
        ivIdCard1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ivIdCard1OnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_idCard0, "field 'ivIdCard0' and method 'ivIdCard0OnClick'");
        target.ivIdCard0 = Utils.castView(view, R.id.iv_idCard0, "field 'ivIdCard0'", ImageView.class);
        ivIdCard0View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ivIdCard0OnClick();
            }
        });
        target.etFullname = Utils.findRequiredViewAsType(source, R.id.et_fullname, "field 'etFullname'", EditText.class);
        target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_idCard, "field 'etIdCard'", EditText.class);
        target.etWeixin = Utils.findRequiredViewAsType(source, R.id.et_weixin, "field 'etWeixin'", EditText.class);
        target.ivBgHeader = Utils.findRequiredViewAsType(source, R.id.iv_bg_header, "field 'ivBgHeader'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvStep = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'tvStep'", TextView.class);
        // The two step layouts are bound as plain View because the activity only toggles their
        // visibility or passes them to LoadingHelper.
        target.layoutStep0 = Utils.findRequiredView(source, R.id.layout_step0, "field 'layoutStep0'");
        target.layoutStep1 = Utils.findRequiredView(source, R.id.layout_step1, "field 'layoutStep1'");
        view = Utils.findRequiredView(source, R.id.button_first, "field 'buttonFirst' and method 'buttonFirstOnClick'");
        target.buttonFirst = Utils.castView(view, R.id.button_first, "field 'buttonFirst'", Button.class);
        buttonFirstView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buttonFirstOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_OK, "field 'buttonOK' and method 'buttonOKOnClick'");
        target.buttonOK = Utils.castView(view, R.id.button_OK, "field 'buttonOK'", Button.class);
        buttonOKView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buttonOKOnClick();
            }
        });
        target.llGooglePoxy = Utils.findRequiredViewAsType(source, R.id.ll_googlePoxy, "field 'llGooglePoxy'", LinearLayout.class);
        target.rlApproved = Utils.findRequiredViewAsType(source, R.id.rl_approved, "field 'rlApproved'", RelativeLayout.class);
        // Bound only for its click; no activity field holds this view.
        view = Utils.findRequiredView(source, R.id.tv_googleRule, "method 'tvGoogleRuleOnClick'");
        tvGoogleRuleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvGoogleRuleOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rule, "method 'tvRuleOnClick'");
        tvRuleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvRuleOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_help, "method 'layoutHelpOnClick'");
        layoutHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.layoutHelpOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_skip, "method 'layoutSkipOnClick'");
        layoutSkipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.layoutSkipOnClick();
            }
        });
    }

    @Override
    public void unbind() {
        ApplyMasterSuccessActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any handler that still runs on the activity would find these view fields
        // null.
        target.ibBottom = null;
        target.tvStep0Desc = null;
        target.scrollView = null;
        target.ivIdCard1 = null;
        target.ivIdCard0 = null;
        target.etFullname = null;
        target.etIdCard = null;
        target.etWeixin = null;
        target.ivBgHeader = null;
        target.tvTitle = null;
        target.tvStep = null;
        target.layoutStep0 = null;
        target.layoutStep1 = null;
        target.buttonFirst = null;
        target.buttonOK = null;
        target.llGooglePoxy = null;
        target.rlApproved = null;

        // Removing the listeners stops the retained views from reaching the activity through the
        // anonymous listeners.
        ibBottomView.setOnClickListener(null);
        ibBottomView = null;
        ivIdCard1View.setOnClickListener(null);
        ivIdCard1View = null;
        ivIdCard0View.setOnClickListener(null);
        ivIdCard0View = null;
        buttonFirstView.setOnClickListener(null);
        buttonFirstView = null;
        buttonOKView.setOnClickListener(null);
        buttonOKView = null;
        tvGoogleRuleView.setOnClickListener(null);
        tvGoogleRuleView = null;
        tvRuleView.setOnClickListener(null);
        tvRuleView = null;
        layoutHelpView.setOnClickListener(null);
        layoutHelpView = null;
        layoutSkipView.setOnClickListener(null);
        layoutSkipView = null;
    }
}
