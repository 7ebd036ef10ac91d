package com.brarano.app.data.protocol.auth;

import com.brarano.app.data.bean.AccountCheckResponse;
import com.brarano.app.data.protocol.BaseRequest;
import com.brarano.app.data.protocol.BaseResponse;
import com.brarano.app.logic.videogame.model.AnchorProfile;

import java.io.Serializable;

/**
 * Requests and replies of the account flows (AuthManager). Codes: 3 sign-in, 4 sign-up,
 * 5 password change or reset by phone, 7 SMS code, 9 account check and code check/bind,
 * 11 user name check, 28 session (auto sign-in and refresh), 31 logout, 41 password reset
 * (profile page), 142 e-mail code, 143 password reset by e-mail.
 */
public class AuthModels {

    /**
     * A reply that may carry a message for the user ("msg") next to errcode.
     */
    public static class AuthResponse extends BaseResponse {
        /**
         * msg is text for the user shown next to errcode, and it may be null.
         */
        private String msg;

        public String getMsg() {
            return msg;
        }
    }

    /**
     * The session the server hands out on sign-in, sign-up and session refresh.
     */
    public static class SessionData implements Serializable {
        /**
         * uid, token and refreshToken form the stored session. SessionRequest sends refreshToken
         * back to renew it.
         */
        private String uid;
        private String token;
        private String refreshToken;
        private int signType;
        /**
         * This is the profile of the signed-in user, in the same AnchorProfile model that the host
         * lists use.
         */
        private AnchorProfile user;

        public String getUid() {
            return uid;
        }

        public String getToken() {
            return token;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public int getSignType() {
            return signType;
        }

        public AnchorProfile getUser() {
            return user;
        }
    }

    /**
     * This type is shared by codes 3, 4 and 28, so a change to SessionData affects sign-in,
     * sign-up and refresh alike.
     */
    public static class SessionResponse extends AuthResponse {
        private SessionData data;

        public SessionData getData() {
            return data;
        }
    }

    /**
     * Sign-in with a password or an SMS code; loginType "1" phone, "2" e-mail or user name.
     */
    public static class LoginRequest extends BaseRequest {
        /**
         * Either password or verifyCode is used for the sign-in. loginType is text, "1" or "2",
         * not a number.
         */
        private String countryCode;
        private String account;
        private String password;
        private String verifyCode;
        private String loginType;

        /**
         * Five strings in a fixed order: swapped arguments still compile and send the wrong
         * fields.
         */
        public LoginRequest(String countryCode, String account, String password, String verifyCode, String loginType) {
            this.countryCode = countryCode;
            this.account = account;
            this.password = password;
            this.verifyCode = verifyCode;
            this.loginType = loginType;
        }

        @Override
        public int getCode() {
            return 3;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return SessionResponse.class;
        }
    }

    /**
     * New account; type "1" phone (with SMS code), "2" e-mail.
     */
    public static class RegisterRequest extends BaseRequest {
        private String countryCode;
        private String phone;
        private String username;
        private String password;
        private String nickName;
        private String type;
        private String verifyCode;

        /**
         * Seven strings in a fixed order, with type before verifyCode. A swap still compiles.
         */
        public RegisterRequest(String countryCode, String phone, String username, String password,
                               String nickName, String type, String verifyCode) {
            this.countryCode = countryCode;
            this.phone = phone;
            this.username = username;
            this.password = password;
            this.nickName = nickName;
            this.type = type;
            this.verifyCode = verifyCode;
        }

        @Override
        public int getCode() {
            return 4;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return SessionResponse.class;
        }
    }

    /**
     * Code 5: with oldPassword it changes the signed-in user's password, otherwise it resets the
     * password of the phone number with its SMS code. Code 41 is the reset of the profile page.
     */
    public static class PasswordRequest extends BaseRequest {
        /**
         * This is transient as in ProductListRequest: it is not in the JSON body, and it becomes 0
         * after Java deserialization.
         */
        private transient int code;
        private String countryCode;
        private String phone;
        private String verifyCode;
        private String password;
        /**
         * oldPassword decides what code 5 does. With it the password is changed; without it the
         * phone's password is reset with the SMS code.
         */
        private String oldPassword;
        private String nickName;

