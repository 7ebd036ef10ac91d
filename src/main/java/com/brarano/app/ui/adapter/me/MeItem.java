package com.brarano.app.ui.adapter.me;

/**
 * Base row model; the subclass fixes the item type, and the divider is off unless set.
 */
public abstract class MeItem {
    protected abstract int getItemType();

    private int position;
    private boolean showDivider = false;

    public int getPosition() {
        return this.position;
    }

    /**
     * The last row of its group hides the line under it; no row is marked yet.
     */
    public boolean isLast() {
        return false;
    }

    public boolean isShowDivider() {
        return this.showDivider;
    }

    public void setPosition(int i) {
        this.position = i;
    }

    public void setShowDivider(boolean z) {
        this.showDivider = z;
    }
}
