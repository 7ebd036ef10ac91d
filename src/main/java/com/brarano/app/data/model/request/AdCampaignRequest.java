package com.brarano.app.data.model.request;

import com.brarano.app.data.protocol.BaseRequest;

/**
 * Reports the Facebook ad (campaign, ad set, ad, ad account) an app link came from, with the
 * link and the time it was received.
 */
public class AdCampaignRequest extends BaseRequest {
    private String campaign;
    private String adset;
    private String ad;
    private String adaccount;
    private String targetUrl;
    /**
     * An unset createTime is sent as 0.
     */
    private long createTime;

    public void setCampaign(String campaign) {
        this.campaign = campaign;
    }

    public void setAdset(String adset) {
        this.adset = adset;
    }

    public void setAd(String ad) {
        this.ad = ad;
    }

    public void setAdaccount(String adaccount) {
        this.adaccount = adaccount;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Code 191 is both the path /api/191 and the msg.what of the reply. Without a response class
     * override, the reply is parsed into the plain BaseResponse.
     */
    @Override
    public int getCode() {
        return 191;
    }
}
