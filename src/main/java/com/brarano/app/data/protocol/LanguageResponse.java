/*
 * Reply to LanguageRequest (179); osLanguage is the language the server reports.
 */
package com.brarano.app.data.protocol;

public class LanguageResponse extends BaseResponse {
    private String osLanguage;

    public String getOsLanguage() {
        return osLanguage;
    }
}
