/*
 * Builds command 135: the opType and uid fields become the JSON body, and the reply comes back
 * under msg.what 135.
 */
package com.brarano.app.data.protocol;

/**
 * Follows (opType "1") or unfollows (opType "0") uid.
 */
public class ContactOpRequest extends BaseRequest {
    private String opType;
    private String uid;

    public void setOpType(String opType) {
        this.opType = opType;
    }

    public String getOpType() {
        return opType;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    @Override
    public int getCode() {
        return 135;
    }

    /**
     * Without this override the reply would be parsed as a plain BaseResponse.
     */
    @Override
    public Class<? extends BaseResponse> getResponseClass() {
        return ContactOpResponse.class;
    }
}
