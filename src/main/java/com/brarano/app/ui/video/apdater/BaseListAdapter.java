/*
 * Generic RecyclerView adapter base that keeps a list of items, inflates the one layout from
 * getLayoutId for every row and lets subclasses build their own holder in createViewHolder.
 * onBindViewHolder hands each item and its position to the holder's bind, then wires a row click
 * that forwards that position to the stored item click listener.
 */
package com.brarano.app.ui.video.apdater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brarano.app.ui.adapter.base.OnItemClickListener;

import java.util.List;

public abstract class BaseListAdapter<T, H extends BaseViewHolder> extends RecyclerView.Adapter<H> {
    /**
     * 保存了列表内容
     **/
    private List<T> items;

    /**
     * item点击监听对象
     */
    private OnItemClickListener listener;

    private T getItem(int position) {
        return items.get(position);
    }

    /**
     * The caller's list reference is stored as is and every row is redrawn; any exception from the
     * notify call is caught and printed, so the new list is kept either way.
     */
    public void setItems(List<T> items) {
        this.items = items;
        try {
            notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public List<T> getItems() {
        return items;
    }

    public OnItemClickListener getListener() {
        return listener;
    }


    protected void clearItems() {
        this.items = null;
    }

    @Override
    public H onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        return createViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return getItems() != null ? getItems().size() : 0;
    }

    @Override
    public void onBindViewHolder(H holder, int position) {
        holder.bind(getItem(position), position);

        // The click handler reports the position captured at bind time, and does nothing while no
        // listener is set.
        if (holder.getView() != null) {
            holder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (null != getListener()) {
                        getListener().onItemClick(position);
                    }
                }
            });
        }
    }


    protected abstract int getLayoutId();

    protected abstract H createViewHolder(View itemView);


}
