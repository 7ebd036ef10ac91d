/*
 * Holds the OK button field that its binding sets and clears.
 */
package com.brarano.app.ui.dialog;

import android.widget.Button;

public class VideoGameInfoDialog$Builder {
    Button buttonOK;
}
