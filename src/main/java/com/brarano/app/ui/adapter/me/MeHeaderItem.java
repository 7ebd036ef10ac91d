/*
 * Header row data for MeAdapter: type 1 makes it build the header holder wired to HeaderListener.
 * Strings stay null and numbers stay 0 until their setters run.
 */
package com.brarano.app.ui.adapter.me;

public class MeHeaderItem extends MeItem {
    private String title;
    private String subtitle;
    private String icon;
    /**
     * Status, level and count are stored exactly as given, with no range checks.
     */
    private int status;

    private int level;
    private int count;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setCount(int i) {
        this.count = i;
    }


    public void setLevel(int i) {
        this.level = i;
    }

    public int getCount() {
        return this.count;
    }

    public int getLevel() {
        return this.level;
    }

    public String getTitle() {
        return this.title;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getStatus() {
        return this.status;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