        /**
         * code must be 5 or 41. The body is the same for both; only the path and the msg.what of
         * the reply differ.
         */
        public PasswordRequest(int code, String countryCode, String phone, String verifyCode,
                               String password, String oldPassword, String nickName) {
            this.code = code;
            this.countryCode = countryCode;
            this.phone = phone;
            this.verifyCode = verifyCode;
            this.password = password;
            this.oldPassword = oldPassword;
            this.nickName = nickName;
        }

        @Override
        public int getCode() {
            return code;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return AuthResponse.class;
        }
    }

    /**
     * Sends an SMS code; type is one of the AuthManager code types.
     */
    public static class VerifyCodeRequest extends BaseRequest {
        private String countryCode;
        private String phone;
        /**
         * type names the purpose of the SMS. The reply carries only errcode and msg.
         */
        private String type;

        public VerifyCodeRequest(String countryCode, String phone, String type) {
            this.countryCode = countryCode;
            this.phone = phone;
            this.type = type;
        }

        @Override
        public int getCode() {
            return 7;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return AuthResponse.class;
        }
    }

    /**
     * Asks whether the phone number has an account (reply: AccountCheckResponse).
     */
    public static class AccountCheckRequest extends BaseRequest {
        private String countryCode;
        private String phone;

        public AccountCheckRequest(String countryCode, String phone) {
            this.countryCode = countryCode;
            this.phone = phone;
        }

        /**
         * This shares code 9 with CodeCheckRequest. Both replies arrive with msg.what 9, so a
         * handler must tell them apart by the request that was sent, not by the code.
         */
        @Override
        public int getCode() {
            return 9;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return AccountCheckResponse.class;
        }
    }

    /**
     * Checks an SMS code (also code 9, told apart by verifyCode); with bind set the number is
     * bound to the signed-in account.
     */
    public static class CodeCheckRequest extends BaseRequest {
        private String countryCode;
        private String phone;
        private String verifyCode;
        /**
         * With bind true the number is bound to the signed-in account, so a session is needed.
         * With false it only checks the code.
         */
        private boolean bind;

        public CodeCheckRequest(String countryCode, String phone, String verifyCode, boolean bind) {
            this.countryCode = countryCode;
            this.phone = phone;
            this.verifyCode = verifyCode;
            this.bind = bind;
        }

        public String getPhone() {
            return phone;
        }

        public boolean isBind() {
            return bind;
        }

        /**
         * This is code 9 again, but the reply is AuthResponse here, while AccountCheckRequest's
         * reply is AccountCheckResponse under the same msg.what.
         */
        @Override
        public int getCode() {
            return 9;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return AuthResponse.class;
        }
    }

    /**
     * Checks that a user name is valid and free.
     */
    public static class UsernameRequest extends BaseRequest {
        private String username;

        public UsernameRequest(String username) {
            this.username = username;
        }

        /**
         * errcode tells whether the name is valid and free, and msg may say why it is not.
         */
        @Override
        public int getCode() {
            return 11;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return AuthResponse.class;
        }
    }

    /**
     * Renews the stored session (uid and token travel in the headers).
     */
    public static class SessionRequest extends BaseRequest {
        /**
         * Only refreshToken is in the body. uid and token go in the headers, as the class rule
         * says.
         */
        private String refreshToken;

        public SessionRequest(String refreshToken) {
            this.refreshToken = refreshToken;
        }

        @Override
        public int getCode() {
            return 28;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return SessionResponse.class;
        }
    }

    /**
     * There is no body and no response class, so the reply is the plain envelope.
     */
    public static class LogoutRequest extends BaseRequest {
        @Override
        public int getCode() {
            return 31;
        }
    }

    public static class EmailCodeRequest extends BaseRequest {
        private String email;
        /**
         * type is sent as text. Its value is not checked here.
         */
        private String type;

        public EmailCodeRequest(String email, String type) {
            this.email = email;
            this.type = type;
        }

        @Override
        public int getCode() {
            return 142;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return AuthResponse.class;
        }
    }

    public static class EmailResetRequest extends BaseRequest {
        private String email;
        private String password;
        private String verifyCode;

        /**
         * The order is email, password, then verifyCode. The code comes from an earlier 142
         * request.
         */
        public EmailResetRequest(String email, String password, String verifyCode) {
            this.email = email;
            this.password = password;
            this.verifyCode = verifyCode;
        }

        @Override
        public int getCode() {
            return 143;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return AuthResponse.class;
        }
    }
}
