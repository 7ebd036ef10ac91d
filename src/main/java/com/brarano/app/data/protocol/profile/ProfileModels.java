package com.brarano.app.data.protocol.profile;

import com.brarano.app.data.protocol.BaseRequest;
import com.brarano.app.data.protocol.BaseResponse;
import com.brarano.app.data.protocol.videogame.UserProfileResponse;

import java.io.Serializable;

/**
 * User profiles (UserProfileManager): 81 the profile of a user (also the own one), 165 the own
 * profile reloaded after a purchase, 20 own profile fields changed, 23 own birthday changed,
 * 189 the tags (rich level) of some users.
 */
public class ProfileModels {

    /**
     * Asks for the profile of uid; code 81, or 165 for the own refresh.
     */
    public static class UserInfoRequest extends BaseRequest {
        /**
         * code comes from the caller and is returned by getCode as is. The constructor accepts any
         * value, not only 81 and 165.
         */
        private int code;
        private String uid;

        public UserInfoRequest(int code, String uid) {
            this.code = code;
            this.uid = uid;
        }

        public String getUid() {
            return uid;
        }

        @Override
        public int getCode() {
            return code;
        }

        /**
         * Both codes are read as the same UserProfileResponse.
         */
        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return UserProfileResponse.class;
        }
    }

    /**
     * Changes the own profile; only the fields that are set are sent (Gson skips nulls).
     */
    public static class UpdateProfileRequest extends BaseRequest {
        /**
         * All fields start null. Set only the ones to change; for example, calling setNickName
         * alone sends just nickName.
         */
        private String nickName;
        private String headImg;
        private String gender;
        private String birthday;
        private String signature;
        private String intro;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        @Override
        public int getCode() {
            return 20;
        }
    }

    /**
     * Changes the birthday (yyyyMMdd) of user uid.
     */
    public static class BirthdayRequest extends BaseRequest {
        private String birthday;
        private String uid;

        /**
         * birthday is not checked, but it should look like "19990102". uid names the user whose
         * birthday changes.
         */
        public BirthdayRequest(String birthday, String uid) {
            this.birthday = birthday;
            this.uid = uid;
        }

        public String getBirthday() {
            return birthday;
        }

        @Override
        public int getCode() {
            return 23;
        }
    }

    /**
     * Asks for the tags of some users.
     */
    public static class UserTagRequest extends BaseRequest {
        private String[] uids;

        /**
         * The array is kept as passed, not copied. A null or empty array is sent unchanged.
         */
        public UserTagRequest(String[] uids) {
            this.uids = uids;
        }

        public String[] getUids() {
            return uids;
        }

        @Override
        public int getCode() {
            return 189;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return UserTagResponse.class;
        }
    }

    public static class UserTagResponse extends BaseResponse {
        /**
         * Each entry carries its own uid, so entries can be matched to users without relying on
         * their order.
         */
        private UserTag[] data;

        public UserTag[] getData() {
            return data;
        }
    }

    /**
     * The tag of a user: 0 none, 1 and 2 the two rich levels.
     */
    public static class UserTag implements Serializable {
        private String uid;
        /**
         * tag is 0 when the reply leaves it out, which reads as no tag.
         */
        private int tag;

        public String getUid() {
            return uid;
        }

        public int getTag() {
            return tag;
        }
    }
}
