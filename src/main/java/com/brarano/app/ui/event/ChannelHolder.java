/*
 * Event object that carries one ChatMessage, set through setChannel and read back through
 * getChannel; it starts null.
 */
package com.brarano.app.ui.event;

import com.brarano.app.data.event.BaseEvent;
import com.brarano.app.data.message.ChatMessage;

public class ChannelHolder extends BaseEvent {
    
    private ChatMessage channel;

    public void setChannel(ChatMessage c) {
        this.channel = c;
    }
    
    public ChatMessage getChannel() {
        return channel;
    }
}
