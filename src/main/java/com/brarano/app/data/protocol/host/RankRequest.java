/*
 * Request for code 174 whose reply is parsed as RankResponse; genderType, page and rankid are each
 * set through their own setter before sending.
 */
package com.brarano.app.data.protocol.host;

import com.brarano.app.data.protocol.BaseRequest;
import com.brarano.app.data.protocol.BaseResponse;

/**
 * One page (from 1) of rank list rankid.
 */
public class RankRequest extends BaseRequest {
    private int genderType;
    /**
     * page starts at 0 until setPage is called, and pages count from 1, so the setter must be
     * called to ask for a real page.
     */
    private int page;
    private int rankid;

    public void setGenderType(int genderType) {
        this.genderType = genderType;
    }

    public int getGenderType() {
        return genderType;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    public void setRankid(int rankid) {
        this.rankid = rankid;
    }

    public int getRankid() {
        return rankid;
    }

    @Override
    public int getCode() {
        return 174;
    }

    @Override
    public Class<? extends BaseResponse> getResponseClass() {
        return RankResponse.class;
    }
}
