/*
 * Reply to ContactOpRequest (135); it adds no fields to the errcode/errdata envelope.
 */
package com.brarano.app.data.protocol;

public class ContactOpResponse extends BaseResponse {
}
