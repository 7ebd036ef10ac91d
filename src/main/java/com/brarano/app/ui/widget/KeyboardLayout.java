package com.brarano.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Root layout of a screen with text input. An adjustResize window shrinks it while the soft
 * keyboard is up, and the listener is told when the keyboard shows or hides.
 */
public class KeyboardLayout extends RelativeLayout {

    /**
     * These state values are passed to the listener.
     */
    public static final int KEYBOARD_STATE_SHOW = -3;
    public static final int KEYBOARD_STATE_HIDE = -2;
    public static final int KEYBOARD_STATE_INIT = -1;

    private boolean hasInit;
    private boolean hasKeyboard;
    /** Tallest bottom seen so far, the height of the layout without a keyboard. */
    private int fullBottom;

    private OnKeyboardStateListener listener;

    public KeyboardLayout(Context context) {
        super(context);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnkbdStateListener(OnKeyboardStateListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The first layout sets the no-keyboard baseline and reports INIT. A later, taller layout
        // raises the baseline.
        if (!hasInit) {
            hasInit = true;
            fullBottom = b;
            notifyState(KEYBOARD_STATE_INIT, 0);
        } else {
            fullBottom = Math.max(fullBottom, b);
        }
        // Only changes are reported: SHOW once while the layout is shrunk, HIDE once it is back to
        // full height. A full bottom of 1920 with b = 1200 reports a keyboard height of 720.
        if (fullBottom > b && !hasKeyboard) {
            // The window got shorter: the keyboard covers the difference.
            hasKeyboard = true;
            notifyState(KEYBOARD_STATE_SHOW, fullBottom - b);
        } else if (fullBottom == b && hasKeyboard) {
            hasKeyboard = false;
            notifyState(KEYBOARD_STATE_HIDE, 0);
        }
    }

    private void notifyState(int state, int keyboardHeight) {
        if (listener != null) {
            listener.onKeyboardStateChanged(state, keyboardHeight);
        }
    }

    /**
     * Screens override the two-argument callback, or the one-argument one when they do not need
     * the keyboard height.
     */
    public interface OnKeyboardStateListener {

        /**
         * By default this forwards to the one-argument form, so screens that do not need the
         * height override only that.
         */
        default void onKeyboardStateChanged(int state, int keyboardHeight) {
            onKeyboardStateChanged(state);
        }

        default void onKeyboardStateChanged(int state) {
        }

        default void onKeyboardState(int state) {
        }

        default void onKeyboardSizeChanged(int width, int height) {
        }
    }
}
