/*
 * Shows a non-cancelable dialog for one waiting user, with avatar, name and location and two
 * buttons. The nested builder creates the dialog, inflates its layout and wires both buttons in
 * its constructor. The listener setters and bind only fill fields or views afterward, so they may
 * be called in any order, before or after show. Both buttons read the listener fields at tap time.
 */
package com.brarano.app.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarano.app.R;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.model.GameWaitingUser;

/**
 * Incoming "first call" from a waiting user: avatar, name and location, with call and cancel
 * buttons. Back and outside touches do not close it.
 */
public class MaintenanceDialog extends ScreenWidth85Dialog {

    public MaintenanceDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class MaintenanceDialogBuilder {
        private final MaintenanceDialog dialog;
        private final View contentView;
        private final ImageView ivAvatar;
        private final TextView tvName;
        private final TextView tvLocation;
        private View.OnClickListener confirmListener;
        private View.OnClickListener cancelListener;

        public MaintenanceDialogBuilder(Context context) {
            dialog = new MaintenanceDialog(context, R.style.commonDialogStyle_new);
            dialog.setCancelable(false);
            // Inflated with a null parent; the layout must hold iv_avatar, tv_name, tv_location,
            // btn_confirm and btn_cancel, or the calls below on those views fail.
            contentView = LayoutInflater.from(context).inflate(R.layout.dialog_maintenance, null);
            ivAvatar = contentView.findViewById(R.id.iv_avatar);
            tvName = contentView.findViewById(R.id.tv_name);
            tvLocation = contentView.findViewById(R.id.tv_location);
            // The confirm listener dismisses the dialog itself once the call starts.
            contentView.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a confirm listener a tap on confirm does nothing, and the dialog
                    // stays open because this handler never dismisses it.
                    if (confirmListener != null) {
                        confirmListener.onClick(v);
                    }
                }
            });
            contentView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses before calling the listener, so cancel closes the dialog even when
                    // no cancel listener was set.
                    dialog.dismiss();
                    if (cancelListener != null) {
                        cancelListener.onClick(v);
                    }
                }
            });
            dialog.setContentView(contentView);
        }

        public MaintenanceDialogBuilder setConfirmListener(View.OnClickListener listener) {
            this.confirmListener = listener;
            return this;
        }

        public MaintenanceDialogBuilder setCancelListener(View.OnClickListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public MaintenanceDialogBuilder bind(GameWaitingUser user) {
            // A null user leaves the views as inflated; otherwise the avatar loads through
            // ImageLoader from getHeadImg.
            if (user != null) {
                ImageLoader.getInstance().displayImage(ivAvatar, user.getHeadImg());
                tvName.setText(user.getNickName());
                tvLocation.setText(user.getLocation());
            }
            return this;
        }

        /**
         * Always the same dialog, so it can be shown again or dismissed later.
         */
        public MaintenanceDialog build() {
            // Does not show the dialog; the caller must call show on the result.
            return dialog;
        }
    }
}
