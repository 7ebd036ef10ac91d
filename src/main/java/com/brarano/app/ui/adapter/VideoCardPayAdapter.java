/*
 * Lists VipInfo options; each row shows a number and a button labelled with the option's name. A
 * choice leaves the adapter as an event: tapping the button or the rest of the row posts that
 * VipInfo on the default EventBus, where any subscriber for VipInfo receives it.
 */
package com.brarano.app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.brarano.app.logic.videogame.model.VipInfo;
import com.brarano.app.util.ArrayUtils;

import org.greenrobot.eventbus.EventBus;

public class VideoCardPayAdapter extends RecyclerView.Adapter<VideoCardPayAdapter.UserLevelViewHolder> {

    private VipInfo[] items;

    @Override
    public void onBindViewHolder(UserLevelViewHolder holder, int position) {
        if (position < 0 || items == null || position >= items.length) {
            return;
        }
        final VipInfo vip = items[position];
        if (vip == null) {
            return;
        }
        // Appending "" makes a String, so setText uses the text overload instead of treating the
        // int as a resource id; a count of 30 shows as "30".
        holder.tvNum.setText(vip.getNum() + "");
        holder.btn.setText(vip.getName());
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(vip);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(vip);
            }
        });
    }

    @Override
    public UserLevelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493121, parent, false);
        return new UserLevelViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return ArrayUtils.isEmpty(items) ? 0 : items.length;
    }

    /**
     * Replaces the array and rebinds every row; a null or empty array gives zero items.
     */
    public void setItems(VipInfo[] items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public static class UserLevelViewHolder extends RecyclerView.ViewHolder {

        TextView tvNum;
        Button btn;

        public UserLevelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
