/*
 * Shows a growing list of chat messages as text rows, each with a translation line shown only when
 * the translation is not blank. The backing list is created on the first addMessage. Adding and
 * clearing both redraw the whole list through notifyDataSetChanged.
 */
package com.brarano.app.ui.videogame;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.brarano.app.R;
import com.brarano.app.data.message.ChatMessage;
import com.brarano.app.ui.widget.CCCircleImageView;
import com.brarano.app.util.ListUtils;
import com.brarano.app.util.StringUtils;

import java.util.ArrayList;

public class VideoTextChatMessageAdapter extends RecyclerView.Adapter<VideoTextChatMessageAdapter.TouziItemHolder> {
    private ArrayList<ChatMessage> messages;

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, through the matching binding
     * class.
     */
    static class TouziItemHolder extends RecyclerView.ViewHolder {
        CCCircleImageView header;
        TextView tvDesc;

        TextView tvTranslate;

        TouziItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(TouziItemHolder holder, int position) {
        // A position out of range, or a null or empty list, leaves the holder unchanged. A null
        // message is skipped too.
        if (position >= 0 && !ListUtils.isEmpty(messages)
                && position < messages.size()) {
            ChatMessage message = messages.get(position);
            if (message != null && holder != null) {
                holder.tvDesc.setText(message.getContent());
                // Visibility is set in both branches because holders are reused, so a row that
                // once showed a translation hides it again.
                if (StringUtils.isBlank(message.getTranslateContent())) {
                    holder.tvTranslate.setVisibility(View.GONE);
                } else {
                    holder.tvTranslate.setVisibility(View.VISIBLE);
                    holder.tvTranslate.setText(message.getTranslateContent());
                }
            }
        }
    }

    public void clearMessages() {
        if (messages != null) {
            messages.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public TouziItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_text_chat_message, null);
        TouziItemHolder holder = new TouziItemHolder(itemView);
        return holder;
    }

    @Override
    public int getItemCount() {
        // Returns 0 until the first addMessage creates the list.
        return (messages == null ? 0 : messages.size());
    }

    /**
     * Null messages are accepted and stored; onBindViewHolder skips them.
     */
    public void addMessage(ChatMessage message) {
        if (messages == null) {
            messages = new ArrayList<>();
        }

        messages.add(message);
        notifyDataSetChanged();
    }

}
