/*
 * Binds LanguageActivity's back button, title, right-hand button, list and fragment panel from a
 * source view. The back button's clicks go to onClick through a debouncing listener. The back
 * button is the only view this binding keeps for itself, because it is the only one whose listener
 * unbind has to remove. unbind nulls the target fields and throws IllegalStateException if it is
 * called a second time.
 */
package com.brarano.app.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.R;
import com.brarano.app.ui.widget.recyclerview.CCRecyclerView;

public class LanguageActivity_ViewBinding implements Unbinder {
    private LanguageActivity target;
    private View btnBackView;

    /**
     * Each lookup is required, and a missing id throws before any later field is set. The id
     * passed for btnBack must match the case that LanguageActivity.onClick checks.
     */
    public LanguageActivity_ViewBinding(final LanguageActivity target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, 2131296412, "field 'btnBack' and method 'onClick'");
        target.btnBack = Utils.castView(view, 2131296412, "field 'btnBack'", ImageButton.class);
        this.btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.titleText = Utils.findRequiredViewAsType(source, 2131297588, "field 'titleText'", TextView.class);
        target.rightTextButton = Utils.findRequiredViewAsType(source, 2131297341, "field 'rightTextButton'", TextView.class);
        target.list = Utils.findRequiredViewAsType(source, 2131297324, "field 'list'", CCRecyclerView.class);
        // fragmentPanel is found through the imported R class rather than a literal id, and is
        // kept as an untyped View.
        target.fragmentPanel = Utils.findRequiredView(source, R.id.contentPanel, "field 'fragmentPanel'");
    }

    @Override
    public void unbind() {
        LanguageActivity target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target is cleared before the fields so that a repeat call fails at the null
            // check instead of clearing twice.
            this.target = null;
            target.btnBack = null;
            target.titleText = null;
            target.rightTextButton = null;
            target.list = null;
            target.fragmentPanel = null;
            this.btnBackView.setOnClickListener(null);
            this.btnBackView = null;
        }
    }
}
