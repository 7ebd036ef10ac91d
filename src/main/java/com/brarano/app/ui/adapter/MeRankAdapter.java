/*
 * Shows a ranking in a RecyclerView and reads the entries from RankDataManager on every call
 * instead of keeping a copy. rankType chooses both the list (the anchor or the rich ranking for
 * rankId) and the row kind. Type 0 builds ViewHolder rows with age, gender and flag plus a call
 * button. Every other type builds RichViewHolder rows with a diamond count plus a chat button.
 * Binding fills a row by position, marks the first three ranks with images and shows the number
 * for the rest. Because the list is fetched again each time, both the count and the rows follow
 * whatever RankDataManager currently holds.
 */
package com.brarano.app.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.brarano.app.core.MeowApp;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.RankDataManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.ui.Navigator;
import com.brarano.app.util.DensityUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class MeRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Fixed at construction: 0 and 1 each select a list in getRankList, and only 0 selects
     * ViewHolder rows in onCreateViewHolder.
     */
    private int rankType;
    /**
     * Passed unchanged to RankDataManager to choose which ranking is fetched.
     */
    private int rankId;

    public MeRankAdapter(int type, int rankId) {
        this.rankType = type;
        this.rankId = rankId;
    }

    // Type 0 lists anchors, type 1 lists rich users; any other type has no list.
    private ArrayList<AnchorProfile> getRankList() {
        ArrayList<AnchorProfile> list = null;
        if (rankType == 0) {
            list = RankDataManager.getSingleton().getAnchorRankList(rankId);
        } else if(rankType == 1){
            list = RankDataManager.getSingleton().getRichRankList(rankId);
        }
        return list;
    }

    @Override
    public int getItemCount() {
        // A null list, as with a rankType other than 0 or 1, counts as zero rows, so nothing is
        // bound.
        ArrayList<AnchorProfile> list = getRankList();
        return list != null ? list.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder;

        if(rankType == 0){
            // Inflating with a null parent drops the root's XML layout params, so explicit
            // full-width params with a 60dp height are set next.
            View view = LayoutInflater.from(MeowApp.getInstance()).inflate(2131493181, null, false);
            view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(60.0F)));
            viewHolder = new ViewHolder(view);
        }else{
            View view = LayoutInflater.from(MeowApp.getInstance()).inflate(2131493182, null, false);
            view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(60.0F)));
            viewHolder = new RichViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // The holder's class, chosen from rankType in onCreateViewHolder, decides which fields are
        // filled.
        if (viewHolder instanceof ViewHolder) {
            final ViewHolder holder = (ViewHolder) viewHolder;
            // The list is fetched again instead of cached, so it must still have at least position
            // + 1 entries, or list.get throws.
            ArrayList<AnchorProfile> list = getRankList();
            if(list == null || list.size() == 0){
                return;
            }

            final AnchorProfile user = list.get(position);
            // A null entry returns early and leaves the recycled row showing its previous
            // contents.
            if(user == null){
                return;
            }

            ImageLoader.getInstance().displayDefaultImage(holder.ivHeader, user.getHeadImg());
            holder.tvNickname.setText(user.getNickName());

            int flagId = user.getCountryFlagRes();
            ImageLoader.getInstance().loadIntoView(holder.ivFlag, null, flagId);

            // Concatenating with an empty string turns the int into text; passing the int to
            // setText would make it be read as a resource id.
            holder.tvAge.setText("" + user.getAge());
            // Gender 0 and 1 each set a right-side icon and a background. setBounds is required
            // because setCompoundDrawables draws nothing for a drawable without bounds. Any other
            // gender keeps the icon and background the recycled row already had.
            if (user.getGender() == 0) {
                Drawable female = ContextCompat.getDrawable(MeowApp.getInstance(), 2131231922);
                female.setBounds(0, 0, female.getIntrinsicWidth(), female.getIntrinsicHeight());
                holder.tvAge.setCompoundDrawables(null, null, female, null);
                holder.tvAge.setBackgroundResource(2131230928);
            }else if (user.getGender() == 1) {
                Drawable male = ContextCompat.getDrawable(MeowApp.getInstance(), 2131231920);
                male.setBounds(0, 0, male.getIntrinsicWidth(), male.getIntrinsicHeight());
                holder.tvAge.setCompoundDrawables(null, null, male, null);
                holder.tvAge.setBackgroundResource(2131230927);
            }

            // position is zero-based, so position 0 is rank 1. Ranks 1 to 3 hide the text and show
            // one of three images. From rank 4 on, the image is hidden and the number shown, so
            // position 5 shows 6. Each branch sets both views' visibility because rows are
            // recycled across ranks.
            int number = position + 1;
            if(number == 1){
                holder.tvRankNumber.setVisibility(View.GONE);
                holder.ivRankNumber.setVisibility(View.VISIBLE);
                holder.ivRankNumber.setImageResource(2131232038);
            }else if(number == 2){
                holder.tvRankNumber.setVisibility(View.GONE);
                holder.ivRankNumber.setVisibility(View.VISIBLE);
                holder.ivRankNumber.setImageResource(2131232039);
            }else if(number == 3){
                holder.tvRankNumber.setVisibility(View.GONE);
                holder.ivRankNumber.setVisibility(View.VISIBLE);
                holder.ivRankNumber.setImageResource(2131232040);
            }else{
                holder.ivRankNumber.setVisibility(View.GONE);
                holder.tvRankNumber.setVisibility(View.VISIBLE);
                holder.tvRankNumber.setText("" + number);
            }

            // The listener captures this bind's user, and rebinding replaces it, so a recycled row
            // calls the user it now shows.
            holder.btnCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.startCall(user.getUId());
                }
            });

        } else if(viewHolder instanceof RichViewHolder){

            // Same steps as the ViewHolder branch, with the diamond count in place of age, gender
            // and flag, and opening a chat instead of a call.
            final RichViewHolder holder = (RichViewHolder) viewHolder;
            ArrayList<AnchorProfile> list = getRankList();
            if(list == null || list.size() == 0){
                return;
            }

            final AnchorProfile user = list.get(position);
            if(user == null){
                return;
            }

            ImageLoader.getInstance().displayDefaultImage(holder.ivHeader, user.getHeadImg());
            holder.tvNickname.setText(user.getNickName());
            holder.tvDiamond.setText("" + user.getDiamond());

            int number = position + 1;
            if(number == 1){
                holder.tvRankNumber.setVisibility(View.GONE);
                holder.ivRankNumber.setVisibility(View.VISIBLE);
                holder.ivRankNumber.setImageResource(2131232038);
            }else if(number == 2){
                holder.tvRankNumber.setVisibility(View.GONE);
                holder.ivRankNumber.setVisibility(View.VISIBLE);
                holder.ivRankNumber.setImageResource(2131232039);
            }else if(number == 3){
                holder.tvRankNumber.setVisibility(View.GONE);
                holder.ivRankNumber.setVisibility(View.VISIBLE);
                holder.ivRankNumber.setImageResource(2131232040);
            }else{
                holder.ivRankNumber.setVisibility(View.GONE);
                holder.tvRankNumber.setVisibility(View.VISIBLE);
                holder.tvRankNumber.setText("" + number);
            }

            holder.btnChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.openChat(user.getUId());
                }
            });
        }
    }

    /**
     * A non-static inner class, unlike ViewHolder, so each instance keeps a reference to its
     * adapter. ButterKnife.bind locates MeRankAdapter$RichViewHolder_ViewBinding by this class's
     * name and fills the six fields below, which stay null until then.
     */
    class RichViewHolder extends RecyclerView.ViewHolder {

        RichViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        ImageView ivRankNumber;

        TextView tvRankNumber;

        CircleImageView ivHeader;

        TextView tvNickname;

        TextView tvDiamond;

        TextView btnChat;
    }

    /**
     * Its seven fields are filled by ButterKnife.bind through
     * MeRankAdapter$ViewHolder_ViewBinding, which needs every one of those views in the inflated
     * layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        ImageView ivRankNumber;

        TextView tvRankNumber;

        CircleImageView ivHeader;

        TextView tvNickname;

        TextView tvAge;

        ImageView ivFlag;

        TextView btnCall;
    }
}
