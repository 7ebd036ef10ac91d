/*
 * Draws adapter texts in rows around a centre row and turns them by touch. Drags call doScroll
 * directly, while flings and snaps run a Scroller that scrollTask polls each animation frame and
 * feeds into doScroll. doScroll moves currentItem one step per full item height, keeps the
 * remainder in scrollOffset and calls onChanging on each change. When motion stops, snap animates
 * the remainder to zero, and finishScrolling calls onChanged only if the item differs from the one
 * the gesture began on.
 */
package com.brarano.app.ui.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.brarano.app.ui.widget.wheelview.adapters.NumericWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel. The current item sits between two lines in the middle; dragging or
 * flinging turns the wheel, which then snaps to the nearest item. A cyclic wheel wraps from the
 * last item to the first.
 */
public class WheelView extends View {

    /**
     * Milliseconds the snap animation takes to settle on an item.
     */
    private static final int SNAP_DURATION = 300;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private final Scroller scroller;
    private final List<OnWheelChangedListener> changedListeners = new ArrayList<>();

    private NumericWheelAdapter viewAdapter;
    private int currentItem;
    private int visibleItems = 5;
    private boolean cyclic;

    /** Pixels the wheel is turned past the current item; positive means towards later items. */
    private int scrollOffset;
    /**
     * Scroller y at the previous frame; scrollTask passes only the difference to doScroll, so it
     * is reset to 0 before each fling or snap.
     */
    private int lastScrollerY;
    private boolean scrolling;
    /**
     * Item that was current when the gesture began, recorded by startScrolling and compared in
     * finishScrolling.
     */
    private int itemAtScrollStart;

