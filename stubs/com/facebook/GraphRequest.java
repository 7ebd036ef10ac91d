// Stand-in for the Facebook SDK (a service, not rebuilt): GraphRequest, only its Callback.
package com.facebook;

public class GraphRequest {
    private GraphRequest() {
    }

    public interface Callback {
        void onCompleted(GraphResponse response);
    }
}
