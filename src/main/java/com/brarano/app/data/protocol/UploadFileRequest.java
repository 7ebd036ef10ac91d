/*
 * Carries what an upload needs: the local file name, whether it goes to UpYun, and the UpYun
 * bucket, save key and API key. The reply is parsed into UploadFileResponse, which has only the
 * errcode envelope.
 */
package com.brarano.app.data.protocol;

/**
 * Uploads the file fileName (see NetworkClient.uploadFile); with upyun the UpYun form fields are built from BUCKET, SAVE_KEY and API_KEY.
 */
public class UploadFileRequest extends BaseRequest {
    private boolean upyun;
    private String fileName;
    /**
     * The upper-case names are kept as they stand because Gson writes field names unchanged as
     * keys.
     */
    private String SAVE_KEY;
    private String API_KEY;
    private String BUCKET;

    public void setUpyun(boolean upyun) {
        this.upyun = upyun;
    }

    public boolean isUpyun() {
        return upyun;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setSAVE_KEY(String SAVE_KEY) {
        this.SAVE_KEY = SAVE_KEY;
    }

    public String getSAVE_KEY() {
        return SAVE_KEY;
    }

    public void setAPI_KEY(String API_KEY) {
        this.API_KEY = API_KEY;
    }

    public String getAPI_KEY() {
        return API_KEY;
    }

    public void setBUCKET(String BUCKET) {
        this.BUCKET = BUCKET;
    }

    public String getBUCKET() {
        return BUCKET;
    }

    @Override
    public int getCode() {
        // Per BaseRequest, code 1 is also the msg.what under which the upload reply reaches its
        // handler.
        return 1;
    }

    @Override
    public Class<? extends BaseResponse> getResponseClass() {
        return UploadFileResponse.class;
    }
}
