/*
 * Shows received gifts as square cells, each with a gift image and a count. setGifts swaps in a
 * new list and refreshes every row, and getItemCount and onBindViewHolder both read that list,
 * treating null as empty.
 */
package com.brarano.app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.brarano.app.core.MeowApp;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.model.GiftInfo;
import com.brarano.app.util.DensityUtils;

import java.util.ArrayList;

public class RecvGiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<GiftInfo> gifts;

    public void setGifts(ArrayList<GiftInfo> gifts) {
        this.gifts = gifts;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The view is inflated with no parent, so the layout's own root params are dropped, and
        // the square params set below take their place.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131493225, null);
        // three square cells per screen width
        int width = DensityUtils.getScreenWidth(MeowApp.getInstance()) / 3;
        // Integer division: a 1080-pixel-wide screen gives 360 by 360 cells, and a 1081-pixel
        // screen still gives 360.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
        view.setLayoutParams(params);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            // A null list or a null entry returns early, so the recycled holder keeps whatever it
            // showed last.
            if (gifts == null) {
                return;
            }
            GiftInfo gift = gifts.get(position);
            if (gift == null) {
                return;
            }
            holder.tvCount.setText(gift.sum);
            ImageLoader.getInstance().loadIntoView(holder.ivGift, gift.imageUrl, 0);
        }
    }

    @Override
    public int getItemCount() {
        return gifts == null ? 0 : gifts.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivGift;
        TextView tvCount;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
