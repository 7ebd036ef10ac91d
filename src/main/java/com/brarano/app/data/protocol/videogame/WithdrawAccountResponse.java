/*
 * Reply type for WithdrawAccountRequest (116) that wraps a single WithdrawAccount record.
 */
package com.brarano.app.data.protocol.videogame;

import com.brarano.app.data.protocol.BaseResponse;

public class WithdrawAccountResponse extends BaseResponse {
    private WithdrawAccount data;

    public WithdrawAccount getData() {
        return data;
    }
}
