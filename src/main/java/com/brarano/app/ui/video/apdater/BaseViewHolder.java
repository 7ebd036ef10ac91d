/*
 * Base row holder that keeps its item view and runs ButterKnife binding in the constructor, so
 * annotated subclass fields are filled before the subclass constructor body runs.
 */
package com.brarano.app.ui.video.apdater;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    private View itemView;

    public BaseViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        ButterKnife.bind(this, itemView);
    }

    public View getView() {
        return itemView;
    }

    public abstract void bind(T model, int position);
}
