/*
 * Request for code 134 whose reply is parsed as HostListResponse; the caller picks the host type
 * through setType, and type is 0 until then.
 */
package com.brarano.app.data.protocol.host;

import com.brarano.app.data.protocol.BaseRequest;
import com.brarano.app.data.protocol.BaseResponse;

/**
 * One page (from 1) of hosts of the given type.
 */
public class HostListRequest extends BaseRequest {
    private int type;
    /**
     * No setter exists, so every request asks for page 1.
     */
    private int page = 1;

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public int getPage() {
        return page;
    }

    @Override
    public int getCode() {
        return 134;
    }

    @Override
    public Class<? extends BaseResponse> getResponseClass() {
        return HostListResponse.class;
    }
}
