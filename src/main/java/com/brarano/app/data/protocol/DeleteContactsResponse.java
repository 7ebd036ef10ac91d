/*
 * Reply to 137; it declares nothing beyond the inherited errcode and errdata.
 */
package com.brarano.app.data.protocol;

public class DeleteContactsResponse extends BaseResponse {
}
