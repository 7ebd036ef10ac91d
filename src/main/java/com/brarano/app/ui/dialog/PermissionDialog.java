/*
 * Shows a permission notice with a title, content text, optional icon, an OK button and optional
 * cancel and close controls, assembled through the nested Builder. The Builder inflates the
 * layout, binds its fields with ButterKnife, and its setters adjust those views before build
 * attaches the layout. Cancel and close only dismiss the dialog, while OK dismisses it and then
 * reports action 0 to the callback. The window starts at full width, and show narrows it to 80% of
 * the screen when the context is an Activity.
 */
package com.brarano.app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarano.app.R;
import com.brarano.app.util.DensityUtils;

public class PermissionDialog extends Dialog {

    /**
     * Used by show to reach the Activity's window manager for the screen width.
     */
    Context context;

    public PermissionDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setupWindow();
    }

    /**
     * Clears decor padding and asks for full width and content height. show may then shrink the
     * width.
     */
    private void setupWindow() {
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        // Exceptions from showing or resizing are caught and dropped, so callers never see them.
        try {
            super.show();
            // A non-Activity context keeps the full width from setupWindow.
            if (!(context instanceof Activity)) {
                return;
            }
            // Limit the dialog to 80% of the screen width.
            Window dialogWindow = this.getWindow();
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
            // Example: a display 720 px wide yields 576 px, and the cast drops any fraction.
            p.width = (int) (width * 0.8);
            dialogWindow.setAttributes(p);
        } catch (Exception e) {
        }

    }

    public static class Builder {
        private View view;
        private DialogCallback2 callback;
        private PermissionDialog dialog;
        private int layoutRes;
        TextView buttonCancel;
        TextView buttonOK;

        ImageView btnClose;
        TextView tvContent;
        ImageView ivImg;
        TextView tvTitle;

        /**
         * hveCancel decides both whether the cancel button is shown and which OK background is
         * used. setCancelable(false) keeps the back key from closing the dialog.
         */
        public Builder(Context context, boolean hveCancel, String content) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.
                    LAYOUT_INFLATER_SERVICE);
            dialog = new PermissionDialog(context, R.style.FullHeightDialog);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    dialogInterface.dismiss();
                }
            });
            if (layoutRes != 0) {
                view = inflater.inflate(layoutRes, null);
            } else {
                view = inflater.inflate(R.layout.dialog_permission_notify_hint, null);
            }
            // Fills the view fields used on the following lines. A missing id throws here.
            ButterKnife.bind(this, view);
            buttonCancel.setVisibility(hveCancel ? View.VISIBLE : View.GONE);
            buttonOK.setBackgroundResource(hveCancel ? R.drawable.rectangle_lightish_purple : R.drawable.rectangle_common_btn2);
            tvContent.setText(content);
            dialog.setCancelable(false);
        }

        /**
         * The close image keeps the visibility from the layout unless this is called.
         */
        public Builder setCloseVisible(boolean b) {
            btnClose.setVisibility(b ? View.VISIBLE : View.GONE);
            return this;
        }

        public Builder setTitle(String val) {
            tvTitle.setText(val);
            return this;
        }

        void onClickCancel() {
            dialog.dismiss();
        }

        /**
         * Dismisses before notifying. The callback gets a new DialogAction with code 0, and the
         * call is skipped when no callback is set.
         */
        void onClickOk() {
            dialog.dismiss();
            if (callback != null) {
                DialogCallback2.DialogAction action = new DialogCallback2.DialogAction();
                callback.onAction(0, action);
            }
        }

        public Builder setOkText(String val) {
            buttonOK.setText(val);
            return this;
        }

        /**
         * A positive resId shows the icon with a 20 dp margin under the content text. Any other
         * value hides the icon and uses 40 dp. The cast needs tvContent inside a LinearLayout.
         */
        public Builder setIcon(int resId) {
            int by;
            if (resId > 0) {
                ivImg.setVisibility(View.VISIBLE);
                ivImg.setImageResource(resId);
                by = 20;
            } else {
                ivImg.setVisibility(View.GONE);
                by = 40;
            }

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvContent.getLayoutParams();
            layoutParams.bottomMargin = DensityUtils.dp2px(by);
            return this;
        }


        public Builder setCallback(DialogCallback2 val) {
            callback = val;
            return this;
        }


        /**
         * Attaches the inflated view to the dialog. Builder setters called later still act on the
         * same views.
         */
        public PermissionDialog build() {
            dialog.setContentView(view);
            return dialog;
        }
    }
}
