/*
 * Header-row tap callbacks for settings, avatar and name, passed to header holders.
 */
package com.brarano.app.ui.adapter.me;

public interface HeaderListener {
    public void onSettingsClick();

    public void onAvatarClick();

    public void onNameClick();
}
