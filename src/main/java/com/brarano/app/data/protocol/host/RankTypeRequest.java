/*
 * Request for code 198 whose reply is parsed as RankTypeResponse; type and page are set through
 * their setters before sending.
 */
package com.brarano.app.data.protocol.host;

import com.brarano.app.data.protocol.BaseRequest;
import com.brarano.app.data.protocol.BaseResponse;

/**
 * One page (from 1) of the type-3 rank list for a gender type.
 */
public class RankTypeRequest extends BaseRequest {
    private int type;
    /**
     * Both fields start at 0; pages count from 1, so setPage must be called before the request is
     * sent.
     */
    private int page;

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    @Override
    public int getCode() {
        return 198;
    }

    @Override
    public Class<? extends BaseResponse> getResponseClass() {
        return RankTypeResponse.class;
    }
}
