/*
 * Lists chat sessions from MessageManager and fetches the current list on every count and bind.
 * Each row shows the session's photo, its name with an optional flag, the last message text, a
 * formatted date and the unread count. A rich-level badge appears only when the signed-in user is
 * identity-verified with gender 0. Tapping a row marks the session read and then opens it through
 * Navigator.
 */
package com.brarano.app.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.brarano.app.core.MeowApp;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.MessageManager;
import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.logic.videogame.model.ChatSession;
import com.brarano.app.ui.Navigator;
import com.brarano.app.util.DateUtil;
import com.brarano.app.util.DensityUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Override
    public int getItemCount() {
        List<ChatSession> list = MessageManager.getInstance().getSessions();
        return list == null ? 0 : list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With a null parent the root's XML layout params are not applied to the inflated row.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131493184, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (!(viewHolder instanceof ViewHolder)) {
            return;
        }
        final ViewHolder holder = (ViewHolder) viewHolder;
        List<ChatSession> list = MessageManager.getInstance().getSessions();
        // Only a null list is checked here, so position must still be inside the list fetched at
        // this moment.
        if (list == null) {
            return;
        }

        final ChatSession session = list.get(position);
        if (session == null) {
            return;
        }

        ImageLoader.getInstance().displayDefaultImage(holder.header, session.getPhotoId());

        holder.tvTitle.setText(session.getName());
        // The flag is shown only for a nonzero flag resource when MeowApp.isSpecialUser is false
        // for the session's user. Otherwise the drawables are cleared, because a recycled row may
        // still carry a flag.
        if(session.getFlagResId() != 0 && !MeowApp.isSpecialUser(session.getUserId())) {
            Drawable flag = ContextCompat.getDrawable(MeowApp.getAppContext(), session.getFlagResId());
            flag.setBounds(0, 0, flag.getIntrinsicWidth(), flag.getIntrinsicHeight());
            holder.tvTitle.setCompoundDrawables(null, null, flag, null);
        }else{
            holder.tvTitle.setCompoundDrawables(null, null, null, null);
        }

        AnchorProfile self = VideoGameManager.getSingleton().getSelfUser();

        // A null self counts as unverified, and && short-circuits, so self.getGender() on the next
        // line is reached only when self is non-null.
        boolean isVerified = self != null ? self.isIdentityVerified() : false;
        if(isVerified && self.getGender() == 0){
            // Levels 1 and 2 each show their own badge; every other level hides it.
            int richLevel = UserProfileManager.getSingleton().getRichLevel(session.getUserId());
            if(richLevel == 1){
                holder.ivRichMan.setVisibility(View.VISIBLE);
                holder.ivRichMan.setImageResource(2131231986);
            }else if(richLevel == 2){
                holder.ivRichMan.setVisibility(View.VISIBLE);
                holder.ivRichMan.setImageResource(2131232087);
            }else{
                holder.ivRichMan.setVisibility(View.GONE);
            }
        }else{
            holder.ivRichMan.setVisibility(View.GONE);
        }

        holder.tvDesc.setText(session.getLastChatText());
        // Message type 11 gets a left icon with 8dp padding; other types clear the icon so a
        // recycled row loses it.
        if(session.getLastMsgType() == 11){
            Drawable localDrawable = ContextCompat.getDrawable(MeowApp.getInstance(), 2131231890);
            localDrawable.setBounds(0, 0, localDrawable.getIntrinsicWidth(), localDrawable.getIntrinsicHeight());
            holder.tvDesc.setCompoundDrawables(localDrawable, null, null, null);
            holder.tvDesc.setCompoundDrawablePadding(DensityUtils.dpToPx(8.0F));
        }else{
            holder.tvDesc.setCompoundDrawables(null, null, null, null);
        }

        // getDate must hold a decimal number; Long.parseLong throws NumberFormatException on null,
        // empty or non-numeric text.
        String date = DateUtil.formatTimestamp(Long.parseLong(session.getDate()));
        holder.tvDate.setText(date);

        // A count of zero or less hides the badge; a count of 3 shows "3".
        if(session.getUnreadNumber() > 0){
            holder.tvUnReadCount.setVisibility(View.VISIBLE);
            holder.tvUnReadCount.setText("" + session.getUnreadNumber());
        }else{
            holder.tvUnReadCount.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The session captured at the last bind is marked read before Navigator opens it.
                MessageManager.getInstance().markAsRead(session);
                Navigator.openSession(session);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView header;

        TextView tvTitle;

        TextView tvDesc;

        TextView tvDate;

        TextView tvUnReadCount;

        ImageView ivRichMan;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
