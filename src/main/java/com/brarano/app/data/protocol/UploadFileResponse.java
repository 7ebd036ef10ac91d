/*
 * Reply to UploadFileRequest (1); it declares nothing beyond errcode and errdata.
 */
package com.brarano.app.data.protocol;

public class UploadFileResponse extends BaseResponse {
}
