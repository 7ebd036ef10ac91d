/*
 * Sizes a dialog to 85% of the display width once it is shown, and provides a general message
 * builder. MessageDialogBuilder inflates its layout and finds its views in the constructor, and
 * its setters only store values. create applies those values in one pass: it hides buttons with no
 * text, wires click handlers, and gives a lone primary button a larger background. It also sets
 * the message with optional colored and sized highlight spans and loads the icon with Glide. The
 * buttons do not dismiss the dialog on their own; each listener receives the dialog and a
 * DialogInterface button constant.
 */
package com.brarano.app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.ScrollingMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brarano.app.R;
import com.brarano.app.data.model.JumpData;
import com.brarano.app.ui.widget.rclayout.RCImageView;
import com.brarano.app.util.StringUtils;

/**
 * 宽度为屏幕85%的dialog
 */
public class ScreenWidth85Dialog extends Dialog {

    private Context context = null;

    public ScreenWidth85Dialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * Same sizing as the 75% variant at a factor of 0.85; for example, a 1080 px display gives
     * 918. Exceptions are swallowed and leave the theme width.
     */
    @Override
    public void show() {
        try{
            super.show();
            if(!(context instanceof Activity)){
                return;
            }
            Window dialogWindow = this.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            WindowManager windowManager = ((Activity) context).getWindowManager();
            Display windowDisplay = windowManager.getDefaultDisplay();
            int distortionScreenWidth = windowDisplay.getWidth();
            lp.width = (int) (0.85 * distortionScreenWidth); // 宽度
            dialogWindow.setAttributes(lp);
        }catch (Exception e){
        }
    }

    public static class MessageDialogBuilder {
        private DialogInterface.OnClickListener secondaryListener;
        private String secondaryText;
        private TextView secondaryView;
        private DialogInterface.OnClickListener primaryListener;
        private String primaryText;
        private TextView primaryView;
        private String message;
        private TextView messageView;
        private String imageUrl;
        private RCImageView iconView;
        private int imageResId;
        private ImageView imageView;
        /**
         * Has no setter, so the dialog is always non-cancelable.
         */
        private boolean cancelable = false;
        private Context context;
        private DialogInterface.OnClickListener imageListener;

        ScreenWidth85Dialog dialog;
        View contentView = null;
        private JumpData.Highlight[] highlights;

        public MessageDialogBuilder(Context context) {
            this.context = context;
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new ScreenWidth85Dialog(context, R.style.commonDialogStyle_new);
            contentView = inflater.inflate(R.layout.dialog_screenwidth_85, null);
            primaryView = (TextView) contentView.findViewById(R.id.positiveButton);
            secondaryView = (TextView) contentView.findViewById(R.id.negativeButton);
            // imageView holds the view with id closeButton; its tap goes to the listener from
            // setImageListener.
            imageView = (ImageView) contentView.findViewById(R.id.closeButton);
            iconView = (RCImageView) contentView.findViewById(R.id.icon);
            messageView = (TextView) contentView.findViewById(R.id.message);
        }

        public MessageDialogBuilder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public MessageDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public MessageDialogBuilder setImageResId(int imageResId) {
            this.imageResId = imageResId;
            return this;
        }

        public MessageDialogBuilder setPrimaryButton(
                String text,
                DialogInterface.OnClickListener listener) {
            this.primaryText = text;
            this.primaryListener = listener;
            return this;
        }

        public MessageDialogBuilder setHighlights(JumpData.Highlight[] highlights) {
            this.highlights = highlights;
            return this;
        }

        public MessageDialogBuilder setSecondaryButton(
                String text,
                DialogInterface.OnClickListener listener) {
            this.secondaryText = text;
            this.secondaryListener = listener;
            return this;
        }

        public MessageDialogBuilder setImageListener(DialogInterface.OnClickListener listener) {
            this.imageListener = listener;
            return this;
        }

        /**
         * Reads the stored fields once. Setters called after create do not change the dialog.
         */
        public ScreenWidth85Dialog create() {
            int buttonCount = 0;
            // The primary button stays visible for any non-null text, even an empty one. The
            // secondary button is kept only when StringUtils.isEmpty reports false.
            if (primaryText != null) {
                buttonCount++;
                primaryView.setText(primaryText);
                // Without a listener the button stays visible, but create attaches no click
                // handler to it.
                if (primaryListener != null) {
                    primaryView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            primaryListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                primaryView.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(secondaryText)) {
                buttonCount++;
                secondaryView.setText(secondaryText);
                if (secondaryListener != null) {
                    secondaryView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            secondaryListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                secondaryView.setVisibility(View.GONE);
            }
            // Only a lone primary button gets the large background. For example, primary "OK" with
            // no secondary gives a count of 1 and the large background. A lone secondary also
            // counts 1, but the primary is GONE, so nothing changes.
            if (buttonCount == 1 && primaryView.getVisibility() == View.VISIBLE) {
                primaryView.setBackgroundResource(R.drawable.shape_buttonbg_lightpurple_big);
            }
            if (imageListener != null) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The close image reports BUTTON_NEGATIVE, the same as the secondary
                        // button, so one listener used for both cannot tell them apart by that
                        // argument.
                        imageListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }
            if (message != null) {
                messageView.setText(message);
                // Lets a long message scroll inside its TextView.
                messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
                // Highlights apply only when a message is set. Each span covers start to start
                // plus the segment length; for example, "Win 50 coins" with start 4 and segment
                // "50" spans 4 to 6. An unknown color string makes Color.parseColor throw, and a
                // range past the end makes setSpan throw.
                if (highlights != null && highlights.length > 0) {
                    SpannableString spannableString = new SpannableString(message);
                    for (int i = 0; i < highlights.length; i++) {
                        JumpData.Highlight data = highlights[i];
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                                Color.parseColor(data.fontColor));
                        spannableString.setSpan(colorSpan,
                                data.start,
                                data.start + data.segment.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        // The true flag makes fontSize a dp value rather than pixels.
                        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(data.fontSize, true);
                        spannableString.setSpan(sizeSpan,
                                data.start,
                                data.start + data.segment.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    // Replaces the plain text set above with the styled copy.
                    messageView.setText(spannableString);
                }
            }
            // If both a resource id and a URL are set, the URL request is issued last and takes
            // over iconView.
            if (imageResId != 0) {
                Glide.with(context).load(imageResId).into(iconView);
            }
            if (!StringUtils.isBlank(imageUrl)) {
                Glide.with(context).load(imageUrl).into(iconView);
            }
            // Both dimensions are MATCH_PARENT before the view becomes the dialog content.
            contentView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            dialog.setContentView(contentView);
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
