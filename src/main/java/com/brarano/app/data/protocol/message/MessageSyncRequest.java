package com.brarano.app.data.protocol.message;

import com.brarano.app.data.protocol.BaseRequest;
import com.brarano.app.data.protocol.BaseResponse;

/**
 * Asks for the messages the signed-in user (uid/token headers) missed while offline.
 */
public class MessageSyncRequest extends BaseRequest {

    /**
     * Has no body fields. The user comes from the headers, so there is nothing to set.
     */
    @Override
    public int getCode() {
        return 205;
    }

    @Override
    public Class<? extends BaseResponse> getResponseClass() {
        return MessageSyncResponse.class;
    }
}
