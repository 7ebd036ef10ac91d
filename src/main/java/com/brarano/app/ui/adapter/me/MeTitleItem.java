/*
 * Title row data: type 3 makes MeAdapter build a title holder with no listener, and name and count
 * are stored as set.
 */
package com.brarano.app.ui.adapter.me;

public class MeTitleItem extends MeItem {
    private String name;
    private String detail;
    private int count;

    public void setName(String str) {
        this.name = str;
    }

    public void setCount(int i) {
        this.count = i;
    }

    public String getDetail() {
        return this.detail;
    }

    public int getCount() {
        return this.count;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public int getItemType() {
        return 3;
    }
}
