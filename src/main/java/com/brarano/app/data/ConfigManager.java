package com.brarano.app.data;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.data.protocol.config.ConfigModels;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.brarano.app.framework.BaseManager;
import com.brarano.app.net.NetworkClient;
import com.brarano.app.util.AppConfig;
import com.brarano.app.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Push set-up: keeps the FCM token (handed over by GoogleFirebaseMessagingService as what = 1 with
 * "token") and registers it for the signed-in uid once Play services are known to be available;
 * again whenever the uid changes. Server push notices (194) are posted as PushEvent.
 */
public class ConfigManager extends BaseManager {
    private static final int MSG_TOKEN = 1;
    private static final int CODE_PUSH_TOKEN = 193;
    private static final int CODE_PUSH_NOTICE = 194;

    private static ConfigManager instance;

    private String pushToken;
    private boolean playServicesAvailable = false;
    private boolean tokenSent = false;

    private ConfigManager() {
    }

    public static synchronized ConfigManager getSingleton() {
        if (instance == null) {
            instance = new ConfigManager();
            // Subscribed once, when the instance is made, so notices arrive although they are
            // never requested.
            NetworkClient.getInstance().subscribe(CODE_PUSH_NOTICE, instance);
        }
        return instance;
    }

    public void onPlayServicesAvailable() {
        playServicesAvailable = true;
        registerToken();
    }

    /**
     * The token belongs to the previous uid on the server: it is registered again for the new one.
     */
    public void onUidChanged() {
        tokenSent = false;
        registerToken();
    }

    public void clear() {
        tokenSent = false;
    }

    private void registerToken() {
        String uid = AppConfig.getUid();
        // A uid of "0" counts as signed out, like an empty one.
        if (tokenSent || !playServicesAvailable || StringUtils.isEmpty(pushToken)
                || StringUtils.isEmpty(uid) || "0".equals(uid)) {
            return;
        }
        // Set before the reply so that calls in between send nothing. Only a failed 193 clears it
        // again, and there is no automatic retry.
        tokenSent = true;
        NetworkClient.getInstance().request(new ConfigModels.PushTokenRequest(pushToken), this);
    }

    @Override
    public void onAsynThread(Message msg) {
        sendToMainThread(msg);
    }

    @Override
    public void onMainThread(Message msg) {
        Bundle bun = msg.getData();
        // A missing bundle counts as a failure.
        int result = bun == null ? 1 : bun.getInt("result");
        switch (msg.what) {
            case MSG_TOKEN: {
                String token = bun == null ? null : bun.getString("token");
                // The same token again is ignored; a new one is registered even if the old one
                // already was.
                if (!StringUtils.isEmpty(token) && !token.equals(pushToken)) {
                    pushToken = token;
                    tokenSent = false;
                    registerToken();
                }
                break;
            }
            case CODE_PUSH_TOKEN:
                if (result != 0) {
                    tokenSent = false;
                }
                break;
            case CODE_PUSH_NOTICE: {
                // A notice is never requested, so it arrives as a plain BaseResponse with the
                // frame text in "json".
                Object resp = bun == null ? null : bun.getSerializable("resp");
                String json = bun == null ? null : bun.getString("json");
                // A notice that fails to parse is dropped without an event.
                if (!(resp instanceof ConfigModels.PushNoticeResponse) && !StringUtils.isEmpty(json)) {
                    try {
                        resp = new Gson().fromJson(json, ConfigModels.PushNoticeResponse.class);
                    } catch (JsonParseException e) {
                        resp = null;
                    }
                }
                if (result == 0 && resp instanceof ConfigModels.PushNoticeResponse) {
                    String action = ((ConfigModels.PushNoticeResponse) resp).getAction();
                    // A notice without an action posts nothing.
                    if (!StringUtils.isEmpty(action)) {
                        EventBus.getDefault().post(new PushEvent(action));
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * A server notice for the user, e.g. "hwms_forbid" (account blocked) or "hwms_upload" (photo
     * needed).
     */
    public static class PushEvent {
        private final String action;

        public PushEvent(String action) {
            this.action = action;
        }

        public String getAction() {
            return action;
        }
    }
}
