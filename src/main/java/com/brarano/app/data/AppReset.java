/*
 * Tears down the signed-in session at three levels. clearUserData blanks the stored credentials
 * and navigation. releaseAllManagers drops the cached state of each data and logic singleton.
 * exitApp and shutdownAll combine these: exitApp ends the process after releasing, while
 * shutdownAll also stops keep-alive and clears config and shared data but leaves the process
 * running.
 */
package com.brarano.app.data;

import android.os.Process;

import com.brarano.app.core.MeowApp;
import com.brarano.app.data.local.LocalDataManager;
import com.brarano.app.data.module.ModuleManager;
import com.brarano.app.data.share.DataManager;
import com.brarano.app.logic.videogame.CallHistoryManager;
import com.brarano.app.logic.videogame.CallManager;
import com.brarano.app.logic.videogame.DynamicManager;
import com.brarano.app.logic.videogame.GameLogManager;
import com.brarano.app.logic.videogame.GameRecordManager;
import com.brarano.app.logic.videogame.GiftEvent;
import com.brarano.app.logic.videogame.LanguageManager;
import com.brarano.app.logic.videogame.MatchManager;
import com.brarano.app.logic.videogame.MessageManager;
import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.VideoGameListenerManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.net.NetworkClient;
import com.brarano.app.ui.KeepAlive.KeepAliveManager;
import com.brarano.app.ui.Navigator;
import com.brarano.app.util.AppConfig;

public class AppReset {
    public static void clearUserData() {
        MeowApp.getInstance().setRefreshToken("");
        MeowApp.getInstance().setSessionKey("");
        // The token and session key become empty strings, but the uid goes back to "0" rather than
        // an empty string.
        MeowApp.getInstance().setUid("0");

        AppConfig.clearAutoLogin();

        Navigator.clearAll();

        MeowApp.setRunMode(0);
        MeowApp.setProcessType(0);

    }

    public static void exitApp() {
        Navigator.clearAll();

        // Managers are released before the kill so their release calls still run; System.exit
        // follows as a second way to end the JVM if the process is still alive after killProcess.
        releaseAllManagers();

        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    public static void shutdownAll() {
        ConfigManager.getSingleton().clear();
        KeepAliveManager.getInstance().stop();
        // clearUserData runs before releaseAllManagers, so credentials are already blank when the
        // managers are torn down.
        clearUserData();
        releaseAllManagers();
        DataManager.getInstance().clear();
    }

    /**
     * Calls release, clear or reset on each singleton in turn, each acting on that object's own
     * state; for example, ContactManager.release nulls its contact list and liked map and resets
     * its busy flags.
     */
    public static void releaseAllManagers() {
        LocalDataManager.getInstance().release();
        GameRecordManager.getSingleton().release();
        GameLogManager.getSingleton().release();
        ContactManager.getSingleton().release();
        CallHistoryManager.getSingleton().release();
        UserProfileManager.getSingleton().clear();
        VideoGameManager.getSingleton().release();
        VideoGameManager.getSingleton().clearSelfUser();
        CallManager.getSingleton().release();
        MessageManager.getInstance().clear();
        DynamicManager.getSingleton().release();
        MatchManager.getInstance().release();
        DataCache.clear();
        LocalDataManager.getInstance().release();
        NetworkClient.getInstance().release();
        GiftEvent.getInstance().clear();
        LanguageManager.getInstance().release();


        ModuleManager.getInstance().reset();
        AuthManager.getInstance().release();
        VideoGameListenerManager.getInstance().release();
    }
}
