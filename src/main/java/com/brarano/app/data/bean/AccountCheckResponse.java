/*
 * Wraps the account check result as data on top of the common BaseResponse fields.
 */
package com.brarano.app.data.bean;

import com.brarano.app.data.protocol.BaseResponse;

/**
 * Reply to an account check.
 */
public class AccountCheckResponse extends BaseResponse {
    private AccountCheckData data;

    public AccountCheckData getData() {
        return data;
    }
}
