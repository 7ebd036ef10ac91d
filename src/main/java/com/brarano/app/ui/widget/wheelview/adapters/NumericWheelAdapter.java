/*
 * Turns a position into the number minValue plus that position, formatted and followed by the
 * label, and gives the wheel its item count and text size.
 */
package com.brarano.app.ui.widget.wheelview.adapters;

import android.content.Context;

/**
 * Items min..max of a {@link com.brarano.app.ui.widget.wheelview.WheelView}, each shown with the
 * given format (for example "%02d") followed by the label.
 */
public class NumericWheelAdapter {

    private static final float TEXT_SIZE_SP = 18;

    private final int minValue;
    private final int maxValue;
    private final String format;
    private final float textSize;
    private String label = "";

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
        this.textSize = TEXT_SIZE_SP * context.getResources().getDisplayMetrics().scaledDensity;
    }

    public void setLabel(String label) {
        this.label = label != null ? label : "";
    }

    public int getItemsCount() {
        // Both ends are included: min 1 and max 12 give 12 items.
        return maxValue - minValue + 1;
    }

    public String getItemText(int index) {
        int value = minValue + index;
        // With min 1, format "%02d" and label "h", index 4 gives "05h"; without a format the plain
        // number is used.
        String text = format != null ? String.format(format, value) : Integer.toString(value);
        return text + label;
    }

    /** Text size in pixels. */
    public float getTextSize() {
        return textSize;
    }
}
