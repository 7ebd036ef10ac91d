package com.brarano.app.data.protocol;

/**
 * Asks the server for the current call state; the reply is a call notice (131).
 */
public class HostStatusRequest extends BaseRequest {
    @Override
    public int getCode() {
        return 131;
    }

    /**
     * This shares CallNoticeResponse with the pushed notice 131, so both arrive in the same form.
     */
    @Override
    public Class<? extends BaseResponse> getResponseClass() {
        return CallNoticeResponse.class;
    }
}
