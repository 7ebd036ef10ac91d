/*
 * Holds the close button, label and OK button fields that its binding fills, plus the close
 * handler.
 */
package com.brarano.app.ui.dialog;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

public class VideoGameAddTimeDialog$Builder {
    ImageButton ibClose;

    TextView txtLabel;

    Button buttonOK;


    public void ibCloseOnClick() {
        throw null;
    }
}
