package com.brarano.app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical A-Z strip beside a sorted list. Touching or dragging over it reports the letter under
 * the finger, so the list can jump to its first entry with that letter.
 */
public class QuickIndexBar extends View {

    /**
     * These are 27 cells, top to bottom; "#" is the bottom cell.
     */
    private static final String[] LETTERS = {
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"
    };

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();
    private float cellHeight;
    private int touchIndex = -1;

    private OnLetterChangeListener listener;

    public QuickIndexBar(Context context) {
        this(context, null);
    }

    public QuickIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.GRAY);
        // scaledDensity makes the letters follow the user's font-size setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnLetterChangeListener(OnLetterChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // For example, a height of 540 px with no padding gives 540 / 27 = 20 px per cell.
        cellHeight = (h - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = getWidth() / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            String letter = LETTERS[i];
            paint.getTextBounds(letter, 0, letter.length(), bounds);
            // Each letter is centred in its cell; the touched one is drawn darker.
            float y = getPaddingTop() + cellHeight * i + cellHeight / 2f + bounds.height() / 2f;
            // The paint is shared by every letter, so its colour is set before each one is drawn.
            paint.setColor(i == touchIndex ? Color.DKGRAY : Color.GRAY);
            canvas.drawText(letter, x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Before the first size change, cellHeight is 0 and the touch is ignored. The cast
                // truncates toward zero: y = -10 with 20 px cells gives index 0, not -1.
                int index = cellHeight > 0 ? (int) ((event.getY() - getPaddingTop()) / cellHeight) : -1;
                // Only a move onto another letter is reported.
                if (index >= 0 && index < LETTERS.length && index != touchIndex) {
                    touchIndex = index;
                    if (listener != null) {
                        listener.onLetterChange(LETTERS[index]);
                    }
                    invalidate();
                }
                // Returning true for the down event keeps the move events coming.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the index means the next touch reports its first letter even if it is
                // the same letter as before.
                touchIndex = -1;
                invalidate();
                if (listener != null) {
                    listener.onTouchEnd();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * onLetterChange is called for each new letter under the finger; onTouchEnd when the finger
     * leaves the bar, which by default is the same as onLetterChangeFinished.
     */
    public interface OnLetterChangeListener {

        void onLetterChange(String letter);

        /**
         * By default this forwards to onLetterChangeFinished, so listeners can override either
         * one.
         */
        default void onTouchEnd() {
            onLetterChangeFinished();
        }

        default void onLetterChangeFinished() {
        }
    }
}
