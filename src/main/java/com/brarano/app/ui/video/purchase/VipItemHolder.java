package com.brarano.app.ui.video.purchase;

import android.view.View;
import android.widget.TextView;

import com.brarano.app.ui.adapter.base.BaseViewHolder;

/**
 * Built on its item view; its fields are set only through VipItemHolder_ViewBinding.
 */
public abstract class VipItemHolder extends BaseViewHolder<Object> {
    TextView tvName;
    TextView tvPrice;

    protected VipItemHolder(View itemView) {
        super(itemView);
    }
}
