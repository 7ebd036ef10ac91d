package com.brarano.app.data.protocol.translate;

import com.brarano.app.data.protocol.BaseRequest;
import com.brarano.app.data.protocol.BaseResponse;

/**
 * Asks the backend to translate content into language; format is "html" or "text". type is the
 * caller's tag, kept on the client only (transient, so not sent) and handed back with the result.
 */
public class TranslateRequest extends BaseRequest {
    /**
     * content, language and format have no defaults, and nothing here checks that they were set
     * before the request goes out.
     */
    private String content;
    private String language;
    private String format;
    private transient String type;

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    /**
     * Only the client reads type back, through getType. Being transient, it is not part of the
     * request.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    @Override
    public int getCode() {
        return 201;
    }

    @Override
    public Class<? extends BaseResponse> getResponseClass() {
        return TranslateResponse.class;
    }
}
