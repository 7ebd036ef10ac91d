/*
 * Binds a MatchNativeFragment to its inflated layout: the frame layout becomes both a field and a
 * tap target for onMatchClicked, the price text is found by id, and the match-log view is wired to
 * onMatchLogClicked. Taps go through ButterKnife's debouncing listener.
 */
package com.brarano.app.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.R;

public class MatchNativeFragment_ViewBinding implements Unbinder {
    private MatchNativeFragment target;
    private View view2131296625;
    private View view2131296857;

    public MatchNativeFragment_ViewBinding(final MatchNativeFragment target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.frameLayout, "field 'frameLayout' and method 'onMatchClicked'");
        target.frameLayout = Utils.castView(view, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
        // Each clicked view is kept in its own field so unbind can detach its listener.
        this.view2131296625 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_click) {
                target.onMatchClicked();
            }
        });
        target.tvPriceChat = Utils.findRequiredViewAsType(source, R.id.tv_price_chat, "field 'tvPriceChat'", TextView.class);
        // The local variable is reused; the frame layout is already stored above.
        view = Utils.findRequiredView(source, R.id.match_log, "method 'onMatchLogClicked'");
        this.view2131296857 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_click) {
                target.onMatchLogClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MatchNativeFragment target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.frameLayout = null;
        target.tvPriceChat = null;
        // Both listeners are removed so the views no longer reference the fragment.
        this.view2131296625.setOnClickListener(null);
        this.view2131296625 = null;
        this.view2131296857.setOnClickListener(null);
        this.view2131296857 = null;
    }
}
