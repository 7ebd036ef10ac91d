package com.brarano.app.ui.dialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Button callback of the game dialogs; the {@link DialogAction} carries the values the dialog
 * collected (for example the edited text under "input").
 * <p>
 * Dialogs call {@code onAction}; callers override {@code onAction}, {@code onResult} or
 * {@code onButtonClick}, so each default passes the call on to the next name.
 */
public interface DialogCallback2 {

    /**
     * Overriding onAction stops the forwarding, so onResult and onButtonClick then get no calls.
     */
    default void onAction(int button, DialogAction action) {
        onResult(button, action);
    }

    default void onResult(int button, DialogAction action) {
        onButtonClick(button, action);
    }

    /**
     * End of the chain: with nothing overridden, the button press is dropped.
     */
    default void onButtonClick(int button, DialogAction action) {
    }

    class DialogAction {
        private final Map<String, Object> values = new HashMap<>();

        public DialogAction() {
        }

        public void put(String key, Object value) {
            values.put(key, value);
        }

        public <T> T getValue(String key, Class<T> type) {
            Object value = values.get(key);
            // A missing key and a value of another type both give null rather than a
            // ClassCastException.
            return type.isInstance(value) ? type.cast(value) : null;
        }

        public <T> T get(String key, Class<T> type) {
            return getValue(key, type);
        }
    }
}
