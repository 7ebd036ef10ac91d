/*
 * Shows the blacklist held by BlackListManager as a RecyclerView list, each row with an avatar, a
 * nickname and a remove button. The adapter keeps no copy of the data: getItemCount and
 * onBindViewHolder read the manager's current list on every call, so the row count and the bound
 * rows follow whatever that list holds at that moment. Pressing remove passes the row user's id to
 * the manager's removeFromBlackList.
 */
package com.brarano.app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarano.app.R;
import com.brarano.app.core.MeowApp;
import com.brarano.app.data.BlackListManager;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.ui.widget.CCCircleImageView;
import com.brarano.app.util.DensityUtils;

import java.util.ArrayList;

/**
 * 黑名单
 *
 */
public class BlackListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Override
    public int getItemCount() {
        // A null list from the manager counts as zero rows rather than an error.
        ArrayList<AnchorProfile> list = BlackListManager.getInstance().getBlackList();
        if (list == null) return 0;
        else return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(MeowApp.getInstance()).inflate(2131492967, null);
        // Rows get explicit layout params: full parent width and a fixed height of 60 dp,
        // converted to pixels by DensityUtils, so every row is the same height.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(60.0F));
        view.setLayoutParams(layoutParams);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final ArrayList<AnchorProfile> list = BlackListManager.getInstance().getBlackList();
        // With a null or empty list the row is left unbound. Otherwise the position is used
        // directly as the list index.
        if (list == null || list.size()==0) return;
        final AnchorProfile anchorProfile = list.get(i);
        ViewHolder holder = (ViewHolder)viewHolder;
        ImageLoader.getInstance().displayDefaultImage(holder.ivHeader,anchorProfile.getHeadImg());
        holder.tvName.setText(anchorProfile.getNickName());
        // Each bind replaces the listener, so a click always refers to the profile most recently
        // bound to this holder.
        holder.btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BlackListManager.getInstance().removeFromBlackList(anchorProfile.getUId());
            }
        });
    }

    /**
     * The three view fields are filled by ButterKnife.bind, through
     * BlackListAdapter$ViewHolder_ViewBinding, when the holder is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cmoment_item_head) CCCircleImageView ivHeader;
        @BindView(R.id.cmoment_item_name) TextView tvName;
        @BindView(R.id.cmoment_item_del) TextView btnRemove;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
