/*
 * Shows one notification message: the sender's name and avatar, the content and the date. A type 5
 * message with a thumbnail also shows the image, and its date moves to a second view.
 * NotifyMsgAdapter calls setLastItem after each bind to hide the separator on the final row. A tap
 * on the avatar opens the sender's profile, and a tap on the row follows the message's jump target
 * if it has one.
 */
package com.brarano.app.ui.adapter.notify;

import android.view.View;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.brarano.app.data.message.ChatMessage;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.adapter.base.BaseViewHolder;
import com.brarano.app.ui.widget.CCCircleImageView;
import com.brarano.app.util.DateUtil;
import com.brarano.app.util.StringUtils;

public class NotifyMsgHolder extends BaseViewHolder<ChatMessage> {

    CCCircleImageView header;
    TextView tvTitle;
    TextView tvDesc;
    TextView tvDate;
    TextView tvDate2;
    RoundedImageView ivImage;
    View vLine;

    public NotifyMsgHolder(View itemView) {
        super(itemView);
        setContentView(itemView);
    }

    public void setLastItem(boolean lastItem) {
        vLine.setVisibility(lastItem ? View.GONE : View.VISIBLE);
    }

    @Override
    public void bindData(final ChatMessage message, int position) {
        tvDesc.setText(message.getContent());
        // The sender is read with no null check, so every message shown here needs one.
        tvTitle.setText(message.getSender().nickname);
        tvDate.setText(DateUtil.formatDate(message.getMsgTime(), "yy/MM/dd"));
        ImageLoader.getInstance().displayImage(header, message.getSender().avatarId);

        // Holders are reused, so the image and date views are reset here before type 5 changes
        // them, and a recycled holder keeps nothing from an earlier row.
        ivImage.setVisibility(View.GONE);
        tvDate.setVisibility(View.VISIBLE);
        tvDate2.setVisibility(View.GONE);
        // A type 5 message without a thumbnail keeps the reset state: no image, and the date in
        // tvDate.
        if (message.getType() == 5) {
            if (StringUtils.isEmpty(message.getThumbnailUrl())) {
                ivImage.setVisibility(View.GONE);
            } else {
                ivImage.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(ivImage, message.getThumbnailUrl());
                tvDate.setVisibility(View.GONE);
                tvDate2.setVisibility(View.VISIBLE);
                tvDate2.setText(DateUtil.formatDate(message.getMsgTime(), "yy/MM/dd"));
            }
        }

        // Listeners are set again on each bind, so the closures capture this row's message and not
        // one from an earlier row.
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openUserProfile(message.getSender().userId);
            }
        });
        getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without an attachment or a jump target, a tap on the row does nothing.
                if (message.getAttach() != null && message.getAttach().jumpui != null)
                    Navigator.openJumpUi(message.getAttach().jumpui);
            }
        });
    }
}
