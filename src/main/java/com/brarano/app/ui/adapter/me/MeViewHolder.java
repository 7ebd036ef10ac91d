/*
 * Base for the Me list holders: it registers the row view as the content view when built and
 * routes bindData to each subclass's bind.
 */
package com.brarano.app.ui.adapter.me;

import android.view.View;

import com.brarano.app.ui.adapter.base.BaseViewHolder;

public abstract class MeViewHolder<T extends MeItem> extends BaseViewHolder<T> {

    public MeViewHolder(View view) {
        super(view);
        setContentView(view);
    }

    @Override
    public void bindData(T item, int position) {
        bind(item, position);
    }

    public abstract void bind(T item, int position);

}
