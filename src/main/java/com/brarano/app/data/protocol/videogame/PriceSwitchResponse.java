/*
 * Reply type for PriceSwitchRequest (183) with no fields beyond BaseResponse.
 */
package com.brarano.app.data.protocol.videogame;

import com.brarano.app.data.protocol.BaseResponse;

public class PriceSwitchResponse extends BaseResponse {
}
