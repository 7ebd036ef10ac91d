/*
 * Base adapter for a list of ItemLabels records. Subclasses supply the data, title text and click
 * handling through getRecords, getTitle and onRecordClick. getRecords is read again for the item
 * count, for each bind and for each click. Each row shows an optional separator, a number, a title
 * and the formatted start time.
 */
package com.brarano.app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.brarano.app.logic.videogame.model.ItemLabels;
import com.brarano.app.util.DateUtil;
import com.brarano.app.util.StringUtils;

import java.util.List;

public abstract class VGRecordListBaseAdapter extends RecyclerView.Adapter<VGRecordListBaseAdapter.UserLevelViewHolder> {

    @Override
    public void onBindViewHolder(UserLevelViewHolder holder, int position) {
        List<ItemLabels> records = getRecords();
        if (position < 0 || records == null || position >= records.size()) {
            return;
        }
        final ItemLabels record = records.get(position);
        if (record == null) {
            return;
        }
        // Holders are recycled, so the separator is set to GONE when cachedName is empty.
        // Otherwise a row that was bound earlier with a separator would keep showing it.
        if (!StringUtils.isEmpty(record.cachedName)) {
            holder.tvDateSeparator.setVisibility(View.VISIBLE);
            holder.tvDateSeparator.setText(record.cachedName);
        } else {
            holder.tvDateSeparator.setVisibility(View.GONE);
        }
        holder.tvNum.setText(record.offset);
        holder.tvTitle.setText(getTitle(record));
        holder.tvDate.setText(DateUtil.format(record.startTime, "MM-dd HH:mm:ss"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked row's index is read at click time instead of using the bound
                // position, so inserts or removals since binding do not send the wrong hId.
                // NO_POSITION, or an index past the end of the current list, is ignored.
                int current = holder.getAdapterPosition();
                List<ItemLabels> latest = getRecords();
                if (current == RecyclerView.NO_POSITION || latest == null || current >= latest.size()) {
                    return;
                }
                ItemLabels record = latest.get(current);
                onRecordClick(record.hId);
            }
        });
    }

    protected abstract String getTitle(ItemLabels record);

    protected abstract void onRecordClick(String hId);

    protected abstract List<ItemLabels> getRecords();

    @Override
    public UserLevelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493140, parent, false);
        return new UserLevelViewHolder(view);
    }

    @Override
    public int getItemCount() {
        List<ItemLabels> records = getRecords();
        return records == null ? 0 : records.size();
    }

    public static class UserLevelViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView tvNum;
        TextView tvDate;
        TextView tvDateSeparator;

        public UserLevelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
