package com.brarano.app.util.callback;

/**
 * A deferred action. Implementations override either onAction or call (both names are in use);
 * execute() runs whichever one is overridden.
 */
public interface ActionCallback {

    /**
     * If neither call nor onAction is overridden, execute does nothing.
     */
    default void execute() {
        call();
    }

    default void call(Object... args) {
        onAction(args);
    }

    default void onAction(Object... args) {
    }
}
