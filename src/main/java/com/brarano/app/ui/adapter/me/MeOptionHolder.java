/*
 * Draws one selectable option row: an icon, a title, a selected or unselected indicator, and a
 * divider that is hidden on the last row. All values come from a MeActionItem, and a null item
 * falls back to "", 0 and false.
 */
package com.brarano.app.ui.adapter.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarano.app.R;
import com.brarano.app.image.ImageLoader;

public class MeOptionHolder extends MeViewHolder<MeActionItem> {
    ImageView ivIcon;
    TextView tvTitle;
    ImageView ivOption;
    View vLine;

    public MeOptionHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(MeActionItem item, int position) {
        String title = "";
        int icon = 0;
        boolean isSelected = false;
        boolean isLast = false;
        if (item != null) {
            // A null title becomes "" so that the text of a recycled row is always replaced.
            title = item.getTitle() == null ? "" : item.getTitle();
            icon = item.getIconRes();
            isSelected = item.isChecked();
            isLast = item.isLast();
        }
        tvTitle.setText(title);
        ImageLoader.getInstance().loadIntoView(ivIcon, null, icon);

        // The indicator shows checked state only through which drawable is loaded: mine_selected
        // when checked, mine_unselected otherwise.
        if (isSelected) {
            ImageLoader.getInstance().loadIntoView(ivOption, null, R.drawable.mine_selected);
        } else {
            ImageLoader.getInstance().loadIntoView(ivOption, null, R.drawable.mine_unselected);
        }
        // Both branches set the divider's visibility, so a row that was once last gets its divider
        // back when reused lower in the list.
        if (isLast) {
            vLine.setVisibility(View.GONE);
        } else {
            vLine.setVisibility(View.VISIBLE);
        }

    }
}
