/*
 * Builds the country list lazily: the first getCountries call starts a background thread that
 * builds and sorts the list, then posts it back to the main looper, where it is stored and
 * announced. Settings requests go through NetworkClient with this manager as the reply target.
 * Replies pass from onAsynThread to onMainThread, which saves loaded settings to AppConfig and
 * posts a SettingsEvent carrying the result.
 */
package com.brarano.app.data;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brarano.app.data.event.BaseEvent;
import com.brarano.app.R;
import com.brarano.app.core.MeowApp;
import com.brarano.app.data.camera.Country;
import com.brarano.app.data.model.UserSettings;
import com.brarano.app.data.protocol.settings.SettingsModels;
import com.brarano.app.framework.BaseManager;
import com.brarano.app.net.NetworkClient;
import com.brarano.app.util.AppConfig;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

/**
 * The country picker list and the user's settings. The list is built once, off the main thread,
 * from R.array.country ("dialling code,ISO" items) with the country names of the current locale,
 * sorted by name; SettingsEvent 128 tells that it is ready. Settings are read (40) and saved (12)
 * on the server and kept in AppConfig.
 */
public class CountryManager extends BaseManager {
    private static CountryManager instance;

    /**
     * Null until the build finishes, and assigned only on the main thread.
     */
    private ArrayList<Country> countries;
    /**
     * Set under the instance lock in loadCountries and cleared on the main thread, so a call
     * during the build starts no second thread.
     */
    private boolean loadingCountries = false;

    private CountryManager() {
    }

    public static synchronized CountryManager getInstance() {
        if (instance == null) {
            instance = new CountryManager();
        }
        return instance;
    }

    /**
     * Null until the list is built; the first call starts building it.
     */
    public ArrayList<Country> getCountries() {
        // The first call returns null; callers wait for SettingsEvent 128 and then read again.
        if (countries == null) {
            loadCountries();
        }
        return countries;
    }

    public ArrayList<Country> getCountryList() {
        return getCountries();
    }

    /**
     * The user's dialling code.
     */
    public String getCountryCode() {
        return AppConfig.getCountryCode();
    }

    public void requestUserSettings() {
        NetworkClient.getInstance().request(new SettingsModels.SettingsRequest(), this);
    }

    public void loadSettings() {
        requestUserSettings();
    }

    public void updateUserSettings(UserSettings settings) {
        if (settings == null) {
            return;
        }
        NetworkClient.getInstance().request(new SettingsModels.UpdateSettingsRequest(settings), this);
    }

    private synchronized void loadCountries() {
        if (loadingCountries) {
            return;
        }
        loadingCountries = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<Country> list = buildCountries();
                // The list is published on the main looper, so it is assigned only after it is
                // fully built and sorted.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        countries = list;
                        loadingCountries = false;
                        post(128, 0);
                    }
                });
            }
        }, "CountryList").start();
    }

    private static ArrayList<Country> buildCountries() {
        String[] items = MeowApp.getAppContext().getResources().getStringArray(R.array.country);
        Gson gson = new Gson();
        ArrayList<Country> list = new ArrayList<>();
        for (String item : items) {
            // An item such as "44,GB" gives code "44" and shortName "GB". Items with fewer than
            // two parts are skipped, and so are codes for which the locale gives an empty name.
            String[] parts = item.split(",");
            if (parts.length < 2) {
                continue;
            }
            // The name comes from the device's current locale, so it changes with the language;
            // the list is not rebuilt once it exists.
            String name = new Locale("", parts[1].trim()).getDisplayCountry();
            if (name == null || name.length() == 0) {
                continue;
            }
            JsonObject obj = new JsonObject();
            obj.addProperty("country", name);
            obj.addProperty("shortName", parts[1].trim());
            obj.addProperty("code", parts[0].trim());
            // Country is filled from a JsonObject by Gson, so the property names must match its
            // JSON field names.
            list.add(gson.fromJson(obj, Country.class));
        }
        // A Collator for the default locale orders names by the current language's rules rather
        // than by raw character codes.
        final Collator collator = Collator.getInstance();
        Collections.sort(list, new Comparator<Country>() {
            @Override
            public int compare(Country a, Country b) {
                return collator.compare(a.getCountry(), b.getCountry());
            }
        });
        return list;
    }

    @Override
    public void onAsynThread(Message msg) {
        sendToMainThread(msg);
    }

    @Override
    public void onMainThread(Message msg) {
        Bundle bun = msg.getData();
        // A missing Bundle is treated as failure (result 1).
        int result = bun == null ? 1 : bun.getInt("result");
        switch (msg.what) {
            case 40: {
                Object resp = bun == null ? null : bun.getSerializable("resp");
                if (result == 0 && resp instanceof SettingsModels.SettingsResponse
                        && ((SettingsModels.SettingsResponse) resp).getData() != null) {
                    // Settings are saved only on success with data present, but the event is
                    // posted in every case with the result, so listeners see failures too.
                    AppConfig.saveSettings(((SettingsModels.SettingsResponse) resp).getData());
                }
                post(40, result);
                break;
            }
            case 12:
                post(12, result);
                break;
            default:
                break;
        }
    }

    /**
     * The shared builder for every SettingsEvent, including 128, which is always posted with
     * result 0.
     */
    private void post(int type, int result) {
        SettingsEvent ev = new SettingsEvent();
        ev.setType(type);
        ev.setResult(result);
        EventBus.getDefault().post(ev);
    }

    /**
     * 128 country list ready, 40 settings loaded, 12 settings saved; result 0 on success.
     */
    public static class SettingsEvent extends BaseEvent {
    }
}
