/*
 * Connects the views of a GoogleStartActivity to its fields and click handlers, and later
 * disconnects them. The constructor finds each view by resource id inside the given source view,
 * casts it to the field's type and stores it on the target. Views that also take clicks get a
 * DebouncingOnClickListener, and each is kept in this binding as well so unbind can remove the
 * listener later. Most clickable views go to the single onViewClicked(View), which has to tell
 * them apart by the view it receives. The rest go to onSigninEmail, onGooleLogin or
 * onFacebookLogin. unbind must follow construction and may run only once.
 */
package com.brarano.app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * The target is held only between construction and unbind; a null target is what marks the binding
 * as cleared.
 */
public class GoogleStartActivity_ViewBinding implements Unbinder {
    private GoogleStartActivity target;
    /**
     * These views are kept only so unbind can remove their click listeners. Each is the same
     * object stored in the matching target field, except googleLoginView and facebookLoginView,
     * which have no target field at all.
     */
    private View btnGotoSignUpView;
    private View btnGotoLoginView;
    private View btnLoginBackView;
    private View btnLoginView;
    private View btnForgetPasswordView;
    private View btnSignupBackView;
    private View btnSignUpView;
    private View tvLogupGcView;
    private View tvLoginGcView;
    private View tvSigninEmailView;
    private View googleLoginView;
    private View facebookLoginView;

