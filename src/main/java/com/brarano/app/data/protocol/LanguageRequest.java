/*
 * Command 179: the suid field is the JSON body, and the reply is parsed into LanguageResponse,
 * whose osLanguage holds the answer.
 */
package com.brarano.app.data.protocol;

/**
 * Asks for the language of user suid.
 */
public class LanguageRequest extends BaseRequest {
    private String suid;

    public void setSuid(String suid) {
        this.suid = suid;
    }

    public String getSuid() {
        return suid;
    }

    @Override
    public int getCode() {
        return 179;
    }

    @Override
    public Class<? extends BaseResponse> getResponseClass() {
        return LanguageResponse.class;
    }
}
