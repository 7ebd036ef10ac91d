package com.brarano.app.data.protocol.videogame;

import com.brarano.app.data.protocol.BaseResponse;
import java.util.HashMap;

/**
 * data holds "cardOffset" (cards taken) and "timer" (seconds added).
 */
public class CallStartResponse extends BaseResponse {
    /**
     * Both values are strings in the map, so parse them to numbers before doing arithmetic.
     */
    private HashMap<String, String> data;
    private String remoteStream;

    public HashMap<String, String> getData() {
        return data;
    }

    public String getRemoteStream() {
        return remoteStream;
    }
}
