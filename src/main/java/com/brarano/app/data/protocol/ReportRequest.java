/*
 * Command 96: each setter fills one field of the JSON body, such as the reason, the source
 * (fromType) and the content.
 */
package com.brarano.app.data.protocol;

/**
 * Reports user uid.
 */
public class ReportRequest extends BaseRequest {
    private String uid;
    private String reason;
    private String fromType;
    private String type;
    private String content;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * With no getResponseClass override, the reply is parsed as a plain BaseResponse, so only
     * errcode and errdata are read.
     */
    @Override
    public int getCode() {
        return 96;
    }
}
