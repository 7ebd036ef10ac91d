/*
 * Binds the views of the UserNameFragment layout into the fragment's fields. The four clickable
 * views (back, continue, terms and privacy) all forward to the fragment's single onClick, which
 * chooses what to do by view id. The remaining views are only looked up and cast. unbind nulls
 * every field and detaches the four listeners, and a second call throws IllegalStateException.
 */
package com.brarano.app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.R;
import com.brarano.app.ui.widget.KeyboardLayout;

public class UserNameFragment_ViewBinding implements Unbinder {
    private UserNameFragment target;
    /**
     * These four references are kept only so unbind can detach the listeners.
     */
    private View viewBtnBack;
    private View viewBtnContinue;
    private View viewPrivacy;
    private View viewTerms;

    public UserNameFragment_ViewBinding(final UserNameFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
        viewBtnBack = view;
        // The clicked view is passed along because onClick chooses its action by the view's id.
        // The debounce drops a quick second tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The fragment's username input is the EditText with id et_email; the lookup fails if that
        // view is missing or is not an EditText.
        target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etUsername'", EditText.class);
        target.tvErrorInfo = Utils.findRequiredViewAsType(source, R.id.tv_errorInfo, "field 'tvErrorInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onClick'");
        target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", Button.class);
        viewBtnContinue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        // lodingView is bound to loading_view and must be a RelativeLayout.
        target.lodingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'lodingView'", RelativeLayout.class);
        target.termsView = Utils.findRequiredViewAsType(source, R.id.terms_view, "field 'termsView'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.terms, "field 'terms' and method 'onClick'");
        target.terms = Utils.castView(view, R.id.terms, "field 'terms'", TextView.class);
        viewTerms = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.privacy, "field 'privacy' and method 'onClick'");
        target.privacy = Utils.castView(view, R.id.privacy, "field 'privacy'", TextView.class);
        viewPrivacy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", ScrollView.class);
        // The cast requires the custom KeyboardLayout class, because the fragment registers its
        // keyboard-state listener on it.
        target.keyboardLayout = Utils.findRequiredViewAsType(source, R.id.keyboardLayout, "field 'keyboardLayout'", KeyboardLayout.class);
    }

    @Override
    public void unbind() {
        UserNameFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind fail at the guard above instead of
        // calling methods on null views.
        this.target = null;

        target.btnBack = null;
        target.etUsername = null;
        target.tvErrorInfo = null;
        target.btnContinue = null;
        target.tvTitleName = null;
        target.lodingView = null;
        target.termsView = null;
        target.terms = null;
        target.privacy = null;
        target.scrollView = null;
        target.keyboardLayout = null;

        // Each anonymous listener captures the fragment. Detaching them stops the views from
        // holding the fragment after unbind.
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewBtnContinue.setOnClickListener(null);
        viewBtnContinue = null;
        viewTerms.setOnClickListener(null);
        viewTerms = null;
        viewPrivacy.setOnClickListener(null);
        viewPrivacy = null;
    }
}
