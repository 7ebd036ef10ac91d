/*
 * BaseEvent carrying a public message string and a success flag, both mutable.
 */
package com.brarano.app.ui.event;

import com.brarano.app.data.event.BaseEvent;

public class ResultHolder extends BaseEvent {
    public String message;
    public boolean success;

}
