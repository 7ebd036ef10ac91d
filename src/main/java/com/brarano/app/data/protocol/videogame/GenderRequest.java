package com.brarano.app.data.protocol.videogame;

import com.brarano.app.data.protocol.BaseRequest;

/**
 * Sets the gender the user wants to be matched with.
 */
public class GenderRequest extends BaseRequest {
    private String uid;
    /**
     * An int, so a gender that was never set reads as 0, not as absent.
     */
    private int gender;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getGender() {
        return gender;
    }

    @Override
    public int getCode() {
        return 83;
    }
}
