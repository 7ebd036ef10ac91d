package com.brarano.app.data;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brarano.app.R;
import com.brarano.app.core.MeowApp;
import com.brarano.app.data.protocol.BaseRequest;
import com.brarano.app.data.protocol.BaseResponse;
import com.brarano.app.data.protocol.auth.AuthModels;
import com.brarano.app.framework.BaseManager;
import com.brarano.app.net.NetworkClient;
import com.brarano.app.util.AppConfig;
import com.brarano.app.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;

/**
 * Sign-in, sign-up, SMS/e-mail codes, password reset, phone binding and logout. The session the
 * server returns is stored through MeowApp/AppConfig (token, refresh token, uid), where
 * NetworkClient reads it for its headers and autoSignIn finds it on the next start. Every reply
 * is posted as an AuthEvent whose type is the request code; a sent code also starts the
 * CountdownEvent ticks for the resend button.
 */
public class AuthManager extends BaseManager {
    // code types of the SMS/e-mail code requests
    public static final String SIGN_UP = "0";
    public static final String FIND_PWD = "1";
    public static final String SCENE_UPDATE_PHONE = "2";
    private static final String CODE_TYPE_LOGIN = "3";
    public static final String CODE_TYPE_RESET_PWD = FIND_PWD;
    public static final String VERIFY_TYPE_RESET_PASSWORD = FIND_PWD;
    public static String signUpType = SIGN_UP;
    public static String findPwdType = FIND_PWD;

    private static final int COUNTDOWN_SECONDS = 60;

    private static AuthManager instance;

