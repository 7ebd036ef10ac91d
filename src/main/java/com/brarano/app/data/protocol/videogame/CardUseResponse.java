package com.brarano.app.data.protocol.videogame;

import com.brarano.app.data.protocol.BaseResponse;
import java.util.HashMap;

/**
 * data holds "cardOffset" (cards taken) and "timer" (seconds added).
 */
public class CardUseResponse extends BaseResponse {
    /**
     * Uses the same keys as CallStartResponse. The values are strings and need parsing.
     */
    private HashMap<String, String> data;

    public HashMap<String, String> getData() {
        return data;
    }
}
