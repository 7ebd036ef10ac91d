/*
 * Sizes a dialog to 75% of the display width once it is shown, and provides a builder for an
 * age-and-option form. AgeInputDialogBuilder inflates its layout in the constructor. create makes
 * the two check boxes a mutually exclusive pair and wires the positive button to validate and
 * submit. Submission needs a chosen option, a non-blank age, and an integer from 18 to 119. It
 * then turns the age into a birthday with DateUtil and passes it, with the option value, to
 * UserProfileManager.
 */
package com.brarano.app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.brarano.app.R;
import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.util.DateUtil;
import com.brarano.app.util.StringUtils;
import com.brarano.app.util.ToastUtils2;

/**
 * 宽度为屏幕75%的dialog
 */
public class ScreenWidth75Dialog extends Dialog {

    private Context context = null;

    public ScreenWidth75Dialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * Width is applied after super.show, so the window attributes reflect the shown window. Any
     * exception is swallowed and leaves the theme's width. For example, a 1080 px display gives
     * lp.width = 810. A non-Activity context also keeps the theme width.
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
            lp.width = (int) (0.75 * distortionScreenWidth); // 宽度
            dialogWindow.setAttributes(lp);
        }catch (Exception e){
        }
    }

    public static class AgeInputDialogBuilder {
        private TextView titleView;
        private EditText ageInput;
        private CheckBox optionOneBox;
        private CheckBox optionTwoBox;
        private String selectedValue;

        /**
         * Has no setter, so the dialog is always non-cancelable.
         */
        private boolean cancelable = false;
        ScreenWidth75Dialog dialog;
        View contentView = null;

        public AgeInputDialogBuilder(Context context) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new ScreenWidth75Dialog(context, R.style.commonDialogStyle_new);
            contentView = inflater.inflate(R.layout.dialog_age_input, null);
            // titleView holds the view with id positiveButton; create uses it as the submit
            // button.
            titleView = (TextView) contentView.findViewById(R.id.positiveButton);
            optionOneBox = (CheckBox) contentView.findViewById(R.id.checkOption1);
            optionTwoBox = (CheckBox) contentView.findViewById(R.id.checkOption2);
            ageInput = (EditText) contentView.findViewById(R.id.ageInput);
        }

        public ScreenWidth75Dialog create() {
            optionOneBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectOptionOne();
                }
            });
            optionTwoBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectOptionTwo();
                }
            });
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The check order sets which toast appears first: a missing option is reported
                    // before a missing age.
                    if (StringUtils.isBlank(selectedValue)) {
                        ToastUtils2.show(R.string.age_input_tip);
                        return;
                    }
                    String ageValue = ageInput.getText().toString();
                    if (StringUtils.isBlank(ageValue)) {
                        ToastUtils2.show(R.string.age_input_empty);
                        return;
                    }
                    // Text that does not parse leaves -1, which the range check then rejects. For
                    // example, "abc" gives -1 and the age error toast, while "25" passes.
                    int ageInt = -1;
                    try {
                        ageInt = Integer.valueOf(ageValue);
                    } catch (Exception exception){}
                    // Accepted ages run from 18 to 119 inclusive; 120 is rejected.
                    if (ageInt < 18 || ageInt >= 120) {
                        ToastUtils2.show(R.string.party_room_login_age_error);
                        return;
                    }
                    String birthday = DateUtil.getBirthdayByAge(ageInt);
                    // The dialog stays open after this call; nothing in this handler dismisses it.
                    UserProfileManager.getSingleton().updateProfile(null, null, selectedValue, birthday);
                }
            });
            dialog.setContentView(contentView);
            dialog.setCancelable(cancelable);
            return dialog;
        }

        /**
         * Checks this box and unchecks the other. After either tap exactly one box is checked, and
         * selectedValue holds "1".
         */
        public void selectOptionOne() {
            optionOneBox.setChecked(true);
            optionTwoBox.setChecked(false);
            selectedValue = "1";
        }

        /**
         * The counterpart of selectOptionOne; it sets selectedValue to "0".
         */
        public void selectOptionTwo() {
            optionOneBox.setChecked(false);
            optionTwoBox.setChecked(true);
            selectedValue = "0";
        }
    }
}
