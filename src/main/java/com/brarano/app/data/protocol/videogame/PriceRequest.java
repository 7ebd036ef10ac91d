/*
 * Request with code 110 that holds the price as a string. It does not override the response class
 * here.
 */
package com.brarano.app.data.protocol.videogame;

import com.brarano.app.data.protocol.BaseRequest;

/**
 * Sets the own price per call.
 */
public class PriceRequest extends BaseRequest {
    /**
     * Kept as text, so this class does no numeric check on the price.
     */
    private String price;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public int getCode() {
        return 110;
    }
}
