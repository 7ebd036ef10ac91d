/*
 * Holds the close and OK button fields that its binding fills, and the close-click handler.
 */
package com.brarano.app.ui.dialog;

import android.widget.Button;
import android.widget.ImageButton;

public class VideoGameLogoutDialog$Builder {
    ImageButton ibClose;

    Button buttonOK;


    public void ibCloseOnClick() {
        throw null;
    }
}
