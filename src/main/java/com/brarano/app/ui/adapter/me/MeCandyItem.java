/*
 * Candy row data with only a title; its type 4 makes MeAdapter build the candy holder.
 */
package com.brarano.app.ui.adapter.me;

public class MeCandyItem extends MeItem {

    private String title;

    public void setTitle(String str) {
        this.title = str;
    }

    public String getTitle() {
        return this.title;
    }

    @Override
    public int getItemType() {
        return 4;
    }
}
