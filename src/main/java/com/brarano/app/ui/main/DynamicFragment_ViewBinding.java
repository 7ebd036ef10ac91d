/*
 * Assigns DynamicFragment's list, refresh layout and empty placeholder by id, failing when a view
 * is missing or of the wrong type. unbind sets all three back to null and throws on a second call.
 * No click handlers are bound, so no extra view reference is kept.
 */
package com.brarano.app.ui.main;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

public class DynamicFragment_ViewBinding implements Unbinder {
    private DynamicFragment target;

    public DynamicFragment_ViewBinding(DynamicFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, 2131297321, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, 2131297329, "field 'refreshLayout'", BGARefreshLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, 2131296579, "field 'emptyView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DynamicFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a repeated unbind hits the null check above and throws.
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.emptyView = null;
    }
}
