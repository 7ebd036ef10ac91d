package com.brarano.app.data;

import android.widget.FrameLayout;

/**
 * Holder of the contract between a video chat screen and the call it shows.
 */
public class VideoChatManager {

    /**
     * A video chat screen: the containers the local, remote and placeholder videos are drawn in,
     * and the call's lifecycle.
     */
    public interface VideoChatCallback {
        /**
         * Each of the three video kinds is drawn in its own container.
         */
        FrameLayout getFakeVideoContainer();

        FrameLayout getLocalVideoContainer();

        FrameLayout getRemoteVideoContainer();

        void onCallConnected();

        void onCallEnded();

        void onCallReset();
    }
}
