/*
 * Fetches and caches each user's OS language by suid. requestLanguage sends a LanguageRequest,
 * onAsynThread hands every reply to the main thread, and onMainThread unpacks request, response
 * and result for handleResponse. For command 179, a successful reply stores the response's
 * language under the request's suid, and each reply then posts a LanguageEvent with its result and
 * command. getLanguage reads that map, and release empties it until the next reply creates it
 * again.
 */
package com.brarano.app.logic.videogame;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.data.event.BaseEvent;
import com.brarano.app.data.protocol.LanguageRequest;
import com.brarano.app.data.protocol.LanguageResponse;
import com.brarano.app.framework.BaseManager;
import com.brarano.app.net.NetworkClient;
import com.brarano.app.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class LanguageManager extends BaseManager {

    /**
     * Reset by getInstance to hold only 179 when the instance is created.
     */
    private ArrayList<Integer> subscribedCommands = new ArrayList<>();
    private static volatile LanguageManager instance;
    private HashMap<String, String> languageMap;

    public static class LanguageEvent extends BaseEvent {

    }

    private LanguageManager() {
    }
    private void handleResponse(int cmd, int ret, Object req, Object resp)
    {
        LanguageEvent e = new LanguageEvent();
        switch (cmd) {
            case 179:
                // A non-zero result, or a missing request or response, is reported as failure (1);
                // other commands keep the result they arrived with.
                if (ret == 0 &&  req != null && resp != null) {
                    LanguageRequest r = (LanguageRequest) req;
                    LanguageResponse res = (LanguageResponse) resp;
                    if (r != null && res != null) {
                        if (languageMap == null) {
                            languageMap = new HashMap<>();
                        }
                        // A later reply for the same suid overwrites the stored language.
                        languageMap.put(r.getSuid(), res.getOsLanguage());
                    }
                } else {
                    ret = 1;
                }
                break;
            default:
                break;
        }

        e.setResult(ret);
        e.setCommand(cmd);
        org.greenrobot.eventbus.EventBus.getDefault().post(e);
    }

    public static LanguageManager getInstance() {
            // Double-checked creation on the volatile field; the first caller also sets the
            // command list inside the lock.
            if (instance == null) {
                synchronized (LanguageManager.class) {
                    if (instance == null) {
                        instance = new LanguageManager();
                    }

                    if (instance.subscribedCommands == null) {
                        instance.subscribedCommands = new ArrayList<Integer>();
                    } else {
                        instance.subscribedCommands.clear();
                    }
                    instance.subscribedCommands.add(179);
                }
            }

            return instance;
        }

    public void requestLanguage(String suid) {
        // Blank suids are ignored, matching getLanguage, which returns null for them.
        if (StringUtils.isBlank(suid)) {
            return;
        }
        LanguageRequest req = new LanguageRequest();
        req.setSuid(suid);
        NetworkClient.getInstance().request(req, this);
    }

    @Override
    public void onAsynThread(Message msg) {
        sendToMainThread(msg);
    }

    @Override
    public void onMainThread(Message msg) {

            int cmd = msg.what;
            Object req = null;
            Object resp = null;
            // The result stays 1 when the message carries no bundle, so handleResponse reports a
            // failure.
            int ret = 1;
            Bundle b = null;
            if (msg != null) {
                b = msg.getData();
            }
            if (b != null) {
                req = msg.getData().getSerializable("req");
                resp = msg.getData().getSerializable("resp");
                ret = msg.getData().getInt("result");
            }
            handleResponse(cmd, ret, req, resp);
        }



    /**
     * Drops every cached language; getLanguage returns null until new replies arrive.
     */
    public void release() {

        if (languageMap != null) {
            languageMap.clear();
        }
        languageMap = null;
    }

    public String getLanguage(String suid) {
        // Returns null for a blank suid, an unknown suid, or before any reply has been stored.
        if (StringUtils.isBlank(suid)) {
            return null;
        }

        if (languageMap != null) {
            return languageMap.get(suid);
        } else {
            return null;
        }
    }

}
