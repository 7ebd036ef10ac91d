package com.brarano.app.ui.adapter.me;

/**
 * Item type 5, an option row with an on/off marker, built as MeOptionHolder by the adapter.
 */
public class MeActionItem extends MeItem {

    private int iconRes;
    private String title;
    private boolean checked;

    public void setIcon(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getIconRes() {
        return this.iconRes;
    }

    public void setName(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isChecked() {
        return this.checked;
    }

    @Override
    public int getItemType() {
        // Must match the type the adapter maps to MeOptionHolder, or the row gets the wrong
        // holder.
        return 5;
    }
}
