package com.brarano.app.ui.event;

/**
 * Switches the call history lists between "normal" and "check" (edit) mode.
 */
public class OperationEvent {
    private String operation;

    /**
     * The string is kept as given; nothing checks it against "normal" or "check".
     */
    public OperationEvent(String operation) {
        this.operation = operation;
    }

    public String getOperation() {
        return operation;
    }
}
