package com.brarano.app.data.translate;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.data.AccountManager;
import com.brarano.app.data.protocol.translate.TranslateRequest;
import com.brarano.app.data.protocol.translate.TranslateResponse;
import com.brarano.app.framework.BaseManager;
import com.brarano.app.logic.videogame.LanguageManager;
import com.brarano.app.logic.videogame.model.VipInfo;
import com.brarano.app.net.NetworkClient;
import com.brarano.app.util.AppConfig;
import com.brarano.app.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Translates chat text through the backend (code 201). Every request ends in one TranslateResult
 * on EventBus, so the caller can always send its text: the translation when the server gave one,
 * otherwise the original text. Translation is a VIP service and the server decides.
 */
public class TranslateManager extends BaseManager {
    private static TranslateManager instance;

    /**
     * Set once the server has refused a translation because the user is not a VIP.
     */
    private boolean vipRefused = false;

    /**
     * The outcome of translate(): content is the text to send, id the server's id of the
     * translation (null when there is none), needVip whether the server refused for lack of VIP,
     * and type the tag the caller passed.
     */
    public static class TranslateResult {
        public String content;
        public String id;
        public boolean needVip;
        public String type;
    }

    private TranslateManager() {
    }

    public static synchronized TranslateManager getSingleton() {
        if (instance == null) {
            instance = new TranslateManager();
        }
        return instance;
    }

    /**
     * Auto-translate is on until the server refuses for lack of VIP, and on again once the
     * account holds a valid VIP.
     */
    public boolean isEnabled() {
        // Until the first refusal, translation is tried without checking VIP; after one, the
        // locally held VipInfo decides.
        if (!vipRefused) {
            return true;
        }
        VipInfo vipInfo = AccountManager.getSingleton().getVipInfo();
        return vipInfo != null && vipInfo.isValid();
    }

    /**
     * A peer is translatable once its language is known (LanguageManager) and differs from the
     * app's language. Only the language part counts, so "en_US" and "en" are the same.
     */
    public boolean isTranslatable(String uid) {
        String language = LanguageManager.getInstance().getLanguage(uid);
        if (StringUtils.isBlank(language)) {
            return false;
        }
        // For example, a peer on "pt_BR" and an app on "PT-pt" both reduce to "pt", so that peer
        // is not translatable.
        return !baseLanguage(language).equalsIgnoreCase(baseLanguage(AppConfig.getLanguageCode()));
    }

    private static String baseLanguage(String code) {
        // A code with no "-" or "_" is kept whole. It is called on the peer language only after
        // the blank check above.
        return code.split("[-_]")[0];
    }

    /**
     * Asks the backend to translate content into toLanguage (as HTML when html is set). type is
     * handed back in the TranslateResult so each caller can pick out its own results.
     */
    public void translate(String toLanguage, String content, boolean html, String type) {
        TranslateRequest req = new TranslateRequest();
        req.setLanguage(toLanguage);
        req.setContent(content);
        req.setFormat(html ? "html" : "text");
        req.setType(type);
        // Passes this manager as the handler for the reply; translate itself returns before any
        // result exists.
        NetworkClient.getInstance().request(req, this);
    }

    @Override
    public void onAsynThread(Message msg) {
        // Nothing is handled here; the message is passed on to the main thread.
        sendToMainThread(msg);
    }

    @Override
    public void onMainThread(Message msg) {
        Bundle b = msg.getData();
        // Messages with another code or without data are dropped, and no TranslateResult is posted
        // for them.
        if (msg.what != 201 || b == null) {
            return;
        }
        TranslateRequest req = (TranslateRequest) b.getSerializable("req");
        if (req == null) {
            return;
        }
        TranslateResponse resp = (TranslateResponse) b.getSerializable("resp");
        // Defaults to 1, which counts as failure, when the bundle has no result.
        int result = b.getInt("result", 1);

        TranslateResult translateResult = new TranslateResult();
        translateResult.type = req.getType();
        // Starts from the original text, so every path below still posts something the caller can
        // send.
        translateResult.content = req.getContent();
        if (resp != null && resp.isNeedVip()) {
            // Checked before success, so a VIP refusal wins even when result is 0 and data is
            // present. The flag is never cleared here; isEnabled rechecks VIP instead.
            vipRefused = true;
            translateResult.needVip = true;
        } else if (result == 0 && resp != null && !StringUtils.isEmpty(resp.getData())) {
            translateResult.content = resp.getData();
            translateResult.id = resp.getId();
        }
        EventBus.getDefault().post(translateResult);
    }
}
