/*
 * Shows one FriendInfo as a follow-list row, with an avatar loaded from headerUrl and the nickname
 * as text. The view fields are package-private and are filled by FollowHolder_ViewBinding, so they
 * must be bound before bindData runs. vLine and ivCall are held here but bindData leaves them as
 * they are.
 */
package com.brarano.app.ui.adapter.follow;

import android.view.View;
import android.widget.TextView;

import com.brarano.app.data.model.FriendInfo;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.ui.adapter.base.BaseViewHolder;
import com.brarano.app.ui.widget.rclayout.RCImageView;
import android.widget.ImageView;

public class FollowHolder extends BaseViewHolder<FriendInfo> {
    View vLine;
    RCImageView ivHeader;
    TextView tvName;
    ImageView ivCall;

    public FollowHolder(View itemView) {
        super(itemView);
        setContentView(itemView);

    }

    @Override
    public void bindData(FriendInfo item, int position) {
        // A null item or a null nickName leaves the name as "", and a null item also sends a null
        // URL to the image loader, so a recycled row always gets both values replaced.
        String name = "";
        String headerUrl = null;
        if (item != null) {
            if (item.nickName != null) {
                name = item.nickName;
            }
            headerUrl = item.headerUrl;
        }
        ImageLoader.getInstance().displayImage(ivHeader, headerUrl);
        tvName.setText(name);

    }
}
