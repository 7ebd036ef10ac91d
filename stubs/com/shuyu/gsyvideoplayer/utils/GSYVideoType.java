// Stand-in for GSYVideoPlayer (not served): GSYVideoType, the process-wide way videos are fitted to their view.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    /** Whole video inside the view, keeping its aspect ratio. */
    public static final int SCREEN_TYPE_DEFAULT = 0;
    /** The view filled, keeping the aspect ratio and cropping what sticks out. */
    public static final int SCREEN_TYPE_FULL = 4;

    private static int showType = SCREEN_TYPE_DEFAULT;

    public static int getShowType() {
        return showType;
    }

    public static void setShowType(int type) {
        showType = type;
    }
}
