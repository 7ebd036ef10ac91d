/*
 * Fills a title row with a name, a detail line and an icon. Empty or null strings from the
 * MeTitleItem show as "", and a null item shows empty text with 0 as the icon argument.
 */
package com.brarano.app.ui.adapter.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarano.app.image.ImageLoader;
import com.brarano.app.util.StringUtils;

class MeTitleHolder extends MeViewHolder<MeTitleItem> {

    ImageView ivIcon;
    TextView tvTitle;
    TextView tvContent;

    public MeTitleHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(MeTitleItem item, int position) {
        int accountId = 0;
        String name = "";
        String detail = "";
        if (item != null) {
            name = StringUtils.isEmpty(item.getName()) ? "" : item.getName();
            detail = StringUtils.isEmpty(item.getDetail()) ? "" : item.getDetail();
            // The int from getCount, stored as accountId, is passed as the last argument of
            // loadIntoView, the same argument other holders use for drawable resources.
            accountId = item.getCount();

        }
        tvTitle.setText(name);
        tvContent.setText(detail);
        ImageLoader.getInstance().loadIntoView(ivIcon, null, accountId);

    }
}
