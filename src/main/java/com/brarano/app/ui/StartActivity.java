/*
 * Phone login screen: the user enters a number, the account is checked, and the reply switches the
 * form to code or password entry or routes to sign-up. Click handlers call AuthManager, whose
 * AuthEvent replies arrive through EventBus and are dispatched by type in onLogicCallBack, while
 * CountdownEvent ticks drive the send-code button. The dialing code in countryCode starts from the
 * device locale, may be replaced by the country picker result, and travels with the number in
 * every auth call. onCreate also sets up a loading helper and a background video fragment.
 */
package com.brarano.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarano.app.R;
import com.brarano.app.analytics2.Logger;
import com.brarano.app.data.AppUtils;
import com.brarano.app.data.AuthManager;
import com.brarano.app.data.ConfigManager;
import com.brarano.app.data.CountryManager;
import com.brarano.app.data.bean.AccountCheckData;
import com.brarano.app.data.bean.AccountCheckResponse;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.dialog.DialogCallback2;
import com.brarano.app.ui.dialog.GameDialogHelper;
import com.brarano.app.ui.video.PureVideoFragment;
import com.brarano.app.ui.video.VideoSource;
import com.brarano.app.util.AppConfig;
import com.brarano.app.util.FragmentUtils;
import com.brarano.app.util.LoadingHelper;
import com.brarano.app.util.StringUtils;
import com.brarano.app.util.ThreadUtils;
import com.brarano.app.util.ToastUtils2;
import com.brarano.app.util.callback.ActionCallback;

