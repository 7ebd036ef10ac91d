/*
 * Request with code 106 that carries the intro video url in vcr_01. Its reply is read as
 * VcrUrlResponse, which declares no fields of its own.
 */
package com.brarano.app.data.protocol.videogame;

import com.brarano.app.data.protocol.BaseRequest;
import com.brarano.app.data.protocol.BaseResponse;

/**
 * Sets the url of the own intro video.
 */
public class VcrUrlRequest extends BaseRequest {
    private String vcr_01;

    public void setVcr_01(String vcr_01) {
        this.vcr_01 = vcr_01;
    }

    public String getVcr_01() {
        return vcr_01;
    }

    @Override
    public int getCode() {
        return 106;
    }

    @Override
    public Class<? extends BaseResponse> getResponseClass() {
        return VcrUrlResponse.class;
    }
}
