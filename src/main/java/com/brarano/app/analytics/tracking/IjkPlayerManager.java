package com.brarano.app.analytics.tracking;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.shuyu.gsyvideoplayer.g.c_2;
import com.shuyu.gsyvideoplayer.h.b_2;

import java.util.List;

public class IjkPlayerManager extends b_2 {

    @Override
    public void a(Context context, Message msg, List<c_2> optionModelList, com.shuyu.gsyvideoplayer.e.b_2 gsySampleCallBack) {
        super.a(context, msg, optionModelList, gsySampleCallBack);
    }

    @Override
    public long getNetSpeed() {
        long s = super.getNetSpeed();
        Log.e("MeowIjkPlayerManager", "speed=" + s);
        return s;
    }
}
