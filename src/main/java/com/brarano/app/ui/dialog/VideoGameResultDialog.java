/*
 * Shows the outcome of a video game session: play time, a time award, a gratuity award and an
 * optional early-exit penalty. Builder inflates the layout and binds its views in the constructor.
 * bindResult formats the numbers from a VideoGameManager.CallNoticeInfo into those views, and
 * setResultListener wires the OK button. Both OK and the close view dismiss the dialog and report
 * to the DialogCallback2 listener. When shown from an Activity, the window is narrowed to 80% of
 * the screen width.
 */
package com.brarano.app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.ui.Navigator;
import com.brarano.app.util.NumberFormatUtil;
import com.brarano.app.util.ResourceUtils;

public class VideoGameResultDialog extends Dialog {

    /**
     * Kept so show() can reach the Activity's WindowManager; with any other context the resize is
     * skipped.
     */
    Context context;

    public VideoGameResultDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initWindow();
    }

    /**
     * A WRAP_CONTENT height sizes the dialog to its content. The MATCH_PARENT width set here stays
     * only when the context is not an Activity; show() replaces it otherwise.
     */
    private void initWindow() {
        Window window = getWindow();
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

    /**
     * The width is applied after super.show() so it replaces what the window used while being
     * shown. Any exception is caught and printed; if it comes from super.show(), for example a
     * window token error, the dialog stays hidden.
     */
    @Override
    public void show() {
        Window dialogWindow = null;
        WindowManager.LayoutParams lp = null;
        try {
            super.show();
            if (!(context instanceof Activity)) {
                return;
            }
            dialogWindow = getWindow();
            // 获取窗口当前的布局参数
            lp = dialogWindow.getAttributes();
            //获取屏幕尺寸
            WindowManager manager = ((Activity) context).getWindowManager();
            Display display = manager.getDefaultDisplay();
            // Example: a 1080-pixel-wide display gives a dialog width of 864.
            int width = display.getWidth();
            //设置窗口的宽度
            lp.width = (int) (width * 0.8);  //宽度为屏幕宽度 80%
            //生效
            dialogWindow.setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class Builder {


        TextView tvTime;
        TextView tvTimeAward;
        TextView tvAward;
        TextView tvEarlyOut;
        LinearLayout llEarlyOut;
        TextView buttonOK;

        private VideoGameResultDialog dialog;


        VideoGameManager.CallNoticeInfo result;

        private DialogCallback2 resultListener;

        private int layoutResId;

        private View contentView;

        public Builder(Context context) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new VideoGameResultDialog(context, 2131886307);
            dialog.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });
            if (layoutResId != 0) {
                contentView = inflater.inflate(layoutResId, null);
            } else {
                contentView = inflater.inflate(2131493042, null);
            }
            // Binds every view field before any setter can run; bindResult and setResultListener
            // both write to these views.
            ButterKnife.bind(this, contentView);
        }

        /**
         * Reports code 0 with a null action. The OK button also uses onResult with code 0 but
         * passes a DialogAction, so the listener can tell the two apart by the action.
         */
        void onClickCancel() {
            if (dialog != null) {
                dialog.dismiss();
            }

            if (resultListener != null) {
                resultListener.onResult(0, null);
            }
        }

        /**
         * A null result leaves the views unchanged and still returns the builder for chaining.
         */
        public Builder bindResult(VideoGameManager.CallNoticeInfo result) {
            if (result == null) {
                return this;
            }
            this.result = result;
            // The seconds are split into whole minutes and leftover seconds, and one of three
            // format strings is picked. For 125 the values are "2" and "5" and the two-value
            // format is used. For 120 the minutes-only format gets "2". For 45 or 0 the
            // seconds-only format gets "45" or "0".
            int second = this.result.getPlayTime();
            String str1 = second / 60 + "";
            String str2 = second % 60 + "";
            String timeStr = "0".equals(str1) || "0".equals(str2)
                    ? "0".equals(str1) ? ResourceUtils.getFormattedString(2131821763, str2)
                    : ResourceUtils.getFormattedString(2131821761, str1)
                    : ResourceUtils.getFormattedString(2131821762, str1, str2);

            tvTime.setText(timeStr);
            // Each amount is shown as "raw = formatted", and a colour span is placed over the
            // first place indexOf finds the formatted text. SPAN_INCLUSIVE_EXCLUSIVE means text
            // inserted at the span's start takes the colour, but text at its end does not.
            int timeAward = this.result.getOffset();
            String valStr = NumberFormatUtil.format(timeAward);
            String formulaStr = timeAward + " = " + valStr;
            int index = formulaStr.indexOf(valStr);
            SpannableStringBuilder builder = new SpannableStringBuilder(formulaStr);
            ForegroundColorSpan boundarySpan = new ForegroundColorSpan(ResourceUtils.getColor2(2131099804));
            builder.setSpan(boundarySpan, index, index + valStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvTimeAward.setText(builder);

            // The gratuity uses the same "raw = formatted" layout and colour span as the time
            // award.
            int award = this.result.getGratuity();
            valStr = NumberFormatUtil.format(award);
            formulaStr = award + " = " + valStr;
            index = formulaStr.indexOf(valStr);
            builder = new SpannableStringBuilder(formulaStr);
            boundarySpan = new ForegroundColorSpan(ResourceUtils.getColor2(2131099804));
            builder.setSpan(boundarySpan, index, index + valStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvAward.setText(builder);

            // A zero penalty hides the whole early-out row; any other value, negative included,
            // shows it with the same coloured formula.
            int earlyOut = this.result.getPunish();
            if (earlyOut == 0) {
                llEarlyOut.setVisibility(View.GONE);
            } else {
                llEarlyOut.setVisibility(View.VISIBLE);
                valStr = NumberFormatUtil.format(earlyOut);
                formulaStr = earlyOut + " = " + valStr;
                index = formulaStr.indexOf(valStr);
                builder = new SpannableStringBuilder(formulaStr);
                boundarySpan = new ForegroundColorSpan(ResourceUtils.getColor2(2131099804));
                builder.setSpan(boundarySpan, index, index + valStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvEarlyOut.setText(builder);
            }
            return this;
        }

        /**
         * The OK button gets its listener only here, so without this call OK does nothing. A tap
         * dismisses, records tracking action 2, then passes an empty DialogAction to onResult with
         * code 0.
         */
        public Builder setResultListener(DialogCallback2 resultListener) {
            this.resultListener = resultListener;
            buttonOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    DialogCallback2.DialogAction action = new DialogCallback2.DialogAction();
                    Navigator.trackAction(2);
                    if (Builder.this.resultListener != null) {
                        VideoGameResultDialog.Builder.this.resultListener.onResult(0, action);
                    }
                }
            });
            return this;
        }

        /**
         * Views already exist from the constructor, so bindResult and setResultListener work
         * whether they are called before or after this.
         */
        public VideoGameResultDialog create() {
            dialog.setContentView(contentView);
            return dialog;
        }
    }

}
