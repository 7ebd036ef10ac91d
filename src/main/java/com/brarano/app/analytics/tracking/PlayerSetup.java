package com.brarano.app.analytics.tracking;

import com.shuyu.gsyvideoplayer.h.b_2;
import com.shuyu.gsyvideoplayer.h.c_2;

public class PlayerSetup {

    public static void init() {
        b_2.a(8);
        c_2.a(IjkPlayerManager.class);
    }
}
