/*
 * Setting row data with a title, subtitle, count and five boolean flags, each stored and returned
 * unchanged. Its type 0 has no case in MeAdapter, so these rows use the default layout and the
 * plain item holder.
 */
package com.brarano.app.ui.adapter.me;

public class MeSettingItem extends MeItem {
    private String title;
    /**
     * Count starts at 0 and subtitle at null until they are set.
     */
    private int count;
    private String subtitle;

    /**
     * All five flags default to false, so a row is not visible, enabled, selected, pinned or
     * expanded until a setter says so.
     */
    private boolean visible;
    private boolean enabled;
    private boolean selected;
    private boolean pinned;
    private boolean expanded;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCount(int i) {
        this.count = i;
    }

    public void setEnabled(boolean z) {
        this.enabled = z;
    }

    public String getTitle() {
        return this.title;
    }

    public int getCount() {
        return this.count;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public boolean isPinned() {
        return this.pinned;
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public void setSubtitle(String str) {
        this.subtitle = str;
    }

    public void setSelected(boolean z) {
        this.selected = z;
    }

    public void setPinned(boolean z) {
        this.pinned = z;
    }

    public void setExpanded(boolean z) {
        this.expanded = z;
    }

    public void setVisible(boolean z) {
        this.visible = z;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
