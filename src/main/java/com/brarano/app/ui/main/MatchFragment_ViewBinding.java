/*
 * Connects a MatchFragment to its inflated layout: finds the price text and frame layout by id,
 * and routes debounced taps on the match-log view to onMatchLogClicked. unbind releases these
 * references once and throws on a second call.
 */
package com.brarano.app.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.R;

public class MatchFragment_ViewBinding implements Unbinder {
    private MatchFragment target;
    private View view2131296857;

    public MatchFragment_ViewBinding(final MatchFragment target, View source) {
        this.target = target;
        target.tvPriceChat = Utils.findRequiredViewAsType(source, R.id.tv_price_chat, "field 'tvPriceChat'", TextView.class);
        target.fLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'fLayout'", FrameLayout.class);
        // The match-log view gets no field on the fragment; it is stored here only so unbind can
        // detach its listener.
        View view = Utils.findRequiredView(source, R.id.match_log, "method 'onMatchLogClicked'");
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
        MatchFragment target = this.target;
        // A null target means unbind already ran.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvPriceChat = null;
        target.fLayout = null;
        // Removing the listener drops the anonymous listener's reference to the fragment.
        this.view2131296857.setOnClickListener(null);
        this.view2131296857 = null;
    }
}
