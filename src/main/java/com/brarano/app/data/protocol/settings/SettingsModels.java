/*
 * Two requests share the UserSettings model. SettingsRequest (40) asks for the stored settings and
 * is answered by SettingsResponse, whose data carries them. UpdateSettingsRequest (12) sends back
 * only the showGeo value taken from a UserSettings.
 */
package com.brarano.app.data.protocol.settings;

import com.brarano.app.data.model.UserSettings;
import com.brarano.app.data.protocol.BaseRequest;
import com.brarano.app.data.protocol.BaseResponse;

/**
 * The user's privacy settings (CountryManager): 40 reads them, 12 saves them.
 */
public class SettingsModels {

    public static class SettingsRequest extends BaseRequest {
        @Override
        public int getCode() {
            return 40;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return SettingsResponse.class;
        }
    }

    public static class SettingsResponse extends BaseResponse {
        private UserSettings data;

        public UserSettings getData() {
            return data;
        }
    }

    public static class UpdateSettingsRequest extends BaseRequest {
        private String showGeo;

        public UpdateSettingsRequest(UserSettings settings) {
            // showGeo is copied when the request is built, so later changes to settings are not
            // sent; a null settings throws NullPointerException here.
            this.showGeo = settings.getShowGeo();
        }

        @Override
        public int getCode() {
            return 12;
        }
    }
}
