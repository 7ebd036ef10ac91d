/*
 * Reply to code 198, parsed with exactly the fields of RankResponse.
 */
package com.brarano.app.data.protocol.host;

public class RankTypeResponse extends RankResponse {
}
