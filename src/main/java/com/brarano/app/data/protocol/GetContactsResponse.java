/*
 * Reply to GetContactsRequest (138): the requested page's contacts in data, next to the server's
 * more flag.
 */
package com.brarano.app.data.protocol;

import com.brarano.app.data.model.FriendInfo;

public class GetContactsResponse extends BaseResponse {
    private FriendInfo[] data;
    private boolean more;

    public FriendInfo[] getData() {
        return data;
    }

    public boolean isMore() {
        return more;
    }
}
