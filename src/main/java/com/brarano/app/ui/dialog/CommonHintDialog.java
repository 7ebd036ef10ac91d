/*
 * Shows a message dialog with a content text, an optional icon, an OK button and an optional
 * cancel button, assembled through the nested Builder. The Builder inflates the layout and lets
 * ButterKnife fill its view fields. Its setters then change those views before build attaches the
 * layout to the dialog. OK closes the dialog and then reports action 0 to the callback, while
 * cancel only closes it. The window starts at full width, and show narrows it to 80% of the screen
 * when the context is an Activity.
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

public class CommonHintDialog extends Dialog {

    /**
     * Kept so that show can measure the screen through the Activity's window manager.
     */
    Context context;

    public CommonHintDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setupWindow();
    }


    /**
     * Removes decor padding and requests full width and content height. show may later narrow the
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
        // Any exception thrown while showing or resizing is caught and ignored, so show never
        // throws to its caller.
        try {
            super.show();
            // Without an Activity there is no window manager to measure, so the dialog keeps the
            // full width set in setupWindow.
            if (!(context instanceof Activity)) {
                return;
            }
            // Limit the dialog to 80% of the screen width.
            Window dialogWindow = this.getWindow();
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
            // Example: a display 1080 px wide gives 864 px. The int cast truncates any fraction.
            p.width = (int) (width * 0.8);
            dialogWindow.setAttributes(p);
        } catch (Exception e) {
        }

    }

    public static class Builder {
        private View view;
        private DialogCallback2 callback;
        private CommonHintDialog dialog;
        private int layoutRes;
        TextView buttonCancel;
        TextView buttonOK;
        TextView tvContent;
        ImageView ivImg;
        TextView tvTitle;

        /**
         * hveCancel shows or hides the cancel button and picks the OK background. The dialog is
         * made non-cancelable, so the back key does not close it; only its buttons or code can.
         */
        public Builder(Context context, boolean hveCancel, String content) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.
                    LAYOUT_INFLATER_SERVICE);
            dialog = new CommonHintDialog(context, R.style.FullHeightDialog);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    dialogInterface.dismiss();
                }
            });
            if (layoutRes != 0) {
                view = inflater.inflate(layoutRes, null);
            } else {
                view = inflater.inflate(R.layout.dialog_common_hint, null);
            }
            // Must come before the lines below, which use the fields it fills. A missing view id
            // throws here.
            ButterKnife.bind(this, view);
            buttonCancel.setVisibility(hveCancel ? View.VISIBLE : View.GONE);
            buttonOK.setBackgroundResource(hveCancel ? R.drawable.rectangle_lightish_purple : R.drawable.rectangle_common_btn2);
            tvContent.setText(content);
            dialog.setCancelable(false);
        }

        public Builder setCancelText(String val) {
            buttonCancel.setText(val);
            return this;
        }

        public Builder setOkText(String val) {
            buttonOK.setText(val);
            return this;
        }

        void onClickCancel() {
            dialog.dismiss();
        }

        /**
         * Dismisses first and then notifies. The callback receives a new DialogAction with code 0,
         * and the call is skipped when no callback is set.
         */
        void onClickOk() {
            dialog.dismiss();
            if (callback != null) {
                DialogCallback2.DialogAction action = new DialogCallback2.DialogAction();
                callback.onAction(0, action);
            }
        }

        /**
         * A positive resId shows the icon and gives the content text a 20 dp bottom margin. Zero
         * or a negative id hides the icon and uses 40 dp.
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

            // The cast requires tvContent's parent to be a LinearLayout. The params are changed in
            // place without setLayoutParams, so the margin applies on the next layout pass.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvContent.getLayoutParams();
            layoutParams.bottomMargin = DensityUtils.dp2px(by);
            return this;
        }


        public Builder setCallback(DialogCallback2 val) {
            callback = val;
            return this;
        }


        /**
         * Attaches the inflated view to the dialog. Setters called after this still change the
         * same view objects.
         */
        public CommonHintDialog build() {
            dialog.setContentView(view);
            return dialog;
        }
    }
}
