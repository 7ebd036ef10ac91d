package com.brarano.app.data.protocol;

/**
 * Asks for the next batch of hosts to rotate through.
 */
public class HostRotationRequest extends BaseRequest {
    /**
     * There are no body fields. Code 204 alone selects the request.
     */
    @Override
    public int getCode() {
        return 204;
    }

    @Override
    public Class<? extends BaseResponse> getResponseClass() {
        return HostRotationResponse.class;
    }
}
