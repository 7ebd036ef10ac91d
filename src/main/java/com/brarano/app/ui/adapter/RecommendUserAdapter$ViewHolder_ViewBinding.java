/*
 * Connects the six fields of RecommendUserAdapter$ViewHolder, whose own constructor only passes
 * the item view to its superclass, to views in the given source. It stores target, looks up each
 * view, and assigns it to the field. unbind nulls the same six fields. It can run only once,
 * because it drops its reference to target before clearing them.
 */
package com.brarano.app.ui.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RecommendUserAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RecommendUserAdapter$ViewHolder target;

    public RecommendUserAdapter$ViewHolder_ViewBinding(RecommendUserAdapter$ViewHolder target, View source) {
        this.target = target;

        // Each lookup is required and throws IllegalStateException naming the field when source
        // lacks that id or the view has another class.
        target.headerImage = Utils.findRequiredViewAsType(source, 2131296698, "field 'headerImage'", ImageView.class);
        target.tvUsername = Utils.findRequiredViewAsType(source, 2131297950, "field 'tvUsername'", TextView.class);
        target.tvContactname = Utils.findRequiredViewAsType(source, 2131297876, "field 'tvContactname'", TextView.class);
        target.btn_oprate = Utils.findRequiredViewAsType(source, 2131296434, "field 'btn_oprate'", TextView.class);
        target.btn_send = Utils.findRequiredViewAsType(source, 2131296440, "field 'btn_send'", ImageView.class);
        target.status = Utils.findRequiredViewAsType(source, 2131297512, "field 'status'", ImageButton.class);
    }

    @Override
    public void unbind() {
        RecommendUserAdapter$ViewHolder target = this.target;
        // A second unbind finds target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerImage = null;
        target.tvUsername = null;
        target.tvContactname = null;
        target.btn_oprate = null;
        target.btn_send = null;
        target.status = null;
    }
}
