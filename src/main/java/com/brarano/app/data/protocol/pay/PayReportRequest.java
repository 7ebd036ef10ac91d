package com.brarano.app.data.protocol.pay;

import com.brarano.app.data.protocol.BaseRequest;

/**
 * Tells the server how a store purchase ended (PayApi), code 152: the product kind ("vip" or
 * "card"), the result ("0" success, "1" failure), the store's purchase id and the server order.
 * gameId and gameToken come from the selected VipInfo. It grants nothing: the server credits a
 * purchase only after checking it with the store.
 */
public class PayReportRequest extends BaseRequest {
    private String kind;
    private String result;
    private String gameId;
    private String gameToken;
    private String purchaseId;
    private String orderNo;

    /**
     * Values are stored unchecked. A null purchaseId or orderNo is simply left out, and result
     * goes out as the string "0" or "1".
     */
    public PayReportRequest(String kind, String result, String gameId, String gameToken,
                            String purchaseId, String orderNo) {
        this.kind = kind;
        this.result = result;
        this.gameId = gameId;
        this.gameToken = gameToken;
        this.purchaseId = purchaseId;
        this.orderNo = orderNo;
    }

    @Override
    public int getCode() {
        return 152;
    }
}
