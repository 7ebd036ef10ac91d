/*
 * Deletes the listed contacts as command 137: the uids array is sent as the JSON body, and the
 * reply is parsed into DeleteContactsResponse.
 */
package com.brarano.app.data.protocol;

public class DeleteContactsRequest extends BaseRequest {
    private String[] uids;

    public void setUids(String[] uids) {
        this.uids = uids;
    }

    public String[] getUids() {
        return uids;
    }

    @Override
    public int getCode() {
        return 137;
    }

    @Override
    public Class<? extends BaseResponse> getResponseClass() {
        return DeleteContactsResponse.class;
    }
}
