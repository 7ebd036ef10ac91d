/*
 * Shows a top-anchored dialog with the user's price and a target price, where a yes/no radio group
 * switches pricing on or off. Each user change is sent straight to VideoGameManager as a
 * price-switch request. The nested Builder inflates and binds the layout. bindPrice fills the
 * texts and the initial choice from an AnchorProfile and installs the change listener. setCallback
 * wires the OK button, and build attaches the layout. Until bindPrice and setCallback run, the
 * radio group has no listener and the OK button has no handler from this class.
 */
package com.brarano.app.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.brarano.app.R;
import com.brarano.app.core.MeowApp;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.util.StringUtils;

public class VideoGamePriceDialog extends FullscreenDialog {

    /**
     * Window sizing runs in the constructor, right after the theme is applied.
     */
    public VideoGamePriceDialog(Context context, int themeResId) {
        super(context, themeResId);
        hideSystemUi();
    }

    /**
     * Clears decor padding, makes the window full width and content height, and pins it to the top
     * of the screen.
     */
    private void hideSystemUi() {
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.TOP;
        window.setAttributes(lp);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        // Any exception from super.show is caught and ignored, so show never throws.
        try {
            super.show();
        } catch (Exception e) {
        }

    }

    public static class Builder {
        private View view;
        private DialogCallback2 callback;
        private VideoGamePriceDialog dialog;
        private int layoutRes;

        ImageButton buttonOK;
        TextView tv_desc_1;
        TextView tvMyPrice;
        TextView tvTargetPrice;
        RadioGroup radio_group;
        RadioButton radio_yes;
        RadioButton radio_no;

        /**
         * Only inflates and binds the layout. No text, check state or listener is set until
         * bindPrice and setCallback.
         */
        public Builder(Context context) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.
                    LAYOUT_INFLATER_SERVICE);
            dialog = new VideoGamePriceDialog(context, R.style.VideoGamePriceFullscreenDialog);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    dialogInterface.dismiss();
                }
            });
            if (layoutRes != 0) {
                view = inflater.inflate(layoutRes, null);
            } else {
                view = inflater.inflate(R.layout.dialog_video_game_price, null);
            }
            ButterKnife.bind(this, view);

        }

        /**
         * A null profile leaves the views as inflated and installs no listener.
         */
        public Builder bindPrice(final AnchorProfile profile) {
            if (null == profile) {
                return this;
            }
            tvTargetPrice.setText(profile.getFirstPriceWithUnit());
            final String myPrice = profile.getPriceWithUnit();
            tvMyPrice.setText(myPrice);
            // The initial check is set before the group listener exists, so showing the saved
            // state sends no price-switch request. Only later changes do.
            if (profile.isPriceSwitchOn()) {
                radio_yes.setChecked(true);
                // The checked option is drawn at 24 dp and the other at 17 dp. The listener below
                // repeats the same styling on each change.
                radio_yes.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
                radio_no.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                // The yes text is formatted with both my price and the target price. The no text
                // uses my price only.
                tv_desc_1.setText(StringUtils.format(ResourceUtils.getString2(R.string
                        .dialog_video_game_price_desc_1_yes), myPrice, profile
                        .getFirstPriceWithUnit()));
                tvTargetPrice.setTextColor(ContextCompat.getColor(MeowApp
                        .getInstance(), R.color.white));
            } else {
                radio_no.setChecked(true);
                radio_no.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
                radio_yes.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                tv_desc_1.setText(StringUtils.format(ResourceUtils.getString2(R.string
                        .dialog_video_game_price_desc_1_no), myPrice));
                tvTargetPrice.setTextColor(ContextCompat.getColor(MeowApp
                        .getInstance(), R.color.color_lilac_purple));
            }
            // Each branch restyles the two options and the target price, rewrites the description
            // and then requests the switch. myPrice and profile are captured from this call, so
            // the texts always come from the profile passed here.
            radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Any other id, such as -1 when the group's check is cleared, matches no case
                    // and changes nothing.
                    switch (checkedId) {
                        case R.id.radio_yes:
                            radio_yes.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
                            radio_no.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                            tvTargetPrice.setTextColor(ContextCompat.getColor(MeowApp
                                    .getInstance(), R.color.white));
                            tv_desc_1.setText(StringUtils.format(ResourceUtils.getString2(R.string
                                    .dialog_video_game_price_desc_1_yes), myPrice, profile
                                    .getFirstPriceWithUnit()));
                            // Sent on every change to yes, with no check against the current
                            // state.
                            VideoGameManager.getSingleton().requestPriceSwitch(true);
                            break;
                        case R.id.radio_no:
                            radio_no.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
                            radio_yes.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                            tvTargetPrice.setTextColor(ContextCompat.getColor(MeowApp
                                    .getInstance(), R.color.color_lilac_purple));
                            tv_desc_1.setText(StringUtils.format(ResourceUtils.getString2(R.string
                                    .dialog_video_game_price_desc_1_no), myPrice));
                            VideoGameManager.getSingleton().requestPriceSwitch(false);
                            break;
                    }
                }
            });
            return this;
        }


        /**
         * The OK handler is installed here rather than in the constructor. Passing null still
         * installs it, and a click then only dismisses the dialog.
         */
        public Builder setCallback(DialogCallback2 val) {
            callback = val;
            buttonOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismisses before notifying. The action code is always 0, and a null callback
                    // is skipped.
                    dialog.dismiss();
                    DialogCallback2.DialogAction action = new DialogCallback2.DialogAction();
                    if (callback != null) {
                        callback.onAction(0, action);
                    }
                }
            });
            return this;
        }


        /**
         * Attaches the inflated view. Call it after bindPrice and setCallback so the dialog shows
         * filled texts and a working OK button.
         */
        public VideoGamePriceDialog build() {
            dialog.setContentView(view);
            return dialog;
        }
    }
}