    /**
     * Runs once per frame while the scroller moves; a stop between items starts a snap, which
     * reposts this task, so the scroll ends only at offset 0.
     */
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            boolean more = scroller.computeScrollOffset();
            int y = scroller.getCurrY();
            doScroll(y - lastScrollerY);
            lastScrollerY = y;
            if (more && !scroller.isFinished()) {
                postOnAnimation(this);
            } else if (scrollOffset != 0) {
                snap();
            } else {
                finishScrolling();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(Math.max(1f, density));
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                stopScroller();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                // distanceY is the old y minus the new one, so a finger moving up gives a positive
                // delta and brings later items in.
                doScroll((int) distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                lastScrollerY = 0;
                // Velocity is negated to match that direction; the huge bounds leave the fling
                // unlimited, and doScroll handles the ends.
                scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                postOnAnimation(scrollTask);
                return true;
            }
        });
    }

    public void setViewAdapter(NumericWheelAdapter adapter) {
        this.viewAdapter = adapter;
        textPaint.setTextSize(adapter.getTextSize());
        // A shorter list keeps the current item inside its range.
        if (currentItem >= adapter.getItemsCount()) {
            currentItem = Math.max(0, adapter.getItemsCount() - 1);
        }
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        this.visibleItems = count;
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void addChangedListener(OnWheelChangedListener listener) {
        changedListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves to the item without animation. Listeners are not told: they hear only of the user's
     * scrolling (callers set items in code before the views their listeners fill are bound).
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            // Wraps any index into range: with 10 items, -1 gives ((-1 % 10) + 10) % 10 = 9, and
            // 12 gives 2.
            index = ((index % count) + count) % count;
        }
        stopScroller();
        scrollOffset = 0;
        if (index != currentItem) {
            currentItem = index;
            invalidate();
        }
    }

    private int getItemsCount() {
        return viewAdapter != null ? viewAdapter.getItemsCount() : 0;
    }

    private int getItemHeight() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Each row is twice the text's line height, so the text has space above and below it.
        return Math.round((fm.descent - fm.ascent) * 2f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxTextWidth = 0;
        for (int i = 0; i < getItemsCount(); i++) {
            maxTextWidth = Math.max(maxTextWidth, Math.round(textPaint.measureText(viewAdapter.getItemText(i))));
        }
        int width = maxTextWidth + getItemHeight() + getPaddingLeft() + getPaddingRight();
        int height = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int itemHeight = getItemHeight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Shifts the baseline so the glyphs are centred on the row's y; ascent is negative.
        float baseline = -(fm.ascent + fm.descent) / 2f;
        // One row beyond half the visible count on each side, so rows sliding in at the edges are
        // drawn: 5 visible items draw rows -3 to 3.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= count) {
                if (!cyclic) {
                    continue;
                }
                index = ((index % count) + count) % count;
            }
            float y = centerY + i * itemHeight - scrollOffset;
            // Items fade out towards the edges; the one in the middle is drawn in full.
            float distance = Math.min(1f, Math.abs(y - centerY) / (itemHeight * (visibleItems / 2f + 0.5f)));
            // Alpha falls from 255 at the centre to 51 at half the visible height; with 5 visible
            // items that is 3 rows, so a row one item away gets about 187.
            textPaint.setColor(Color.argb(Math.round(255 * (1f - 0.8f * distance)), 0x33, 0x33, 0x33));
            canvas.drawText(viewAdapter.getItemText(index), x, y + baseline, textPaint);
        }
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // The detector runs first because onFling arrives with ACTION_UP; a fling leaves the
        // scroller running, so no snap starts here and scrollTask snaps after the fling.
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            // Released without a fling: settle on the nearest item.
            snap();
        }
        return handled || super.onTouchEvent(event);
    }

    private void startScrolling() {
        if (!scrolling) {
            scrolling = true;
            itemAtScrollStart = currentItem;
        }
    }

    private void stopScroller() {
        // The queued scrollTask is removed too, or a posted frame could still move the wheel.
        scroller.forceFinished(true);
        removeCallbacks(scrollTask);
    }

    /** Turns the wheel by delta pixels, moving the current item for every full item passed. */
    private void doScroll(int delta) {
        int count = getItemsCount();
        int itemHeight = getItemHeight();
        if (count == 0 || itemHeight == 0) {
            return;
        }
        scrollOffset += delta;
        // Division truncates towards zero, so the remainder keeps its sign: with 100 px items, an
        // offset of 250 moves two items on and leaves 50, and -250 leaves -50.
        int steps = scrollOffset / itemHeight;
        int target = currentItem + steps;
        if (cyclic) {
            target = ((target % count) + count) % count;
        } else if (target < 0 || target >= count) {
            // A non-cyclic wheel stops at its ends.
            target = Math.max(0, Math.min(count - 1, target));
            steps = target - currentItem;
            // The wheel may pass an end by at most half an item: 10 items, item 8 current, 100 px
            // items and offset 250 give target 9 and offset 50, then item 9 becomes current.
            scrollOffset = Math.max(-itemHeight / 2, Math.min(itemHeight / 2, scrollOffset - steps * itemHeight));
            steps = 0;
            if (target == currentItem) {
                invalidate();
                return;
            }
        }
        scrollOffset -= steps * itemHeight;
        if (target != currentItem) {
            currentItem = target;
            for (OnWheelChangedListener listener : changedListeners) {
                listener.onChanging(this);
            }
        }
        invalidate();
    }

    private void snap() {
        if (scrollOffset == 0) {
            finishScrolling();
            return;
        }
        int itemHeight = getItemHeight();
        // Past half an item the wheel goes on to the next item, otherwise it turns back.
        int distance = -scrollOffset;
        // With 100 px items, offset 70 moves 30 on to the next item, 30 turns back by -30, -70
        // moves -30 to the previous item, and exactly 50 turns back.
        if (scrollOffset > itemHeight / 2) {
            distance = itemHeight - scrollOffset;
        } else if (scrollOffset < -itemHeight / 2) {
            distance = -itemHeight - scrollOffset;
        }
        stopScroller();
        lastScrollerY = 0;
        scroller.startScroll(0, 0, 0, distance, SNAP_DURATION);
        postOnAnimation(scrollTask);
    }

    private void finishScrolling() {
        // A tap never calls startScrolling, so it only redraws here; a drag that ends on its start
        // item calls no listener.
        if (scrolling) {
            scrolling = false;
            if (currentItem != itemAtScrollStart) {
                for (OnWheelChangedListener listener : changedListeners) {
                    listener.onChanged(this);
                }
            }
        }
        invalidate();
    }
}
