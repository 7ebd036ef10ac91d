/*
 * Wires VideoCardPayActivity's views to its fields and click handlers, then undoes that wiring.
 * The constructor finds each view under source by id and stores it in the matching target field.
 * For the five clickable views it also keeps the view in a private field and attaches a listener
 * that calls a target method. unbind() may run only once, after the constructor: it nulls the
 * target's view fields, detaches each listener through the kept views, and clears those views.
 */
package com.brarano.app.ui.videogame;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.R;

public class VideoCardPayActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind(); a null value marks the bindings as already
     * released.
     */
    private VideoCardPayActivity target;

    /**
     * Each of the five view fields holds one view that got a click listener, only so unbind() can
     * detach that listener later; this one holds layout_pay_dialog.
     */
    private View view2131297022;

    private View view2131296404;

    private View view2131296412;

    private View view2131298051;

    private View view2131296458;

    /**
     * Lookups run in this order. findRequiredView throws IllegalStateException, quoting the given
     * description, if source lacks the id. So a layout missing any view stops binding at that
     * point, leaving later fields unset.
     */
    public VideoCardPayActivity_ViewBinding(final VideoCardPayActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
        // One lookup serves both the field and the click handler; castView then checks that the
        // view really is a RelativeLayout.
        view = Utils.findRequiredView(source, R.id.layout_pay_dialog, "field 'layoutPayDialog' and method 'layoutPayDialogOnClick'");
        target.layoutPayDialog = Utils.castView(view, R.id.layout_pay_dialog, "field 'layoutPayDialog'", RelativeLayout.class);
        view2131297022 = view;
        // The anonymous listener captures target, so the view keeps the activity reachable until
        // unbind() removes it. DebouncingOnClickListener filters out rapid repeat clicks before
        // calling the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.layoutPayDialogOnClick();
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tvCardNum'", TextView.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'btnRightOnClick'");
        target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", ImageButton.class);
        view2131296404 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnRightOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onBack'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
        view2131296412 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack();
            }
        });
        // titleLine is stored as a plain View, so any view class is accepted for this id.
        target.titleLine = Utils.findRequiredView(source, R.id.title_line, "field 'titleLine'");
        view = Utils.findRequiredView(source, R.id.vip_autorenew, "field 'vip_autorenew' and method 'vipOnClick'");
        target.vip_autorenew = Utils.castView(view, R.id.vip_autorenew, "field 'vip_autorenew'", ImageView.class);
        view2131298051 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.vipOnClick();
            }
        });
        target.vip_content = Utils.findRequiredViewAsType(source, R.id.vip_content, "field 'vip_content'", FrameLayout.class);
        // button_pay has a click handler but no field on target, so this view is kept only in
        // view2131296458 for unbind().
        view = Utils.findRequiredView(source, R.id.button_pay, "method 'buttonPayOnClick'");
        view2131296458 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.buttonPayOnClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Read into a local before the field is cleared, so a second unbind() finds null and
        // throws instead of running twice.
        VideoCardPayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView1 = null;
        target.layoutPayDialog = null;
        target.recyclerView = null;
        target.tvCardNum = null;
        target.tvValue = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.btnRight = null;
        target.btnBack = null;
        target.titleLine = null;
        target.vip_autorenew = null;
        target.vip_content = null;

        // Removing each listener breaks the chain from the view back to target through the
        // captured reference; nulling the field then drops the view itself.
        view2131297022.setOnClickListener(null);
        view2131297022 = null;
        view2131296404.setOnClickListener(null);
        view2131296404 = null;
        view2131296412.setOnClickListener(null);
        view2131296412 = null;
        view2131298051.setOnClickListener(null);
        view2131298051 = null;
        view2131296458.setOnClickListener(null);
        view2131296458 = null;
    }
}
