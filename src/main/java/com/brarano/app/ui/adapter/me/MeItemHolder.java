/*
 * Draws a settings-style row on the Me page from a MeSettingItem. Item flags control the row
 * height and text size, the text colours, and whether the value text, the new badge, the arrow,
 * the divider and ivEm are shown. Every visual property is set in both branches, so a recycled row
 * never keeps state from the item it showed before.
 */
package com.brarano.app.ui.adapter.me;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarano.app.R;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.util.DensityUtils;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.util.StringUtils;

public class MeItemHolder extends MeViewHolder<MeSettingItem> {

    TextView tvTitle;
    ImageView ivIcon;
    TextView tvValue;
    ImageView ivArrow;
    ImageView ivNew;
    View vLine;

    View ivEm;

    public MeItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(MeSettingItem item, int position) {
        String title = "";
        String value = "";
        int icon = 0;
        boolean isSelected = false;
        boolean isLast = false;
        boolean isEnabled = false;
        boolean isVisible = false;
        boolean isNew = false;
        boolean isPinned = false;

        // The getters are mapped across: getSubtitle fills the title, getTitle fills the value,
        // getCount is the icon resource, and isExpanded drives the new badge. A null item leaves
        // everything false, empty or 0.
        if (item != null) {
            title = StringUtils.isEmpty(item.getSubtitle()) ? "" : item.getSubtitle();
            value = StringUtils.isEmpty(item.getTitle()) ? "" : item.getTitle();
            icon = item.getCount();
            isLast = item.isLast();
            isSelected = item.isSelected();
            isEnabled = item.isEnabled();
            isVisible = item.isVisible();
            isNew = item.isExpanded();
            isPinned = item.isPinned();
        }

        tvTitle.setText(title);
        // The title colour is the same on every bind, whatever the flags are.
        tvTitle.setTextColor(ResourceUtils.getColor2(R.color.text_gray8999B7));
        // isVisible picks the row size: true gives a 60dp row with 18dp title text, false gives a
        // 50dp row with 17dp text. The width is always MATCH_PARENT. New
        // RelativeLayout.LayoutParams replace the existing ones each time.
        if(isVisible) {
            itemView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dipToPx(60.0F)));
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0F);
        } else {
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0F);
            itemView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dipToPx(50.0F)));
        }
        tvValue.setText(value);
        ImageLoader.getInstance().loadIntoView(ivIcon, null, icon);
        // The new badge and the value text are mutually exclusive; using GONE rather than
        // INVISIBLE removes the hidden one from the layout.
        if (isNew) {
            ivNew.setVisibility(View.VISIBLE);
            tvValue.setVisibility(View.GONE);
        } else {
            ivNew.setVisibility(View.GONE);
            tvValue.setVisibility(View.VISIBLE);
        }
        // The last row hides its divider.
        if (isLast) {
            vLine.setVisibility(View.GONE);
        } else {
            vLine.setVisibility(View.VISIBLE);
        }
        // A selected item shows its value in the green colour; an unselected one uses the grey
        // colour.
        if (isSelected) {
            tvValue.setTextColor(ResourceUtils.getColor2(R.color.text_green84FF5F));
        } else {
            tvValue.setTextColor(ResourceUtils.getColor2(R.color.text_grayC2C4D8));
        }

        // The arrow is hidden when isEnabled is true and shown when it is false.
        if (isEnabled) {
            ivArrow.setVisibility(View.GONE);
        } else {
            ivArrow.setVisibility(View.VISIBLE);
        }
        // ivEm shows only for a pinned item.
        if (isPinned) {
            ivEm.setVisibility(View.VISIBLE);
        } else {
            ivEm.setVisibility(View.GONE);
        }
    }
}
