/*
 * Binds the recharge icon and VIP container of a FindNearByFragment from its inflated view, after
 * the base class binds its own views, and wires debounced taps on the icon to the fragment's
 * recharge handler. unbind undoes this once: it nulls these fields, detaches the listener, then
 * lets the base class clear its part.
 */
package com.brarano.app.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.R;

public class FindNearByFragment_ViewBinding extends BaseFindFragment_ViewBinding {
    private FindNearByFragment target2;
    private View view2131296934;

    public FindNearByFragment_ViewBinding(final FindNearByFragment target, View source) {
        super(target, source);
        this.target2 = target;
        View view = Utils.findRequiredView(source, R.id.iv_need_recharge, "field 'iv_need_recharge' and method 'onNeedRechargeClick'");
        target.iv_need_recharge = Utils.castView(view, R.id.iv_need_recharge, "field 'iv_need_recharge'", ImageView.class);
        // Kept so unbind can remove the listener from this same view.
        view2131296934 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_click) {
                target.onNeedRechargeClick();
            }
        });
        target.vip_content = Utils.findRequiredViewAsType(source, R.id.vip_content, "field 'vip_content'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        FindNearByFragment target = this.target2;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target2 = null;
        target.iv_need_recharge = null;
        target.vip_content = null;
        this.view2131296934.setOnClickListener(null);
        this.view2131296934 = null;
        // The base binding's fields are cleared after this subclass's own.
        super.unbind();
    }
}
