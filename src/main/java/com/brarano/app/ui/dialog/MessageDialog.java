/*
 * A Builder creates the AlertDialog subclass up front, and each setter writes straight into that
 * instance, so build() hands back the same dialog every time rather than making a new one.
 */
package com.brarano.app.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Title, message and up to two buttons; the button listeners dismiss it themselves.
 */
public class MessageDialog extends AlertDialog {

    protected MessageDialog(Context context) {
        super(context);
    }

    public static class Builder {
        /**
         * This is created in the Builder constructor, so setters called after build() still change
         * the dialog that was returned.
         */
        private final MessageDialog dialog;

        public Builder(Context context) {
            dialog = new MessageDialog(context);
        }

        public Builder setTitleRes(int titleRes) {
            dialog.setTitle(titleRes);
            return this;
        }

        public Builder setMessage(String message) {
            dialog.setMessage(message);
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            // The dialog has one positive button slot, so calling this again with new text and a
            // new listener replaces the earlier button.
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, text, listener);
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, text, listener);
            return this;
        }

        public MessageDialog build() {
            return dialog;
        }
    }
}
