/*
 * Command 136 about user uid: the uid field is the body, and the reply is parsed into
 * LikeStatusResponse with its two flags.
 */
package com.brarano.app.data.protocol;

public class LikeStatusRequest extends BaseRequest {
    private String uid;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    @Override
    public int getCode() {
        return 136;
    }

    @Override
    public Class<? extends BaseResponse> getResponseClass() {
        return LikeStatusResponse.class;
    }
}
