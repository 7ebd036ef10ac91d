/*
 * Lazily creates one shared handler that hands an attachment's jump target to the Navigator, which
 * opens the matching page.
 */
package com.brarano.app.data;

import android.content.Context;

import com.brarano.app.data.model.JumpData;
import com.brarano.app.ui.Navigator;

/**
 * Opens what a message's attachment points at: the page of its jump.
 */
public class AttachmentHandler {
    private static AttachmentHandler instance;

    public static AttachmentHandler getInstance() {
        if (instance == null) {
            instance = new AttachmentHandler();
        }
        return instance;
    }

    public void handleAttachment(Context context, JumpData attach) {
        // Does nothing when the attachment or its target is null, so callers need not check
        // either.
        if (attach != null && attach.jumpui != null) {
            Navigator.openPage(attach.jumpui, context);
        }
    }
}
