/*
 * Lists the comments of one video, fetched by its id from CommentManager's singleton on every
 * count and bind instead of being held here. Each row shows the author's avatar, name, time and
 * text, plus a quoted block for the comment it answers when there is one. Tapping a row posts a
 * CommentClickEvent with the comment's id and author name on the default EventBus for any
 * subscriber.
 */
package com.brarano.app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.brarano.app.data.CommentManager;
import com.brarano.app.data.model.VideoComment;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.ui.event.CommentClickEvent;
import com.brarano.app.util.DateUtil;
import com.brarano.app.util.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.List;

public class VideoCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Key for every CommentManager lookup; it is fixed at construction.
     */
    private String videoId;

    public VideoCommentAdapter(String vid) {
        this.videoId = vid;
    }

    @Override
    public int getItemCount() {
        List<VideoComment> comments = CommentManager.getInstance().getComments(videoId);
        // A null list counts as no rows.
        return comments == null ? 0 : comments.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout root's layout_ attributes are not applied from the
        // RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493264, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holders, int position) {
        if (holders instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) holders;
            List<VideoComment> comments = CommentManager.getInstance().getComments(videoId);
            if (comments == null) {
                return;
            }
            final VideoComment comment = comments.get(position);
            if (comment == null) {
                return;
            }
            SimpleDateFormat formatTime = DateUtil.getFormat("MM.dd HH:mm");
            // createTime must hold a number string; other text makes parseLong throw
            // NumberFormatException. DateFormat.format takes the boxed Long as a Number of epoch
            // milliseconds.
            Long time = Long.parseLong(comment.getCreateTime());
            String format = formatTime.format(time);
            holder.tvTime.setText(format);
            holder.tvNickname.setText(comment.getAuthorName());
            holder.tvContent.setText(comment.getText());
            ImageLoader.getInstance().displayImage(holder.userHead, comment.getAuthorUrl());
            //可能没有回复内容
            if (StringUtils.isEmpty(comment.getTargetId())) {
                holder.sourceLayout.setVisibility(View.GONE);
            } else {
                holder.sourceLayout.setVisibility(View.VISIBLE);
                holder.tvSourceNickName.setText(comment.getTargetName());
                holder.tvSourceContent.setText(comment.getTargetText());
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // comment is final, so the listener keeps the comment bound at this moment.
                    CommentClickEvent event = new CommentClickEvent(comment.getId(), comment.getAuthorName());
                    EventBus.getDefault().post(event);
                }
            });
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView userHead;
        TextView tvNickname;
        TextView tvTime;
        TextView tvContent;
        TextView tvSourceNickName;
        TextView tvSourceContent;
        RelativeLayout sourceLayout;

        ViewHolder(View view){
            super(view);
            // Fills the fields through VideoCommentAdapter$ViewHolder_ViewBinding, so each field
            // must match an id there.
            ButterKnife.bind(this,view);
        }

    }

}
