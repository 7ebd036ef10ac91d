/*
 * Base holder that binds its view fields through ButterKnife when it is built. It also carries an
 * optional content view, which the adapter uses as the click target; subclasses fill the views in
 * bindData.
 */
package com.brarano.app.ui.adapter.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    private View contentView;
    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public View getContentView() {
        return contentView;
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    public abstract void bindData(T item, int Position);
}