import java.util.Locale;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StartActivity extends BaseActivity {

    @BindView(R.id.etUsername)
    EditText etUsername;

    @BindView(R.id.layoutVerifyCode)
    View layoutVerifyCode;

    @BindView(R.id.etVerifyCode)
    EditText etVerifyCode;

    @BindView(R.id.btnOK0)
    Button btnOK0;

    @BindView(R.id.layoutPassword)
    View layoutPassword;

    @BindView(R.id.etPassword)
    EditText etPassword;

    @BindView(R.id.btnFindPassword)
    Button btnFindPassword;

    @BindView(R.id.btnOK1)
    Button btnOK1;

    @BindView(R.id.layoutWeixin)
    View layoutWeixin;

    @BindView(R.id.layoutPhone)
    LinearLayout layoutPhone;


    @BindView(R.id.line0)
    View line0;

    @BindView(R.id.line1)
    View line1;

    /**
     * Created in the delayed callback of loadBackgroundVideo, so it is null until that callback
     * runs.
     */
    PureVideoFragment videoFragment;
    /**
     * Wraps layoutContainer. It is shown in onCreate and released in onDestroy.
     */
    LoadingHelper containerController;

    @BindView(R.id.layoutContainer)
    View layoutContainer;

    @BindView(R.id.replaceLayout)
    RelativeLayout replaceLayout;

    io.reactivex.Observable<Integer> countdownSubject;

    /**
     * Builds the video source from the home_bg.mp4 asset with a preview drawable, then reveals
     * replaceLayout and puts the fragment in it. ThreadUtils schedules this work 10 ms later
     * instead of running it inside onCreate.
     */
    private void loadBackgroundVideo() {
        ThreadUtils.runDelayed(10, new ActionCallback() {
            @Override
            public void call(Object... args) {
                VideoSource source = new VideoSource();
                source.setAssetName("home_bg.mp4");
                source.setPreviewRes(R.drawable.video_preview_default);
                videoFragment = PureVideoFragment.newInstance(source);
                replaceLayout.setVisibility(View.VISIBLE);
                FragmentUtils.replace(getSupportFragmentManager(), R.id.replaceLayout, videoFragment);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views are used right after super.onCreate, so binding has to be complete by
        // then.
        super.onCreate(savedInstanceState);
        containerController = new LoadingHelper(this, layoutContainer);
        containerController.show();
        // The watcher is attached before the saved number is filled in, so a stored number of
        // seven or more characters shows the send-code button at once.
        etUsername.addTextChangedListener(phoneTextWatcher);
        etUsername.setText(AppConfig.getPhoneNum() != null ? AppConfig.getPhoneNum() : "");
        loadBackgroundVideo();
        // Dialing code from the device locale. It is empty when no entry matches, and the label
        // then reads "+".
        countryCode = getCountryCodeByLocale(StartActivity.this);
        tvCountryCode.setText("+" + countryCode);
        Logger.logSimple(" this.countryCode  + =" + countryCode);

        // Only this exact trimmed channel string shows the phone form. Every other channel shows
        // layoutWeixin instead.
        if (AppUtils.getChannel().trim().equals("(mw)google#018v")) {
            layoutWeixin.setVisibility(View.GONE);
            layoutPhone.setVisibility(View.VISIBLE);
        } else {
            layoutWeixin.setVisibility(View.VISIBLE);
            layoutPhone.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (containerController != null) {
            containerController.release();
        }

        if (countdownSubject != null) {
            countdownSubject = null;
        }
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    TextWatcher phoneTextWatcher = new TextWatcher() {//监听输入框，判断是否有点击发送验证码权限
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // At seven characters or more, every edit resets the button label to
            // acquire_verify_code and enables it, replacing any countdown text. Shorter input
            // hides and disables the button along with its divider.
            String temp = editable.toString();
            if (temp.length() >= 7) { // 输入的有效手机号码长度是7位
                btnOK0.setVisibility(View.VISIBLE);
                line0.setVisibility(View.VISIBLE);
                btnOK0.setText(R.string.acquire_verify_code);
                btnOK0.setEnabled(true);
            } else {
                btnOK0.setVisibility(View.GONE);
                line0.setVisibility(View.GONE);
                btnOK0.setEnabled(false);
            }
        }
    };


    /**
     * Dialing code sent with every auth call. It is "86" only until onCreate replaces it with the
     * locale lookup, and the picker result can replace it again.
     */
    String countryCode = "86";

    /**
     * Does nothing when either field is empty. A code of four or more characters is cut to its
     * first four, so "123456" is sent as "1234", and a shorter code such as "12" is sent
     * unchanged.
     */
    private void requestVerifyCode() {
        if (etUsername.getText() == null || StringUtils.isEmpty(etUsername.getText().toString())) {
            return;
        }
        if (etVerifyCode.getText() == null || StringUtils.isEmpty(etVerifyCode.getText().toString())) {
            return;
        }
        String verifyCode = etVerifyCode.getText().toString();
        if (verifyCode.length() >= 4) {
            // 只取4位验证码
            String code = verifyCode.substring(0, 4);
            verifyCode = code;
        }
        AuthManager.getInstance().signInWithVerifyCode(countryCode, etUsername.getText().toString(), verifyCode);
    }

    /**
     * A profile with a non-blank uid and an unbound phone goes to phone binding, passing whether
     * gender is 0. Anything else, null included, goes to the main page, and the activity finishes
     * either way.
     */
    private void handleLoginResult(AnchorProfile anchorProfile) {
        if (anchorProfile != null && !StringUtils.isBlank(anchorProfile.getUId()) && anchorProfile.isPhoneUnbound()) {
            PageRouter.openBindPhone("mobile_num", anchorProfile.getGender() == 0, false);
        } else {
            PageRouter.openMainPage();
        }
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushEvent(ConfigManager.PushEvent ev) {
        // An unknown action leaves the title empty, yet the tip dialog is still shown, and its
        // callback does nothing.
        String title = "";
        switch (ev.getAction()) {
            case "hwms_forbid":
                title = getString(R.string.tip_account_forbid);
                break;
            case "hwms_upload":
                title = getString(R.string.tip_upload_photo);
                break;
        }
        GameDialogHelper.showTip(this, title, new DialogCallback2() {
            @Override
            public void onAction(int position, DialogCallback2.DialogAction action) {

            }
        });
    }

    @Subscribe
    public void onRecvUserOprate(CountryManager.SettingsEvent ev) {
    }

    /**
     * Uses EventBus's default thread mode, so it runs on whichever thread posts the event. A
     * failure with a non-empty error message shows a toast.
     */
    @Subscribe
    public void onLogicCallBack(AuthManager.AuthEvent ev) {
        switch (ev.getType()) {
            case 7: {
                if (ev.getResultCode() != 0) {
                    if (!StringUtils.isEmpty(ev.getErrorMsg())) {
                        ToastUtils2.show(ev.getErrorMsg());
                    }
                }
            }
            break;
            // On success the extra is read only when the event carries data. With no extra, both
            // the code and password rows appear, the confirm button is hidden and a code is sent.
            // With an extra and code 86, only the code row and the OK button appear and a code is
            // sent. With an extra and any other code, the password row and find-password button
            // appear, layoutWeixin is hidden and no code is sent.
            case 8: {
                dismissProcessDialog();
                if (ev.getResultCode() == 0) {
                    String tempCode = ev.getData() != null ? (String) ev.getExtra() : null;
                    if (StringUtils.isEmpty(tempCode)) {
                        layoutVerifyCode.setVisibility(View.VISIBLE);
                        layoutPassword.setVisibility(View.VISIBLE);
                        btnFindPassword.setVisibility(View.GONE);
                        line1.setVisibility(View.GONE);
                        btnOK1.setVisibility(View.GONE);
                        AuthManager.getInstance().sendVerifyCode(countryCode, etUsername.getText().toString());
                    } else {
                        if ("86".equals(countryCode)) {
                            layoutVerifyCode.setVisibility(View.VISIBLE);
                            layoutPassword.setVisibility(View.GONE);
                            btnFindPassword.setVisibility(View.GONE);
                            line1.setVisibility(View.VISIBLE);
                            btnOK1.setVisibility(View.VISIBLE);
                            btnOK1.setText(R.string.ok);
                            AuthManager.getInstance().sendVerifyCode(countryCode, etUsername.getText().toString());
                        } else {
                            layoutVerifyCode.setVisibility(View.GONE);
                            layoutPassword.setVisibility(View.VISIBLE);
                            btnFindPassword.setVisibility(View.VISIBLE);
                            line1.setVisibility(View.GONE);
                            btnOK1.setVisibility(View.GONE);
                            layoutWeixin.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (!StringUtils.isEmpty(ev.getErrorMsg())) {
                        ToastUtils2.show(ev.getErrorMsg());
                    }
                }
            }
            break;
            // Success with a uid that is neither blank nor "0" goes through handleLoginResult.
            // Otherwise sign type 6 calls PageRouter.openSnsSignUp with the stored auth id and
            // token and finishes. Other sign types still call handleLoginResult, which sends a
            // null profile to the main page.
            case 3: {
                dismissProcessDialog();
                if (ev.getResultCode() == 0) {
                    final AnchorProfile anchorProfile = (AnchorProfile) ev.getData();
                    if (anchorProfile != null && !StringUtils.isBlank(anchorProfile.getUId()) && !"0".equals(anchorProfile.getUId())) {
                        handleLoginResult(anchorProfile);
                    } else {
                        if (AppConfig.getSignType() == 6) {
                            PageRouter.openSnsSignUp(AppConfig.getAuthId(), AppConfig.getSnsToken());
                            finish();
                        } else {
                            handleLoginResult(anchorProfile);
                        }
                    }
                } else {
                    if (!StringUtils.isEmpty(ev.getErrorMsg())) {
                        ToastUtils2.show(ev.getMessage());
                    }
                }
            }
            break;
            // The response is handled only when it is an AccountCheckResponse. Anything else is
            // ignored.
            case 9: {
                if (ev.getResultCode() == 0) {
                    Object obj = ev.getResponse();
                    if (obj instanceof AccountCheckResponse) {
                        AccountCheckResponse res = (AccountCheckResponse) obj;
                        handleAccountCheck(res);
                    }
                } else {
                    if (!StringUtils.isEmpty(ev.getErrorMsg())) {
                        ToastUtils2.show(ev.getErrorMsg());
                    }
                }
            }
            break;
            // Success goes to the main page without a profile.
            case 4: {
                if (ev.getResultCode() == 0) {
                    handleLoginResult(null);
                } else {
                    if (!StringUtils.isEmpty(ev.getErrorMsg())) {
                        ToastUtils2.show(ev.getMessage());
                    }
                }
            }
            break;
        }
    }


    @BindView(R.id.tvCountryCode)
    TextView tvCountryCode;

    @OnClick(R.id.tvCountryCode)
    public void tvCountryCodeOnClick(View view) {
        PageRouter.openCountryPicker();
    }

    /**
     * Empty input is ignored. Otherwise the number and dialing code are sent for checking, and the
     * reply comes back as an AuthEvent.
     */
    @OnClick(R.id.btnOK0)
    public void btnOK0OnClick(View view) {
        Logger.log("btnOK0OnClick");
        if (etUsername.getText() == null || StringUtils.isEmpty(etUsername.getText().toString())) {
            return;
        }

        //验证手机号码。用手机号＋国家代码
        AuthManager.getInstance().checkAccount(countryCode, etUsername.getText().toString());
    }

    /**
     * The visible row decides the kind of sign-in. The code row means code sign-in, and otherwise
     * password sign-in starts behind a progress dialog.
     */
    @OnClick(R.id.btnOK1)
    public void btnOK2OnClick() {

        if (layoutVerifyCode.getVisibility() == View.VISIBLE) {
            verifyCode();
        } else {
            showProcessDialog();
            final String userName = etUsername.getText().toString();
            final String password = etPassword.getText().toString();
            AuthManager.getInstance().signInWithPassword(countryCode, userName, password, true, true);
        }
    }

    @OnClick(R.id.btnFindPassword)
    public void btnFindPasswordOnClick() {
        PageRouter.openFindPassword();
    }

    public void verifyCode() {
        requestVerifyCode();
    }

    /**
     * Each countdown tick updates the send-code button.
     */
    @Subscribe
    public void onRecvTick(AuthManager.CountdownEvent ev) {
        ev.getSeconds();
        updateCountdown(ev.getSeconds());
    }

    /**
     * Only shows the progress dialog. Nothing else starts from here.
     */
    @OnClick(R.id.layoutWeixin)
    public void layoutWeixinOnClick(View view) {
        showProcessDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    /**
     * Acts only while the entered code has fewer than six characters, empty included. At zero or
     * below, the button is re-enabled with the acquire_verify_code2 label. Otherwise it is
     * disabled and shows the seconds left, such as "42" for 42.
     */
    private void updateCountdown(int countdown) {
        if (TextUtils.isEmpty(getVerifyCodeText()) || (getVerifyCodeText() != null && getVerifyCodeText().length() < 6)) {
            if (countdown <= 0) {
                btnOK0.setVisibility(View.VISIBLE);
                line0.setVisibility(View.VISIBLE);
                btnOK0.setText(R.string.acquire_verify_code2);
                btnOK0.setEnabled(true);
            } else {
                btnOK0.setEnabled(false);
                btnOK0.setVisibility(View.VISIBLE);
                line0.setVisibility(View.VISIBLE);
                btnOK0.setText(countdown + "");
            }
        }
    }

    private String getVerifyCodeText() {
        return etVerifyCode.getText().toString();
    }

    /**
     * A uid that is present and not "0" starts phone sign-in behind a progress dialog. Otherwise
     * sign-up opens with the code, the number and the current password text, even when the
     * password row is hidden, and the activity finishes.
     */
    public void handleAccountCheck(AccountCheckResponse resp) {
        final String phoneNum = etUsername.getText().toString();
        final String password = etPassword.getText().toString();

        AccountCheckData data = resp.getData();
        if (data != null && !StringUtils.isEmpty(data.getuId()) && !"0".equals(data.getuId())) {
            showProcessDialog();
            AuthManager.getInstance().signInWithPhone(countryCode, phoneNum, true, true, "1");
        } else {
            Logger.log("signUp!!!!!");
            PageRouter.openSignUp(countryCode, phoneNum, password);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request code 10001 is used. Its code extra replaces
        // countryCode and the label.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10001) {
                //选择国家代码
                Bundle bundle = data.getExtras();
                String country = bundle.getString("country");
                String ss1 = bundle.getString("short_name");
                String c1 = bundle.getString("code");
                countryCode = c1;
                tvCountryCode.setText("+" + c1);
            }
        }
    }

    /**
     * Scans the country array, splitting each entry on commas with the dialing code first and the
     * country second. The first entry whose second field equals the device country, ignoring case,
     * wins, so an entry "44,GB" gives "44" for a device country of GB. With no match it returns an
     * empty string.
     */
    public String getCountryCodeByLocale(Context context) {
//获取当前国家ISO编码，用getCountry()替代getLanguage()则获得国家语言
        String ssCountryID = Locale.getDefault().getCountry();
        Logger.logSimple("ssCountryID--->>>" + ssCountryID);
        String ss_country_code = "";
        String[] country_list = context.getResources().getStringArray(R.array.country);
        for (int i = 0; i < country_list.length; i++) {
            // 0--> code   1--->ss
            String country_code = country_list[i];
            String[] country_codes = country_code.split(",");
            if (country_codes[1].equalsIgnoreCase(ssCountryID)) {
                ss_country_code = country_codes[0];
                break;
            }
        }
        return ss_country_code;
    }
}
