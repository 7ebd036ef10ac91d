package com.brarano.app.data.protocol;

import com.brarano.app.data.protocol.videogame.GameModels;

import java.io.Serializable;

/**
 * Common reply envelope: errcode "0" (or none) means success, errdata describes a failure. Each
 * response adds its own "data" and extra fields.
 */
public class BaseResponse implements Serializable {
    private String errcode;
    /**
     * errdata describes a failure only. On success it can be null, so test errcode before reading
     * it.
     */
    private GameModels.ErrorData errdata;

    public String getErrcode() {
        return errcode;
    }

    public GameModels.ErrorData getErrdata() {
        return errdata;
    }
}
