package com.brarano.app.ui.dialog;

/**
 * Result of a dialog shown by {@link DialogHelper}: {@code (result, dialogId)} for message dialogs and
 * {@code (result, which, dialogId)} for item lists. A result of 0 is the positive button or a picked
 * item; 1 is cancel.
 * <p>
 * Callers name the two callbacks differently, so DialogHelper calls {@code onDialogResult} and each
 * default passes the call on to the next alias until it reaches the one the caller overrides.
 */
public interface DialogCallback {

    /**
     * An override anywhere in this chain stops it there; the links after it are not reached.
     */
    default void onDialogResult(int result, int which) {
        onResult(result, which);
    }

    default void onResult(int result, int which) {
        onSelected(result, which);
    }

    default void onSelected(int result, int which) {
        onAction(result, which);
    }

    default void onAction(int result, int which) {
        onClick(result, which);
    }

    default void onClick(int result, int which) {
        onButtonClick(result, which);
    }

    /**
     * End of the two-argument chain: with nothing overridden, the call is dropped.
     */
    default void onButtonClick(int result, int which) {
    }

    /**
     * The three-argument chain never crosses into the two-argument one, so overriding only
     * onButtonClick misses item picks.
     */
    default void onDialogResult(int result, int which, int extra) {
        onResult(result, which, extra);
    }

    default void onResult(int result, int which, int extra) {
        onSelected(result, which, extra);
    }

    default void onSelected(int result, int which, int extra) {
        onActionWithExtra(result, which, extra);
    }

    default void onActionWithExtra(int result, int which, int extra) {
        onSelect(result, which, extra);
    }

    default void onSelect(int result, int which, int extra) {
        onItemClick(result, which, extra);
    }

    default void onItemClick(int result, int which, int extra) {
    }
}
