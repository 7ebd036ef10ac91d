/*
 * Shows one purchase type row with a name, a logo image and a selection checkbox; the adapter sets
 * the checkbox separately from bindData.
 */
package com.brarano.app.ui.video.purchase;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarano.app.image.ImageLoader;
import com.brarano.app.ui.adapter.base.BaseViewHolder;

public class PurchaseTypeItemHolder extends BaseViewHolder<PurchaseTypeItem> {
    /**
     * These fields are package-private so PurchaseTypeItemHolder_ViewBinding can assign them, and
     * they stay null until that binding runs.
     */
    CheckBox cbSelected;
    ImageView ivIcon;
    TextView tvTitle;
    public PurchaseTypeItemHolder(View itemView) {
        super(itemView);
        setContentView(itemView);
    }

    public void setSelectedState(boolean selected) {
        cbSelected.setChecked(selected);
    }

    @Override
    public void bindData(PurchaseTypeItem purchaseTypeItem, int position) {
        // A null or empty name is shown as an empty string.
        String title = "";
        if (!TextUtils.isEmpty(purchaseTypeItem.getName())) {
            title = purchaseTypeItem.getName();
        }
        tvTitle.setText(title);
        ImageLoader.getInstance().displayImage(ivIcon, purchaseTypeItem.getLogo());
    }
}
