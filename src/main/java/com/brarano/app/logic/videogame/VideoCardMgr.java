package com.brarano.app.logic.videogame;

import com.brarano.app.data.event.BaseEvent;

/**
 * The events of the card and diamond record screens, posted by GameRecordManager (144 card
 * record page, 145 one card record) and GameLogManager (97 diamond log page, 98 one diamond log).
 */
public class VideoCardMgr {

    /**
     * Only holds the event type and is never instantiated.
     */
    private VideoCardMgr() {
    }

    public static class VideoCardMgrEvent extends BaseEvent {
        /**
         * type is one of the codes above. result is passed through unchanged.
         */
        public VideoCardMgrEvent(int type, int result) {
            setType(type);
            setResult(result);
        }
    }
}