    /**
     * Every lookup is required: if an id is absent from source, findRequiredView throws, and the
     * assignments after it never run, so the target is left partly bound. The description strings
     * are used only in that failure message.
     */
    public GoogleStartActivity_ViewBinding(final GoogleStartActivity target, View source) {
        this.target = target;
        // findRequiredView followed by castView is used here instead of findRequiredViewAsType,
        // because the untyped View is needed twice: once for the field and once to attach the
        // listener.
        View view = Utils.findRequiredView(source, 2131296429, "field 'btnGotoSignUp' and method 'onViewClicked'");
        target.btnGotoSignUp = Utils.castView(view, 2131296429, "field 'btnGotoSignUp'", Button.class);
        this.btnGotoSignUpView = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // current one. A fast double tap therefore reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The anonymous listener captures target, so the activity stays referenced from
                // the view until unbind removes the listener.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131296428, "field 'btnGotoLogin' and method 'onViewClicked'");
        target.btnGotoLogin = Utils.castView(view, 2131296428, "field 'btnGotoLogin'", Button.class);
        this.btnGotoLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.startButtonsLayout = Utils.findRequiredViewAsType(source, 2131297511, "field 'startButtonsLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, 2131296432, "field 'btnLoginBack' and method 'onViewClicked'");
        target.btnLoginBack = Utils.castView(view, 2131296432, "field 'btnLoginBack'", TextView.class);
        this.btnLoginBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etPassword = Utils.findRequiredViewAsType(source, 2131296617, "field 'etPassword'", EditText.class);
        view = Utils.findRequiredView(source, 2131296431, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, 2131296431, "field 'btnLogin'", TextView.class);
        this.btnLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131296427, "field 'btnForgetPasswrod' and method 'onViewClicked'");
        target.btnForgetPasswrod = Utils.castView(view, 2131296427, "field 'btnForgetPasswrod'", TextView.class);
        this.btnForgetPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.loginLayout = Utils.findRequiredViewAsType(source, 2131297135, "field 'loginLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, 2131296443, "field 'btnSignupBack' and method 'onViewClicked'");
        target.btnSignupBack = Utils.castView(view, 2131296443, "field 'btnSignupBack'", TextView.class);
        this.btnSignupBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etEmail = Utils.findRequiredViewAsType(source, 2131296611, "field 'etEmail'", EditText.class);
        target.etRepeatPassword = Utils.findRequiredViewAsType(source, 2131296620, "field 'etRepeatPassword'", EditText.class);
        view = Utils.findRequiredView(source, 2131296442, "field 'btnSignUp' and method 'onViewClicked'");
        target.btnSignUp = Utils.castView(view, 2131296442, "field 'btnSignUp'", TextView.class);
        this.btnSignUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.signupLayout = Utils.findRequiredViewAsType(source, 2131297486, "field 'signupLayout'", LinearLayout.class);
        // layoutContainer is bound as a plain View, with no cast, so its field type on the
        // activity must accept a View.
        target.layoutContainer = Utils.findRequiredView(source, 2131296977, "field 'layoutContainer'");
        target.replaceLayout = Utils.findRequiredViewAsType(source, 2131297333, "field 'replaceLayout'", RelativeLayout.class);
        target.tvErrorInfo = Utils.findRequiredViewAsType(source, 2131297891, "field 'tvErrorInfo'", TextView.class);
        target.etLoginEmail = Utils.findRequiredViewAsType(source, 2131296613, "field 'etLoginEmail'", EditText.class);
        target.etLoginPassword = Utils.findRequiredViewAsType(source, 2131296614, "field 'etLoginPassword'", EditText.class);
        // This one id comes from the imported R class rather than a literal number; it is still a
        // required lookup.
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.tvAppName = Utils.findRequiredViewAsType(source, 2131297633, "field 'tvAppName'", TextView.class);
        view = Utils.findRequiredView(source, 2131297743, "field 'tvLogupGc' and method 'onViewClicked'");
        target.tvLogupGc = Utils.castView(view, 2131297743, "field 'tvLogupGc'", TextView.class);
        this.tvLogupGcView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131297742, "field 'tvLoginGc' and method 'onViewClicked'");
        target.tvLoginGc = Utils.castView(view, 2131297742, "field 'tvLoginGc'", TextView.class);
        this.tvLoginGcView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlEmailLogin = Utils.findRequiredViewAsType(source, 2131297360, "field 'rlEmailLogin'", RelativeLayout.class);
        // This view still gets a typed field, but its click goes to onSigninEmail instead of
        // onViewClicked.
        view = Utils.findRequiredView(source, 2131297809, "field 'tvSigninEmail' and method 'onSigninEmail'");
        target.tvSigninEmail = Utils.castView(view, 2131297809, "field 'tvSigninEmail'", TextView.class);
        this.tvSigninEmailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // onSigninEmail takes no argument, so it cannot tell which view was clicked; only
                // this view calls it.
                target.onSigninEmail();
            }
        });
        target.ck_agreement = Utils.findRequiredViewAsType(source, 2131296506, "field 'ck_agreement'", CheckBox.class);
        target.tv_agreement = Utils.findRequiredViewAsType(source, 2131297862, "field 'tv_agreement'", TextView.class);
        // This view is bound for a method only: no target field receives it, so googleLoginView is
        // its only reference and the only way unbind can reach its listener.
        view = Utils.findRequiredView(source, 2131297483, "method 'onGooleLogin'");
        this.googleLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGooleLogin();
            }
        });
        // This view works the same way as the one above, but routes to onFacebookLogin.
        view = Utils.findRequiredView(source, 2131297484, "method 'onFacebookLogin'");
        this.facebookLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFacebookLogin();
            }
        });
    }

    /**
     * unbind clears the target reference first, so a second call finds null and throws
     * IllegalStateException. It then nulls every field the constructor set on the activity, and
     * removes each listener so the views no longer hold the captured activity.
     */
    @Override
    public void unbind() {
        GoogleStartActivity target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.btnGotoSignUp = null;
            target.btnGotoLogin = null;
            target.startButtonsLayout = null;
            target.btnLoginBack = null;
            target.etPassword = null;
            target.btnLogin = null;
            target.btnForgetPasswrod = null;
            target.loginLayout = null;
            target.btnSignupBack = null;
            target.etEmail = null;
            target.etRepeatPassword = null;
            target.btnSignUp = null;
            target.signupLayout = null;
            target.layoutContainer = null;
            target.replaceLayout = null;
            target.tvErrorInfo = null;
            target.etLoginEmail = null;
            target.etLoginPassword = null;
            target.icon = null;
            target.tvAppName = null;
            target.tvLogupGc = null;
            target.tvLoginGc = null;
            target.rlEmailLogin = null;
            target.tvSigninEmail = null;
            target.ck_agreement = null;
            target.tv_agreement = null;
            // Listeners are removed through the views saved in this binding. The target's fields
            // have already been nulled above, and two of these views never had a target field.
            this.btnGotoSignUpView.setOnClickListener(null);
            this.btnGotoSignUpView = null;
            this.btnGotoLoginView.setOnClickListener(null);
            this.btnGotoLoginView = null;
            this.btnLoginBackView.setOnClickListener(null);
            this.btnLoginBackView = null;
            this.btnLoginView.setOnClickListener(null);
            this.btnLoginView = null;
            this.btnForgetPasswordView.setOnClickListener(null);
            this.btnForgetPasswordView = null;
            this.btnSignupBackView.setOnClickListener(null);
            this.btnSignupBackView = null;
            this.btnSignUpView.setOnClickListener(null);
            this.btnSignUpView = null;
            this.tvLogupGcView.setOnClickListener(null);
            this.tvLogupGcView = null;
            this.tvLoginGcView.setOnClickListener(null);
            this.tvLoginGcView = null;
            this.tvSigninEmailView.setOnClickListener(null);
            this.tvSigninEmailView = null;
            this.googleLoginView.setOnClickListener(null);
            this.googleLoginView = null;
            this.facebookLoginView.setOnClickListener(null);
            this.facebookLoginView = null;
        }
    }
}
