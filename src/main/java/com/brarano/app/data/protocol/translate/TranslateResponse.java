package com.brarano.app.data.protocol.translate;

import com.brarano.app.data.protocol.BaseResponse;

/**
 * data is the translated text and id the server's id of this translation. needVip is set when
 * the server refused because the user is not a VIP.
 */
public class TranslateResponse extends BaseResponse {
    private String data;
    private String id;
    /**
     * When needVip is true, treat the call as refused rather than reading data as a translation.
     */
    private boolean needVip;

    public String getData() {
        return data;
    }

    public String getId() {
        return id;
    }

    public boolean isNeedVip() {
        return needVip;
    }
}
