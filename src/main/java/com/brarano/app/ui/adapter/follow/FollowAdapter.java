/*
 * Supplies the follow list's rows from FriendInfo items. Every position, whatever its index,
 * inflates R.layout.item_follow and wraps it in a FollowHolder, so the list has only one row type.
 */
package com.brarano.app.ui.adapter.follow;

import android.view.View;

import com.brarano.app.R;
import com.brarano.app.data.model.FriendInfo;
import com.brarano.app.ui.adapter.base.BaseRecyclerAdapter;

public class FollowAdapter extends BaseRecyclerAdapter<FriendInfo, FollowHolder> {
    @Override
    protected FollowHolder createViewHolder(View itemView, int index) {
        return new FollowHolder(itemView);
    }

    @Override
    protected int getItemLayoutId(int index) {
        return R.layout.item_follow;
    }

}
