/*
 * Connects VideoMessageActivity to its layout. Required lookups fill the list, the refresh layout,
 * the title, the right-hand controls, the back button and the empty-state views. Taps on the right
 * and back buttons are routed to btnRightOnClick and onBack. Those two views are kept so unbind
 * can remove their listeners; unbind clears every field and throws if called twice.
 */
package com.brarano.app.ui.videogame;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

public class VideoMessageActivity_ViewBinding implements Unbinder {
    private VideoMessageActivity target;
    private View viewBtnRight;
    private View viewBtnBack;

    public VideoMessageActivity_ViewBinding(final VideoMessageActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when its id is missing or the view has another type, so the
        // layout must contain all of these views.
        target.recyclerView = Utils.findRequiredViewAsType(source, 2131297321, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, 2131297329, "field 'refreshLayout'", BGARefreshLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, 2131297588, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, 2131297341, "field 'tvRight'", TextView.class);
        view = Utils.findRequiredView(source, 2131296404, "field 'btnRight' and method 'btnRightOnClick'");
        target.btnRight = Utils.castView(view, 2131296404, "field 'btnRight'", ImageButton.class);
        viewBtnRight = view;
        // Debounced listener: extra taps are ignored until the current one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnRightOnClick();
            }
        });
        view = Utils.findRequiredView(source, 2131296412, "field 'btnBack' and method 'onBack'");
        target.btnBack = Utils.castView(view, 2131296412, "field 'btnBack'", ImageButton.class);
        viewBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack();
            }
        });
        target.tvEmptyText = Utils.findRequiredViewAsType(source, 2131297890, "field 'tvEmptyText'", TextView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, 2131296579, "field 'emptyView'", LinearLayout.class);
        // rlContent is bound as a plain View, so any view type in the layout fits.
        target.rlContent = Utils.findRequiredView(source, 2131297356, "field 'rlContent'");
    }

    @Override
    public void unbind() {
        // The local copy and the null check make a second unbind throw instead of clearing twice.
        VideoMessageActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.btnRight = null;
        target.btnBack = null;
        target.tvEmptyText = null;
        target.emptyView = null;
        target.rlContent = null;

        // Detaching the listeners drops the references they hold to the activity.
        viewBtnRight.setOnClickListener(null);
        viewBtnRight = null;
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
    }
}
