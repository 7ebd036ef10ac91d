package com.brarano.app.data.model;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * The user's privacy settings; showGeo "1" shows the location to others, "0" hides it.
 * toString() gives the JSON that AppConfig stores.
 */
public class UserSettings implements Serializable {
    /**
     * showGeo is kept as text, so compare it with "1" or "0" as strings.
     */
    private String showGeo;

    public String getShowGeo() {
        return showGeo;
    }

    public void setShowGeo(String showGeo) {
        this.showGeo = showGeo;
    }

    @Override
    public String toString() {
        // Gson writes the field name, so renaming showGeo breaks reading JSON that is already
        // stored.
        return new Gson().toJson(this);
    }
}
