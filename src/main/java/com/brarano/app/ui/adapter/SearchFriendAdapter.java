/*
 * Lists friends found by a search. setFriends replaces the list and rebinds all rows. Each bind
 * fills the name and avatar, picks a status icon and a call icon from orderStatus, and wires two
 * clicks: the row navigates to "scan" with the friend's uid, and the unfollow button removes the
 * contact through ContactManager and closes the row's slide layout.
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

import com.brarano.app.data.ContactManager;
import com.brarano.app.data.model.FriendInfo;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.widget.CCCircleImageView;
import com.brarano.app.ui.widget.SlideLayout;
import com.brarano.app.util.ResourceUtils;

import java.util.List;

public class SearchFriendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<FriendInfo> friends;

    public void setFriends(List<FriendInfo> friends) {
        this.friends = friends;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The view is inflated with a null parent, so the root's layout params from the XML are
        // dropped.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131493097, null);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ItemViewHolder) {
            final ItemViewHolder holder = (ItemViewHolder) viewHolder;
            // A null or empty list, or a null entry below, returns early and leaves the recycled
            // row with its previous content.
            if (friends == null || friends.size() == 0) {
                return;
            }
            final FriendInfo friend = friends.get(position);
            if (friend == null) {
                return;
            }
            holder.tvName.setText(friend.nickName);
            ImageLoader.getInstance().displayImage(holder.ivHeader, friend.headerUrl);
            // orderStatus is compared as a string: "0" and "1" share one drawable, "2" has its
            // own, and anything else, null included, falls to the third.
            if ("0".equals(friend.orderStatus) || "1".equals(friend.orderStatus)) {
                holder.ivStatus.setImageDrawable(ResourceUtils.getDrawable(2131231147));
            } else if ("2".equals(friend.orderStatus)) {
                holder.ivStatus.setImageDrawable(ResourceUtils.getDrawable(2131231145));
            } else {
                holder.ivStatus.setImageDrawable(ResourceUtils.getDrawable(2131231146));
            }
            // Both views are reset to invisible on every bind, whatever icon was picked above.
            holder.ivStatus.setVisibility(View.INVISIBLE);
            holder.checkBox.setVisibility(View.INVISIBLE);
            // Only "1" gets the second call icon; null and every other value get the first.
            if (!"1".equals(friend.orderStatus)) {
                holder.ibCall.setImageResource(2131231142);
            } else {
                holder.ibCall.setImageResource(2131231143);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.navigate("scan", friend.uid);
                }
            });
            // The listeners capture this bind's friend, so a recycled holder is re-wired on each
            // bind. This click does not change the adapter's own list.
            holder.btnUnfollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ContactManager.getSingleton().removeContact(friend.uid);
                    holder.slidLayout.close();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return friends == null ? 0 : friends.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        CCCircleImageView ivHeader;
        ImageView ivStatus;
        TextView tvName;
        ImageView ibCall;
        TextView btnUnfollow;
        SlideLayout slidLayout;
        CheckBox checkBox;

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
