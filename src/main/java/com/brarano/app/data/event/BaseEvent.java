package com.brarano.app.data.event;

/**
 * Base of the EventBus events: the command or event type, its result (0 = success), a ping
 * value in ms for network events and the server error code. Callers read the type under
 * several names (code, eventType, eventCode, action, opType, command) and the result also as
 * status; they are the same values.
 */
public class BaseEvent {
    private int type;
    private int result;
    /**
     * Defaults to 0, also for events that are not network events.
     */
    private int ping;
    private String errorCode;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * All these getters read the single type field, so a setter of any name changes them all.
     */
    public int getCode() {
        return type;
    }

    public int getEventType() {
        return type;
    }

    public void setEventType(int type) {
        this.type = type;
    }

    public int getEventCode() {
        return type;
    }

    public int getAction() {
        return type;
    }

    public int getOpType() {
        return type;
    }

    /**
     * Same field as setType: setCommand(5) makes getType() and getAction() return 5.
     */
    public void setCommand(int command) {
        this.type = command;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * Same value as getResult.
     */
    public int getStatus() {
        return result;
    }

    public int getPing() {
        return ping;
    }

    public void setPing(int ping) {
        this.ping = ping;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * The event's payload; events that carry one override this. Null for events without one.
     */
    public Object getData() {
        return null;
    }

    public Object getPayload() {
        return getData();
    }

    /**
     * Unchecked cast: a wrong T fails with ClassCastException at the caller's assignment, not
     * here.
     */
    @SuppressWarnings("unchecked")
    public <T> T getPayloadAs() {
        return (T) getData();
    }
}
