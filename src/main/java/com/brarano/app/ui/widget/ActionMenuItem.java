package com.brarano.app.ui.widget;

import android.graphics.drawable.Drawable;

/**
 * One entry of an {@link ActionMenu}: the key reported back on click, a title and an optional icon.
 */
public class ActionMenuItem {

    private final int key;
    private final String title;
    /**
     * The icon is read only in ActionMenu.addItem, so setIcon after adding does not change the
     * item already shown.
     */
    private Drawable icon;

    public ActionMenuItem(int key, String title, Drawable icon) {
        this.key = key;
        this.title = title;
        this.icon = icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    int getKey() {
        return key;
    }

    String getTitle() {
        return title;
    }

    Drawable getIcon() {
        return icon;
    }
}
