/*
 * Request with code 122 that wraps one WithdrawInfo.
 */
package com.brarano.app.data.protocol.videogame;

import com.brarano.app.data.protocol.BaseRequest;

/**
 * Withdraws info.diamond diamonds to the account in info.
 */
public class WithdrawRequest extends BaseRequest {
    private WithdrawInfo info;

    public WithdrawRequest(WithdrawInfo info) {
        this.info = info;
    }

    public WithdrawInfo getInfo() {
        return info;
    }

    /**
     * Integer.parseInt throws NumberFormatException when diamond is null or not an integer, such
     * as "10.5". A null info throws NullPointerException instead.
     */
    public int getDiamond() {
        return Integer.parseInt(info.getDiamond());
    }

    @Override
    public int getCode() {
        return 122;
    }
}
