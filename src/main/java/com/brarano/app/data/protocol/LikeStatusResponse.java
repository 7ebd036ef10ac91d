/*
 * Reply to 136 with the liked and block flags; Gson leaves either false when the JSON lacks it.
 */
package com.brarano.app.data.protocol;

public class LikeStatusResponse extends BaseResponse {
    private boolean liked;
    private boolean block;

    public boolean isLiked() {
        return liked;
    }

    public boolean isBlock() {
        return block;
    }
}
