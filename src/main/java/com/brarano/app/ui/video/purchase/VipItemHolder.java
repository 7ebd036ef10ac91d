package com.brarano.app.ui.video.purchase;

import android.widget.TextView;

import com.brarano.app.ui.adapter.base.BaseViewHolder;

/**
 * Built with a null item view; its fields are set only through VipItemHolder_ViewBinding.
 */
public abstract class VipItemHolder extends BaseViewHolder<Object> {
    TextView tvName;
    TextView tvPrice;

    protected VipItemHolder() {
        super(null);
    }
}
