/*
 * Request for code 207 that sends a single genderType, which is 0 until its setter is called, and
 * parses the reply as TypeListResponse.
 */
package com.brarano.app.data.protocol.host;

import com.brarano.app.data.protocol.BaseRequest;
import com.brarano.app.data.protocol.BaseResponse;

/**
 * Asks for the free hosts of a gender.
 */
public class TypeListRequest extends BaseRequest {
    private int genderType;

    public void setGenderType(int genderType) {
        this.genderType = genderType;
    }

    @Override
    public int getCode() {
        return 207;
    }

    @Override
    public Class<? extends BaseResponse> getResponseClass() {
        return TypeListResponse.class;
    }
}
