// Stand-in for the Facebook SDK (a service, not rebuilt): GraphResponse, the answer to a Graph API request; the stand-in has no server, so every answer carries an error.
package com.facebook;

public class GraphResponse {
    private final String error;

    public GraphResponse(String error) {
        this.error = error;
    }
}
