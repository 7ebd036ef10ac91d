/*
 * Registers the logging IjkPlayerManager subclass as the GSY player engine and sets its log level.
 */
package com.brarano.app.analytics.tracking;

import com.shuyu.gsyvideoplayer.player.PlayerFactory;

public class PlayerSetup {

    public static void init() {
        IjkPlayerManager.setLogLevel(8);
        PlayerFactory.setPlayManager(IjkPlayerManager.class);
    }
}
