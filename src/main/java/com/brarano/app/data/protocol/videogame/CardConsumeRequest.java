/*
 * Request 89 carries num as a String count and declares no reply class.
 */
package com.brarano.app.data.protocol.videogame;

import com.brarano.app.data.protocol.BaseRequest;

/**
 * Uses num video cards.
 */
public class CardConsumeRequest extends BaseRequest {
    private String num;

    public String getNum() {
        return num;
    }

    @Override
    public int getCode() {
        return 89;
    }
}
