package com.brarano.app.data.protocol;

import java.io.Serializable;

/**
 * A request sent by NetworkClient. Its fields are the JSON body; getCode() is the command code
 * (the path /api/&lt;code&gt; and the msg.what of the reply) and getResponseClass() the type the
 * reply is parsed into.
 */
public abstract class BaseRequest implements Serializable {

    public abstract int getCode();

    /**
     * By default the reply is parsed into BaseResponse, so only errcode and errdata are read.
     * Override this to receive a reply's data.
     */
    public Class<? extends BaseResponse> getResponseClass() {
        return BaseResponse.class;
    }
}
