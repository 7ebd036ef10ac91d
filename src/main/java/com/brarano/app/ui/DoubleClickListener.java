/*
 * Touch listener that counts ACTION_DOWN events and calls the callback when two presses arrive
 * within one second.
 */
package com.brarano.app.ui;

import android.view.MotionEvent;
import android.view.View;

public class DoubleClickListener implements View.OnTouchListener {

    private DoubleClickCallback callback;
    private int clickCount = 0;
    private long firstClickTime = 0;
    private long secondClickTime = 0;

    public DoubleClickListener(DoubleClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Action 0 is MotionEvent.ACTION_DOWN, so up and move events leave the counter unchanged.
        if (event.getAction() == 0) {
            clickCount++;
            if (1 == clickCount) {
                firstClickTime = System.currentTimeMillis();
            } else if (2 == clickCount) {
                secondClickTime = System.currentTimeMillis();
                // Presses at 1000 ms and 1800 ms are 800 ms apart, so the callback fires; presses
                // at 1000 ms and 2500 ms are not, so the second press becomes the new first press.
                if (secondClickTime - firstClickTime < 1000) {
                    if (callback != null) {
                        callback.onDoubleClick();
                    }

                    firstClickTime = 0;
                    clickCount = 0;
                } else {
                    firstClickTime = secondClickTime;
                    clickCount = 1;
                }
                secondClickTime = 0;
            }
        }
        // Returning true consumes every touch event, so the view's own click handling never
        // receives them.
        return true;
    }

    public interface DoubleClickCallback {
        void onDoubleClick();
    }
}
