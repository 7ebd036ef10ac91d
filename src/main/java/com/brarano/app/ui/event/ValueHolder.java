/*
 * BaseEvent that takes one string at construction and exposes it read-only through getValue.
 */
package com.brarano.app.ui.event;

import com.brarano.app.data.event.BaseEvent;

public class ValueHolder extends BaseEvent {

    private String value;

    public ValueHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
