package com.brarano.app.data.protocol.account;

import com.brarano.app.data.model.pay.PayChannel;
import com.brarano.app.data.net.response.OrderResponse;
import com.brarano.app.data.protocol.BaseRequest;
import com.brarano.app.data.protocol.BaseResponse;
import com.brarano.app.logic.videogame.model.VipInfo;

import java.io.Serializable;

/**
 * Account, VIP and payment requests (AccountManager): 80 account state, 102 card/diamond
 * packages, 103 pay channels of a product, 158 VIP products and VIP level, 190 order for a
 * product, 196 store purchase result for the server to verify.
 */
public class AccountModels {

    /**
     * The signed-in account: how it signs in (loginType, 2 = e-mail), whether a phone is bound,
     * its VIP level (0 none, 1 VIP, 2 top level) and the current VIP entitlement.
     */
    public static class AccountInfo implements Serializable {
        /**
         * Only 2 (e-mail) has a stated meaning here, so compare with that value.
         */
        private int loginType;
        private boolean bound;
        /**
         * The scale is 0 none, 1 VIP and 2 top level. ProductListResponse carries the same level
         * after a 158 request.
         */
        private int vipLevel;

        public int getLoginType() {
            return loginType;
        }

        public boolean isBound() {
            return bound;
        }

        public int getVipLevel() {
            return vipLevel;
        }
    }

    /**
     * There is no body. The reply is parsed into AccountResponse, whose data stays null when the
     * reply has none.
     */
    public static class AccountRequest extends BaseRequest {
        @Override
        public int getCode() {
            return 80;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return AccountResponse.class;
        }
    }

    public static class AccountResponse extends BaseResponse {
        private AccountInfo data;

        public AccountInfo getData() {
            return data;
        }
    }

    /**
     * Products: code 102 the card/diamond packages, 158 the VIP products (the reply also carries
     * the user's VIP level).
     */
    public static class ProductListRequest extends BaseRequest {
        /**
         * transient keeps code out of the JSON body and out of Java serialization too. A request
         * restored from a Serializable copy reports code 0.
         */
        private transient int code;

        /**
         * Pass 102 or 158. Any other code is sent as it is, with no check.
         */
        public ProductListRequest(int code) {
            this.code = code;
        }

        @Override
        public int getCode() {
            return code;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return ProductListResponse.class;
        }
    }

    public static class ProductListResponse extends BaseResponse {
        private VipInfo[] data;
        /**
         * Only the 158 reply fills this. When it is absent it reads 0, which the AccountInfo scale
         * calls no VIP.
         */
        private int vipLevel;

        public VipInfo[] getData() {
            return data;
        }

        public int getVipLevel() {
            return vipLevel;
        }
    }

    public static class PayChannelRequest extends BaseRequest {
        /**
         * id is the product whose channels are asked for. The reply is an array of PayChannel.
         */
        private String id;

        public PayChannelRequest(String id) {
            this.id = id;
        }

        @Override
        public int getCode() {
            return 103;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return PayChannelResponse.class;
        }
    }

    public static class PayChannelResponse extends BaseResponse {
        private PayChannel[] data;

        public PayChannel[] getData() {
            return data;
        }
    }

    /**
     * Creates the server order for a product paid through a channel (type/eType of PayChannel),
     * optionally for another user.
     */
    public static class OrderRequest extends BaseRequest {
        private String id;
        private String productId;
        /**
         * This code is a body field and is unrelated to the command code 190 that getCode()
         * returns.
         */
        private String code;
        /**
         * payType and eType take type and geteType() of the chosen PayChannel.
         */
        private String payType;
        private String eType;
        private String toUserId;

        /**
         * Six strings in a fixed order: a swapped pair still compiles and sends the wrong fields.
         */
        public OrderRequest(String id, String productId, String code, String payType, String eType, String toUserId) {
            this.id = id;
            this.productId = productId;
            this.code = code;
            this.payType = payType;
            this.eType = eType;
            this.toUserId = toUserId;
        }

        @Override
        public int getCode() {
            return 190;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return OrderResponse.class;
        }
    }

    /**
     * The store's purchase (JSON of the purchase) for the order, for the server to verify and
     * credit; result "0" when the store reported success.
     */
    public static class PurchaseResultRequest extends BaseRequest {
        /**
         * orderNo is getOrder_no() of the 190 reply. purchase is the store's purchase as JSON
         * text.
         */
        private String orderNo;
        /**
         * result is text, "0" on store success. The server still verifies purchase itself.
         */
        private String result;
        private String event;
        private String purchase;

        public PurchaseResultRequest(String orderNo, String result, String event, String purchase) {
            this.orderNo = orderNo;
            this.result = result;
            this.event = event;
            this.purchase = purchase;
        }

        /**
         * There is no response class, so the reply is the plain envelope and only errcode confirms
         * the credit.
         */
        @Override
        public int getCode() {
            return 196;
        }
    }
}
