/*
 * Wires BaseFindFragment's four view fields to views in the inflated layout by id; Utils fails
 * when a view is missing or has the wrong type. Clicks on the to-top button go through a
 * debouncing listener to onIbToUpClick. unbind clears the fields and that listener, and throws if
 * called again.
 */
package com.brarano.app.ui.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.brarano.app.ui.widget.banner.BannerView;
import com.brarano.app.ui.widget.recyclerview.CCRecyclerView;

public class BaseFindFragment_ViewBinding implements Unbinder {

    private BaseFindFragment target;

    /**
     * Kept here so unbind can remove the click listener after the fragment's own field has been
     * cleared.
     */
    private View ibToUpView;

    public BaseFindFragment_ViewBinding(final BaseFindFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, 2131297329, "field 'refreshLayout'", BGARefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, 2131297321, "field 'recyclerView'", CCRecyclerView.class);
        View view = Utils.findRequiredView(source, 2131296736, "field 'ibToUp' and method 'onIbToUpClick'");
        target.ibToUp = Utils.castView(view, 2131296736, "field 'ibToUp'", ImageView.class);
        ibToUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onIbToUpClick();
            }
        });
        target.bvBanner = Utils.findRequiredViewAsType(source, 2131296459, "field 'bvBanner'", BannerView.class);
    }

    @Override
    public void unbind() {
        BaseFindFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
        target.ibToUp = null;
        target.bvBanner = null;

        ibToUpView.setOnClickListener(null);
        ibToUpView = null;
    }
}
