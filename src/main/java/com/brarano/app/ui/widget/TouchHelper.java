package com.brarano.app.ui.widget;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * Touch listeners shared by the chat screens.
 */
public class TouchHelper {

    /**
     * Base for a hold-to-record button. Subclasses call super.onTouch first: while the finger is
     * down, the parents may not take the gesture over for scrolling.
     */
    public abstract static class RecordTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            ViewParent parent = v.getParent();
            if (parent != null) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    // Keeps scrolling parents from stealing the gesture while the button is held.
                    // The request passes up the whole parent chain.
                    parent.requestDisallowInterceptTouchEvent(true);
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    // Released on up or cancel so later gestures scroll normally again.
                    parent.requestDisallowInterceptTouchEvent(false);
                }
            }
            // false lets the view's own onTouchEvent still run, unless a subclass returns true.
            return false;
        }
    }
}
