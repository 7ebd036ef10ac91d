package com.brarano.app.data.protocol;

/**
 * One page (from 1) of the contact list of the given type (1 = the full follow list).
 */
public class GetContactsRequest extends BaseRequest {
    /**
     * Pages start at 1, and both int fields default to 0. Set page and type every time.
     */
    private int page;
    private int type;

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @Override
    public int getCode() {
        return 138;
    }

    @Override
    public Class<? extends BaseResponse> getResponseClass() {
        return GetContactsResponse.class;
    }
}
