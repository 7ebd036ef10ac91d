/*
 * Shows the short-video list held by the DynamicManager singleton as fixed-height cards with a
 * background, sender avatar and name, and like, comment and share counts. The adapter keeps no
 * list of its own: getItemCount and onBindViewHolder each read getDynamicList again. Like state
 * and counts come from CommentManager keyed by the video id. A tap on like toggles it, taps on
 * comment and on the background open screens through Navigator, and share passes a profile built
 * from the sender to DataManager together with the adapter's activity.
 */
package com.brarano.app.ui.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.github.mmin18.widget.RealtimeBlurView;
import com.brarano.app.core.MeowApp;
import com.brarano.app.data.CommentManager;
import com.brarano.app.data.share.DataManager;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.DynamicManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.logic.videogame.model.ShortVideo;
import com.brarano.app.ui.Navigator;
import com.brarano.app.util.DensityUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class DynamicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used only as the first argument of DataManager.share; inflation and drawables use the
     * application instance instead.
     */
    public Activity activity;

    /**
     * Its fields are set by ButterKnife.bind through DynamicAdapter$ViewHolder_ViewBinding, so
     * they are usable as soon as the constructor returns.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout bottomLayout;

        ImageView ivBg;

        CircleImageView ivHeader;

        RealtimeBlurView ivMask;

        TextView tvComment;

        TextView tvLike;

        TextView tvNickname;

        TextView tvShare;

        TextView tvTime;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public DynamicAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        List<ShortVideo> dynamics = DynamicManager.getSingleton().getDynamicList();
        // A null list counts as empty, so the list shows no rows instead of failing.
        return dynamics == null ? 0 : dynamics.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with no parent, so the layout's root params are not applied; the next line sets
        // width to match parent (-1) and height to 260 dp converted to pixels.
        View inflate = LayoutInflater.from(MeowApp.getInstance()).inflate(2131493049, null);
        inflate.setLayoutParams(new RelativeLayout.LayoutParams(-1, DensityUtils.dp2px(260.0f)));
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        ViewHolder viewHolder = (ViewHolder) holder;
        List<ShortVideo> dynamics = DynamicManager.getSingleton().getDynamicList();
        // A row is bound only when the list is present and its item at i is non-null; otherwise
        // the holder's views are left as they were.
        if (dynamics != null) {
            final ShortVideo shortVideo = dynamics.get(i);
            if (shortVideo != null) {
                ImageLoader.getInstance().displayImage(viewHolder.ivBg, shortVideo.getThumbUrl());
                ImageLoader.getInstance().displayImage(viewHolder.ivHeader, shortVideo.getSender().getHeaderUrl());
                viewHolder.tvNickname.setText(shortVideo.getSender().getNickName());
                // The like icon is one of two drawables chosen by whether the id is liked;
                // setCompoundDrawables uses explicit bounds, so they are set to the drawable's
                // intrinsic size first.
                if (CommentManager.getInstance().isLiked(shortVideo.id)) {
                    Drawable drawable = ContextCompat.getDrawable(MeowApp.getInstance(), 2131231197);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    viewHolder.tvLike.setCompoundDrawables(drawable, null, null, null);
                } else {
                    Drawable drawable = ContextCompat.getDrawable(MeowApp.getInstance(), 2131231196);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    viewHolder.tvLike.setCompoundDrawables(drawable, null, null, null);
                }
                viewHolder.tvLike.setText(CommentManager.getInstance().getLikeCount(shortVideo.id));
                viewHolder.tvComment.setText(CommentManager.getInstance().getCommentCount(shortVideo.id));
                viewHolder.tvShare.setText(CommentManager.getInstance().getShareCount(shortVideo.id));
                // Toggles like in CommentManager based on the current liked state; the listener
                // itself does not touch the icon or count views.
                viewHolder.tvLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (shortVideo != null) {
                            if (!CommentManager.getInstance().isLiked(shortVideo.id)) {
                                CommentManager.getInstance().like(shortVideo.id);
                            } else {
                                CommentManager.getInstance().cancelLike(shortVideo.id);
                            }
                        }
                    }
                });
                viewHolder.tvComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens comments for this video with the sender's uid as well as the video
                        // id.
                        Navigator.showComments(shortVideo.getSender().getUid(), shortVideo.id);
                    }
                });
                viewHolder.tvShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (shortVideo != null) {
                            // Share builds a fresh AnchorProfile carrying only the sender's uid
                            // and nickname, and passes null as the third argument.
                            AnchorProfile anchorProfile = new AnchorProfile();
                            anchorProfile.setUId(shortVideo.getSender().getUid());
                            anchorProfile.setNickName(shortVideo.getSender().getNickName());
                            DataManager.getInstance().share(DynamicAdapter.this.activity, anchorProfile, null);
                        }
                    }
                });
                viewHolder.ivBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the dynamic at the position this row had when it was bound, since
                        // i is captured at bind time.
                        Navigator.showDynamic(i);
                    }
                });
            }
        }
    }
}
