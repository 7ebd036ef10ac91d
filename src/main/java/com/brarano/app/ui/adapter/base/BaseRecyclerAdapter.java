/*
 * Generic RecyclerView adapter that holds a list of items, inflates the layout a subclass picks
 * for each view type, and passes each item to its holder's bindData. Subclasses supply the layout
 * id and the holder. A click on a holder's content view is forwarded to the shared
 * OnItemClickListener with the position that was bound. The item count is zero until setData
 * receives a non-null list.
 */
package com.brarano.app.ui.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecyclerAdapter<T,H extends BaseViewHolder> extends RecyclerView.Adapter<H> {
    private OnItemClickListener listener;
    private List<T> mData;

    private T getItem(int position) {
        return mData.get(position);
    }

    public void setData(List<T> mData) {
        // The list is kept by reference, so later changes to it show only after another notify
        // call.
        this.mData = mData;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    public OnItemClickListener getListener() {
        return listener;
    }

    @Override
    public H onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate( getItemLayoutId(viewType), parent,false);
        return  createViewHolder(view, viewType);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(H holder, final int position) {
        T item = getItem(position);
        // Holders that never set a content view get no click handling. The listener is read at
        // click time, so it can be set after binding.
        if (holder.getContentView() != null)
        holder.getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener() != null)
                    getListener().onItemClick(position);
            }
        });
        holder.bindData(item,position);
    }

    @Override
    public int getItemCount() {
        return getData() != null ?  getData().size() : 0;
    }

    protected abstract H createViewHolder(View inflate, int viewType);

    protected abstract int getItemLayoutId(int viewType);
}
