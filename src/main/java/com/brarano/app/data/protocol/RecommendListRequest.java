package com.brarano.app.data.protocol;

/**
 * Asks for the recommended hosts; answered like a host list (134).
 */
public class RecommendListRequest extends BaseRequest {
    @Override
    public int getCode() {
        return 134;
    }

    /**
     * This reuses the host list reply type, so both lists parse through the same model.
     */
    @Override
    public Class<? extends BaseResponse> getResponseClass() {
        return com.brarano.app.data.protocol.host.HostListResponse.class;
    }
}
