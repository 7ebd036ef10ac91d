/*
 * Holds the video call's single Zego LiveRoom engine and single media player, created lazily in
 * one shared instance. initSDK sets the SDK context and the signed-in user statically before it
 * builds the engine, then starts it with the app id from the manifest meta-data and the key from
 * AppConfig. releaseSDK drops the engine so a later initSDK builds a fresh one. The player
 * callback is stored apart from the player, so setCallBack works whether it runs before or after
 * initZegoMediaPlayer, and releaseZegoMediaPlayer clears both.
 */
package com.brarano.app.logic.videogame;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.brarano.app.analytics2.Logger;
import com.brarano.app.core.MeowApp;
import com.brarano.app.util.AppConfig;
import com.zego.zegoavkit2.IZegoMediaPlayerCallback;
import com.zego.zegoavkit2.ZegoMediaPlayer;
import com.zego.zegoliveroom.ZegoLiveRoom;

/**
 * Owns the Zego LiveRoom engine of the video call and its media player. The app id is the
 * manifest meta-data ZEGO_APP_ID; the sign key is the stored app key (AppConfig.getAppKeyBytes).
 */
public class ZegoApiManager {
    /**
     * Volatile so the double-checked lock in getInstance never hands another thread a reference to
     * a half-built object.
     */
    private static volatile ZegoApiManager instance;

    private ZegoLiveRoom zegoLiveRoom;
    private ZegoMediaPlayer mediaPlayer;
    private IZegoMediaPlayerCallback mediaPlayerCallback;

    public static ZegoApiManager getInstance() {
        if (instance == null) {
            synchronized (ZegoApiManager.class) {
                if (instance == null) {
                    instance = new ZegoApiManager();
                }
            }
        }
        return instance;
    }

    private ZegoApiManager() {
    }

    /**
     * Creates and initialises the engine for the signed-in user; a second call keeps the engine.
     */
    public void initSDK() {
        // Returns early once an engine exists, so the context, user and app id of the first call
        // stay in force until releaseSDK.
        if (zegoLiveRoom != null) {
            return;
        }
        final Application app = (Application) MeowApp.getAppContext().getApplicationContext();
        ZegoLiveRoom.setSDKContext(new ZegoLiveRoom.SDKContext() {
            @Override
            public String getSoFullPath() {
                return null;
            }

            @Override
            public String getLogPath() {
                return null;
            }

            @Override
            public Application getAppContext() {
                return app;
            }
        });
        String userId = MeowApp.getInstance().getLoginUserId();
        // The login user id serves as both the user id and the user name.
        ZegoLiveRoom.setUser(userId, userId);
        zegoLiveRoom = new ZegoLiveRoom();
        Bundle config = readConfig();
        // getInt returns a signed int, and the mask reads it as unsigned 32-bit: a stored -1
        // becomes 4294967295. A missing key, or no meta-data at all, gives 0.
        long appId = config != null ? config.getInt("ZEGO_APP_ID", 0) & 0xffffffffL : 0L;
        byte[] appSign = AppConfig.getAppKeyBytes();
        // A missing key is passed on as a zero-length array rather than null.
        if (appSign == null) {
            appSign = new byte[0];
        }
        // A failed init is only logged and the engine stays assigned, so a later initSDK returns
        // early instead of retrying until releaseSDK runs.
        if (!zegoLiveRoom.initSDK(appId, appSign)) {
            Logger.log("ZegoApiManager initSDK failed, app id " + appId);
        }
    }

    public ZegoLiveRoom getZegoLiveRoom() {
        return zegoLiveRoom;
    }

    public void releaseSDK() {
        if (zegoLiveRoom != null) {
            zegoLiveRoom.unInitSDK();
            // Cleared so the next initSDK builds and initialises a new engine.
            zegoLiveRoom = null;
        }
    }

    /**
     * The player mixes its sound into the published stream, so the other side hears it too.
     */
    public void initZegoMediaPlayer() {
        if (mediaPlayer != null) {
            return;
        }
        mediaPlayer = new ZegoMediaPlayer();
        mediaPlayer.init(ZegoMediaPlayer.PlayerTypeAux);
        // Attaches a callback given to setCallBack before the player existed.
        if (mediaPlayerCallback != null) {
            mediaPlayer.setCallback(mediaPlayerCallback);
        }
    }

    public void setCallBack(IZegoMediaPlayerCallback callback) {
        mediaPlayerCallback = callback;
        if (mediaPlayer != null) {
            mediaPlayer.setCallback(callback);
        }
    }

    public void startPlayer(String path, boolean repeat) {
        // Does nothing until initZegoMediaPlayer has run, or when path is null.
        if (mediaPlayer != null && path != null) {
            mediaPlayer.start(path, repeat);
        }
    }

    public void releaseZegoMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.setCallback(null);
            mediaPlayer.uninit();
            mediaPlayer = null;
        }
        // Cleared even when there is no player, so a later initZegoMediaPlayer starts without the
        // old callback.
        mediaPlayerCallback = null;
    }

    /**
     * Returns null when the package lookup fails, which leaves initSDK with app id 0.
     */
    private static Bundle readConfig() {
        try {
            ApplicationInfo info = MeowApp.getAppContext().getPackageManager()
                    .getApplicationInfo(MeowApp.getAppContext().getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logException(e);
            return null;
        }
    }
}
