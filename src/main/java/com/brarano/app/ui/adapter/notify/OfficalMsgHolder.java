/*
 * Shows an official message as its content text and thumbnail image. The adapter hides the
 * separator on the last row, and a tap on the row follows the message's jump target.
 */
package com.brarano.app.ui.adapter.notify;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarano.app.data.message.ChatMessage;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.adapter.base.BaseViewHolder;

public class OfficalMsgHolder extends BaseViewHolder<ChatMessage> {

    ImageView ivImg;
    TextView tvDesc;
    View vLine;

    public OfficalMsgHolder(View itemView) {
        super(itemView);
        setContentView(itemView);
    }

    public void setLastItem(boolean lastItem) {
        vLine.setVisibility(lastItem ? View.GONE : View.VISIBLE);
    }

    @Override
    public void bindData(final ChatMessage message, int position) {
        tvDesc.setText(message.getContent());
        // The thumbnail URL goes to the loader as given, with no empty check.
        ImageLoader.getInstance().displayImage(ivImg, message.getThumbnailUrl());

        // Set again on every bind so the tap uses this row's message; with no attachment or jump
        // target it does nothing.
        getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (message.getAttach() != null && message.getAttach().jumpui != null)
                    Navigator.openJumpUi(message.getAttach().jumpui);
            }
        });
    }
}
