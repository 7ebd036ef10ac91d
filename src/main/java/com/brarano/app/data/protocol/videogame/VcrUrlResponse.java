/*
 * Reply type for VcrUrlRequest (106) with no fields beyond BaseResponse.
 */
package com.brarano.app.data.protocol.videogame;

import com.brarano.app.data.protocol.BaseResponse;

public class VcrUrlResponse extends BaseResponse {
}
