/*
 * Fills MeDiamondHolder's view fields and sends taps on two of its views to the holder's onClick.
 * unbind nulls the fields and removes both click listeners. It keeps the clickable views in its
 * own fields because the holder holds no reference to tv_action.
 */
package com.brarano.app.ui.adapter.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.R;

public class MeDiamondHolder_ViewBinding implements Unbinder {
    private MeDiamondHolder target;

    private View rlDailyView;

    private View actionView;

    public MeDiamondHolder_ViewBinding(final MeDiamondHolder target, View source) {
        this.target = target;

        target.tvExchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange, "field 'tvExchange'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
        target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.tv_currency, "field 'tvCurrency'", TextView.class);
        View view;
        // rl_daily is needed both as a field and as a click source, so it is looked up once as a
        // plain View and then cast with castView, which checks the type.
        view = Utils.findRequiredView(source, R.id.rl_daily, "field 'rlDaily' and method 'onClick'");
        target.rlDaily = Utils.castView(view, R.id.rl_daily, "field 'rlDaily'", RelativeLayout.class);
        rlDailyView = view;
        // DebouncingOnClickListener lets one tap through and drops taps that follow too closely,
        // so the holder does not fire a callback twice on a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_action has no field on the holder; it only forwards clicks, so this binding keeps the
        // only reference to it.
        view = Utils.findRequiredView(source, R.id.tv_action, "method 'onClick'");
        actionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MeDiamondHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvExchange = null;
        target.tvTitle = null;
        target.ivIcon = null;
        target.tvValue = null;
        target.tvCurrency = null;
        target.rlDaily = null;

        // The anonymous listeners capture target, so setting them to null stops the row's views
        // from keeping the holder reachable after unbind.
        rlDailyView.setOnClickListener(null);
        rlDailyView = null;

        actionView.setOnClickListener(null);
        actionView = null;
    }
}
