/*
 * Lists payment channels, each with a logo, a name and a checkbox, and keeps one selected index. A
 * click on the checkbox or the row stores that row's adapter position in selectedIndex and rebinds
 * every row. Binding then checks only the row whose position equals that index, which gives a
 * single choice. getSelectedChannel reads the same index for the caller.
 */
package com.brarano.app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.brarano.app.data.model.pay.PayChannel;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.util.ArrayUtils;

public class VideoCardPayChannelAdapter extends RecyclerView.Adapter<VideoCardPayChannelAdapter.UserLevelViewHolder> {

    private PayChannel[] channels;

    /**
     * Starts at 0, so the first channel is selected before any tap; setChannels does not reset it.
     */
    private int selectedIndex = 0;

    public PayChannel getSelectedChannel() {
        if (ArrayUtils.isEmpty(channels)) {
            return null;
        } else {
            // Example: with three channels, an index of 3 returns null, and so does -1, which
            // comes from a click on a row that has no adapter position.
            if (channels.length > selectedIndex && selectedIndex >= 0) {
                return channels[selectedIndex];
            } else {
                return null;
            }

        }
    }

    @Override
    public void onBindViewHolder(UserLevelViewHolder holder, int position) {
        if (position < 0 || channels == null || position >= channels.length) {
            return;
        }
        final PayChannel target = channels[position];
        if (target == null) {
            return;
        }
        holder.tvTitle.setText(target.getName() + "");
        ImageLoader.getInstance().displayImage(holder.iv, target.getLogo());
        // Both branches are needed because holders are recycled and would otherwise keep an old
        // checked state.
        if (position == selectedIndex) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = holder.getAdapterPosition();
                // A CheckBox toggles itself before this listener runs, so tapping a box that is
                // already checked would uncheck it; setting it back to true keeps the selected row
                // checked.
                holder.checkBox.setChecked(true);
                notifyDataSetChanged();
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = holder.getAdapterPosition();
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public UserLevelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493122, parent, false);
        return new UserLevelViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return ArrayUtils.isEmpty(channels) ? 0 : channels.length;
    }

    public void setChannels(PayChannel[] channels) {
        this.channels = channels;
        notifyDataSetChanged();
    }

    public static class UserLevelViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        CheckBox checkBox;
        ImageView iv;

        public UserLevelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
