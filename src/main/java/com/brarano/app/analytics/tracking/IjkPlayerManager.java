/*
 * Subclasses the GSY IjkPlayer manager so that each network-speed query is also written to the
 * Android error log; player setup is passed to the parent unchanged.
 */
package com.brarano.app.analytics.tracking;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.shuyu.gsyvideoplayer.model.VideoOptionModel;

import java.util.List;

public class IjkPlayerManager extends com.shuyu.gsyvideoplayer.player.IjkPlayerManager {

    @Override
    public void initVideoPlayer(Context context, Message msg, List<VideoOptionModel> optionModelList, com.shuyu.gsyvideoplayer.cache.ICacheManager gsySampleCallBack) {
        super.initVideoPlayer(context, msg, optionModelList, gsySampleCallBack);
    }

    @Override
    public long getNetSpeed() {
        // The value is logged and then returned as is, so callers see the parent's speed.
        long s = super.getNetSpeed();
        Log.e("MeowIjkPlayerManager", "speed=" + s);
        return s;
    }
}
