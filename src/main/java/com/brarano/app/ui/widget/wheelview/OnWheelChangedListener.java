package com.brarano.app.ui.widget.wheelview;

/**
 * Told when the current item of a {@link WheelView} changes.
 */
public interface OnWheelChangedListener {

    /** The current item changed while the wheel is still moving. */
    void onChanging(WheelView wheel);

    /** The wheel came to rest on another item after scrolling (not when the item is set in code). */
    void onChanged(WheelView wheel);
}
