package com.brarano.app.data.api.model;

import com.brarano.app.data.protocol.videogame.AnchorAuthInfo;

/**
 * An anchor application: the applicant's name, id card number and contact id, the uploaded
 * intro video and the two id card images.
 */
public class MasterApplyInfo extends AnchorAuthInfo {
    private String userName;
    private String identifyId;
    private String qwId;
    private String[] imgArray;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIdentifyId() {
        return identifyId;
    }

    public void setIdentifyId(String identifyId) {
        this.identifyId = identifyId;
    }

    public String getQwId() {
        return qwId;
    }

    public void setQwId(String qwId) {
        this.qwId = qwId;
    }

    /**
     * videoUrl is inherited from AnchorAuthInfo.
     */
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Order matters: getImage0 and getImage1 read indexes 0 and 1. A shorter array yields null for
     * the missing images.
     */
    public void setImgArray(String[] imgArray) {
        this.imgArray = imgArray;
    }

    /**
     * The first id card image, or null.
     */
    public String getImage0() {
        return imgArray != null && imgArray.length > 0 ? imgArray[0] : null;
    }

    /**
     * The second id card image, or null.
     */
    public String getImage1() {
        return imgArray != null && imgArray.length > 1 ? imgArray[1] : null;
    }
}
