/*
 * Empty BaseEvent subtype that PayChannelDialog posts on EventBus when it is dismissed.
 */
package com.brarano.app.ui.event;

import com.brarano.app.data.event.BaseEvent;

public class DialogDismissEvent extends BaseEvent {
    
}