    private final Handler tickHandler = new Handler(Looper.getMainLooper());
    private int countdown = 0;
    // set while autoSignIn waits for its session reply, so refreshSession replies stay silent
    private boolean autoSigning = false;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            countdown--;
            EventBus.getDefault().post(new CountdownEvent(countdown));
            if (countdown > 0) {
                tickHandler.postDelayed(this, 1000);
            }
        }
    };

    private AuthManager() {
    }

    public static synchronized AuthManager getInstance() {
        if (instance == null) {
            instance = new AuthManager();
        }
        return instance;
    }

    /**
     * Called by the launcher: makes sure the device id the requests carry exists.
     */
    public void init() {
        AppUtils.getDeviceId();
    }

    public boolean isSignedIn() {
        String uid = AppConfig.getUid();
        return !StringUtils.isEmpty(AppConfig.getAccessToken()) && !StringUtils.isEmpty(uid) && !"0".equals(uid);
    }

    /**
     * Without a stored session it ends at once (type 28, not signed in). Otherwise the session is
     * renewed; the reply posts 28 and, when it is valid, 3 with the user.
     */
    public void autoSignIn() {
        if (!isSignedIn()) {
            post(28, 1, null, null, null, null);
            return;
        }
        autoSigning = true;
        send(new AuthModels.SessionRequest(AppConfig.getRefreshToken()));
    }

    /**
     * Keep-alive of the session (every few minutes from the notification handler thread).
     */
    public void refreshSession() {
        if (isSignedIn()) {
            send(new AuthModels.SessionRequest(AppConfig.getRefreshToken()));
        }
    }

    /**
     * The password is sent, never stored, whatever savePassword says: the refresh token keeps the
     * session.
     */
    public void signInWithPassword(String countryCode, String account, String password, boolean saveAccount, boolean savePassword) {
        if (saveAccount) {
            AppConfig.setUsername(account);
        }
        send(new AuthModels.LoginRequest(countryCode, account, password, null, StringUtils.isEmpty(countryCode) ? "2" : "1"));
    }

    /**
     * Signs in a phone number whose account was just found by checkAccount: the start page then
     * asks for its SMS code or password (AuthEvent 8 with the phone and the login type).
     */
    public void signInWithPhone(String countryCode, String phone, boolean saveAccount, boolean savePassword, String loginType) {
        if (saveAccount) {
            AppConfig.setPhoneNum(phone);
        }
        post(8, 0, null, phone, loginType, null);
    }

    public void signInWithVerifyCode(String countryCode, String phone, String verifyCode) {
        AppConfig.setPhoneNum(phone);
        send(new AuthModels.LoginRequest(countryCode, phone, null, verifyCode, "1"));
    }

    public void register(String countryCode, String phone, String username, String password, String nickName, String type, String verifyCode) {
        send(new AuthModels.RegisterRequest(countryCode, phone, username, password, nickName, type, verifyCode));
    }

    public void checkAccount(String countryCode, String phone) {
        AppConfig.setCountryCode(countryCode);
        send(new AuthModels.AccountCheckRequest(countryCode, phone));
    }

    /**
     * SMS code for signing in by code.
     */
    public void sendVerifyCode(String countryCode, String phone) {
        sendVerifyCode(countryCode, phone, CODE_TYPE_LOGIN);
    }

    public void sendVerifyCode(String countryCode, String phone, String type) {
        send(new AuthModels.VerifyCodeRequest(countryCode, phone, type));
    }

    public void requestVerifyCode(String countryCode, String phone, String type) {
        sendVerifyCode(countryCode, phone, type);
    }

    public void sendPhoneVerifyCode(String countryCode, String phone, String type) {
        sendVerifyCode(countryCode, phone, type);
    }

    public void sendCode(String countryCode, String phone, String scene) {
        sendVerifyCode(countryCode, phone, scene);
    }

    public void checkVerifyCode(String countryCode, String phone, String verifyCode) {
        send(new AuthModels.CodeCheckRequest(countryCode, phone, verifyCode, false));
    }

    /**
     * Binds (or changes) the phone number of the signed-in user with its SMS code.
     */
    public void submitCode(String countryCode, String phone, String verifyCode) {
        send(new AuthModels.CodeCheckRequest(countryCode, phone, verifyCode, true));
    }

    public void submitUsername(String username) {
        send(new AuthModels.UsernameRequest(username));
    }

    public void changePassword(String newPassword, String oldPassword, String nickName) {
        send(new AuthModels.PasswordRequest(5, null, null, null, newPassword, oldPassword, nickName));
    }

    public void resetPasswordByPhone(String countryCode, String phone, String verifyCode, String password) {
        send(new AuthModels.PasswordRequest(5, countryCode, phone, verifyCode, password, null, null));
    }

    public void resetPassword(String countryCode, String phone, String verifyCode, String password) {
        send(new AuthModels.PasswordRequest(41, countryCode, phone, verifyCode, password, null, null));
    }

    public void sendEmailVerifyCode(String email, String type) {
        send(new AuthModels.EmailCodeRequest(email, type));
    }

    public void resetPasswordByEmail(String email, String password, String verifyCode) {
        send(new AuthModels.EmailResetRequest(email, password, verifyCode));
    }

    public void logout() {
        send(new AuthModels.LogoutRequest());
    }

    /**
     * Dialling code of the device's country from R.array.country ("code,ISO" items); the stored
     * country code when the country is not listed.
     */
    public String getDefaultCountryCode(Context context) {
        String iso = Locale.getDefault().getCountry();
        String[] countries = context.getResources().getStringArray(R.array.country);
        for (String item : countries) {
            String[] parts = item.split(",");
            if (parts.length > 1 && parts[1].equalsIgnoreCase(iso)) {
                return parts[0];
            }
        }
        return AppConfig.getCountryCode();
    }

    public void release() {
        tickHandler.removeCallbacks(tick);
        countdown = 0;
        autoSigning = false;
    }

    private void send(BaseRequest req) {
        NetworkClient.getInstance().request(req, this);
    }

    private void startCountdown() {
        tickHandler.removeCallbacks(tick);
        countdown = COUNTDOWN_SECONDS + 1;
        tick.run();
    }

    /**
     * Stores the session: token (MeowApp session key), refresh token and uid; on a sign-in (not on
     * a refresh) it then tells the app the user is in.
     */
    private void saveSession(AuthModels.SessionData session, boolean signIn) {
        MeowApp app = MeowApp.getInstance();
        if (!StringUtils.isEmpty(session.getToken())) {
            app.setSessionKey(session.getToken());
        }
        if (!StringUtils.isEmpty(session.getRefreshToken())) {
            app.setRefreshToken(session.getRefreshToken());
        }
        if (!StringUtils.isEmpty(session.getUid()) && !session.getUid().equals(AppConfig.getUid())) {
            app.setUserId(session.getUid());
            app.setUid(session.getUid());
            // the chat database is per user
            app.reopenChatDatabase();
        }
        if (session.getSignType() != 0) {
            AppConfig.setSignType(session.getSignType());
        }
        if (signIn) {
            app.onLoginSuccess();
        }
    }

    @Override
    public void onAsynThread(Message msg) {
        sendToMainThread(msg);
    }

    @Override
    public void onMainThread(Message msg) {
        Bundle bun = msg.getData();
        int result = bun == null ? 1 : bun.getInt("result");
        Object resp = bun == null ? null : bun.getSerializable("resp");
        Object req = bun == null ? null : bun.getSerializable("req");
        String error = null;
        if (result != 0 && resp instanceof AuthModels.AuthResponse) {
            error = ((AuthModels.AuthResponse) resp).getMsg();
        }
        if (result != 0 && StringUtils.isEmpty(error) && resp instanceof BaseResponse) {
            error = ((BaseResponse) resp).getErrcode();
        }

        switch (msg.what) {
            case 3:
            case 4: {
                AuthModels.SessionData session = resp instanceof AuthModels.SessionResponse
                        ? ((AuthModels.SessionResponse) resp).getData() : null;
                if (result == 0 && session != null) {
                    saveSession(session, true);
                } else if (result == 0) {
                    result = 1;
                }
                post(msg.what, result, error, session != null ? session.getUser() : null, null, resp);
                break;
            }
            case 28: {
                AuthModels.SessionData session = resp instanceof AuthModels.SessionResponse
                        ? ((AuthModels.SessionResponse) resp).getData() : null;
                // a renewal that comes back after a logout does not sign the user in again
                boolean valid = result == 0 && session != null && (autoSigning || isSignedIn());
                if (valid) {
                    saveSession(session, autoSigning);
                }
                if (autoSigning) {
                    autoSigning = false;
                    post(28, valid ? 0 : 1, error, null, null, resp);
                    if (valid) {
                        post(3, 0, null, session.getUser(), null, resp);
                    }
                }
                break;
            }
            case 7:
            case 142: {
                if (result == 0) {
                    startCountdown();
                }
                post(msg.what, result, error, null, null, resp);
                break;
            }
            case 9: {
                if (result == 0 && req instanceof AuthModels.CodeCheckRequest
                        && ((AuthModels.CodeCheckRequest) req).isBind()) {
                    AppConfig.setPhoneNum(((AuthModels.CodeCheckRequest) req).getPhone());
                }
                post(9, result, error, null, null, resp);
                break;
            }
            case 31: {
                // The session is dropped here whatever the server answered.
                tickHandler.removeCallbacks(tick);
                AppReset.shutdownAll();
                post(31, 0, null, null, null, resp);
                break;
            }
            case 5:
            case 11:
            case 41:
            case 143:
                post(msg.what, result, error, null, null, resp);
                break;
            default:
                break;
        }
    }

    private void post(int type, int result, String error, Object data, Object extra, Object response) {
        AuthEvent ev = new AuthEvent();
        ev.type = type;
        ev.result = result;
        ev.errorMessage = error;
        ev.message = error;
        ev.msg = error;
        ev.data = data;
        ev.extra = extra;
        ev.response = response;
        EventBus.getDefault().post(ev);
    }

    /**
     * Result of one request: type (= code = action) is the request code, result (= result code =
     * status) 0 on success, the server message on failure, the user (data) on sign-in and the
     * parsed reply (response), e.g. the AccountCheckResponse of code 9.
     */
    public static class AuthEvent {
        private int type;
        private int result;
        public String errorMessage;
        public String message;
        public String msg;
        private Object data;
        private Object extra;
        private Object response;

        public int getType() {
            return type;
        }

        public int getCode() {
            return type;
        }

        public int getAction() {
            return type;
        }

        public int getResult() {
            return result;
        }

        public int getResultCode() {
            return result;
        }

        public int getStatus() {
            return result;
        }

        public String getErrorMsg() {
            return errorMessage;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public String getMessage() {
            return message;
        }

        public Object getData() {
            return data;
        }

        public Object getExtra() {
            return extra;
        }

        public Object getResponse() {
            return response;
        }
    }

    /**
     * Seconds left before another code may be requested; 0 when the button may be used again.
     */
    public static class CountdownEvent {
        private final int seconds;

        public CountdownEvent(int seconds) {
            this.seconds = seconds;
        }

        public int getSeconds() {
            return seconds;
        }

        public int getCountdown() {
            return seconds;
        }

        public int getRemaining() {
            return seconds;
        }
    }
}
