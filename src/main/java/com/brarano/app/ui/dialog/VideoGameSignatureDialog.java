/*
 * Lets the user edit a signature in a full-width dialog anchored to the top of the screen. Builder
 * inflates and binds the layout on construction, and bindSignature pre-fills the text from an
 * AnchorProfile. setResultListener makes the OK button dismiss the dialog and hand the entered
 * text to a DialogCallback2 under the key "input".
 */
package com.brarano.app.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.brarano.app.logic.videogame.model.AnchorProfile;

public class VideoGameSignatureDialog extends FullscreenDialog {


    public VideoGameSignatureDialog(Context context, int themeResId) {
        super(context, themeResId);
        hideSystemUi();
    }

    private void hideSystemUi() {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Top gravity holds the content-height window against the upper edge instead of centring
        // it.
        lp.gravity = Gravity.TOP;
        window.setAttributes(lp);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Any exception from showing is swallowed without logging, so a failed show leaves the dialog
     * hidden with no sign of why.
     */
    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
        }

    }


    public static class Builder {
        EditText et;
        ImageView buttonOK;

        private VideoGameSignatureDialog dialog;

        private DialogCallback2 resultListener;

        private int layoutResId;

        private View contentView;

        public Builder(Context context) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new VideoGameSignatureDialog(context, 2131886307);
            dialog.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });
            if (layoutResId != 0) {
                contentView = inflater.inflate(layoutResId, null);
            } else {
                contentView = inflater.inflate(2131493043, null);
            }
            ButterKnife.bind(this, contentView);
        }


        /**
         * A null profile leaves the field as inflated; otherwise its text is replaced by the
         * profile's signature.
         */
        public Builder bindSignature(AnchorProfile anchorProfile) {
            if (anchorProfile == null) {
                return this;
            }
            et.setText(anchorProfile.getSignature());
            return this;
        }

        /**
         * Like the result dialog, OK is wired only by this call, but here the listener's onAction
         * is called rather than onResult.
         */
        public Builder setResultListener(DialogCallback2 resultListener) {
            this.resultListener = resultListener;
            buttonOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing first is harmless because the field keeps its text after the
                    // dialog closes. The text is read at tap time, so edits made after
                    // bindSignature are included.
                    dialog.dismiss();
                    DialogCallback2.DialogAction action = new DialogCallback2.DialogAction();
                    action.put("input", et.getText().toString());
                    if (Builder.this.resultListener != null) {
                        VideoGameSignatureDialog.Builder.this.resultListener.onAction(0, action);
                    }
                }
            });
            return this;
        }

        /**
         * Returns the dialog made in the constructor, with the bound layout as its content.
         */
        public VideoGameSignatureDialog create() {
            dialog.setContentView(contentView);
            return dialog;
        }
    }
}
