/*
 * Serializable profile of a message sender or video poster. Several accessors are aliases over the
 * same fields: getUid/setUid and getUserId/setUserId all use userId, and setNickName and
 * setNickname both write nickname. getAvatarId, getHeaderUrl, setAvatarId and setAvatar all share
 * avatarId, so a value set through any one name is read back through the others.
 */
package com.brarano.app.logic.videogame.model;

import java.io.Serializable;

/**
 * The user who sent a message or posted a video.
 */
public class VideoSender implements Serializable {
    public String userId;
    public String nickname;
    public String avatarId;
    public String vipStatus;
    public String countryName;
    public int gender;
    public int age;
    public String price;
    public String priceUnit;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUid() {
        return userId;
    }

    public void setUid(String uid) {
        this.userId = uid;
    }

    public String getNickName() {
        return nickname;
    }

    public void setNickName(String nickName) {
        this.nickname = nickName;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatarId() {
        return avatarId;
    }

    public void setAvatarId(String avatarId) {
        this.avatarId = avatarId;
    }

    /**
     * Returns avatarId exactly as stored, with no address built from it, so callers get whatever
     * the server or setAvatar put there.
     */
    public String getHeaderUrl() {
        return avatarId;
    }

    public void setAvatar(String avatar) {
        this.avatarId = avatar;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceUnit() {
        return priceUnit;
    }
}
