/*
 * Reply to AnchorAuthRequest (92): data is the own anchor application as a MasterApplyInfo.
 */
package com.brarano.app.data.protocol.videogame;

import com.brarano.app.data.api.model.MasterApplyInfo;
import com.brarano.app.data.protocol.BaseResponse;

public class AnchorAuthResponse extends BaseResponse {
    private MasterApplyInfo data;

    public MasterApplyInfo getData() {
        return data;
    }
}
