package com.brarano.app.ui.adapter.me;

/**
 * Item type 7, the image banner row, built as MeImageHolder by the adapter.
 */
public class MeSpacerItem extends MeItem {

    @Override
    public int getItemType() {
        // Type 7 selects MeImageHolder in the adapter; it must stay distinct from types 5 and 6.
        return 7;
    }
}
