package com.brarano.app.data.net.response;

import com.brarano.app.data.protocol.BaseResponse;

import java.io.Serializable;

/**
 * Reply to an order request: the order to pay.
 */
public class OrderResponse extends BaseResponse {
    /**
     * data stays null when the reply carries no order, as on a failed errcode, so check errcode
     * first.
     */
    private OrderInfo data;

    public OrderInfo getData() {
        return data;
    }

    /**
     * A server order: its number, the store product id (ios_id) and whether it is an
     * auto-renewing subscription.
     */
    public static class OrderInfo implements Serializable {
        /**
         * order_no is what PurchaseResultRequest (code 196) sends back as orderNo to tie the
         * purchase to this order.
         */
        private String order_no;
        private String ios_id;
        private boolean autoSubs;

        public String getOrder_no() {
            return order_no;
        }

        public String getIos_id() {
            return ios_id;
        }

        public boolean isAutoSubs() {
            return autoSubs;
        }
    }
}
