/*
 * Places the first child at the row's full width and the second just past its right edge. It then
 * moves the group's own scroll offset between 0 and the second child's measured width to bring the
 * buttons into view. onInterceptTouchEvent decides when a horizontal drag starts and takes the
 * gesture from the children. onTouchEvent follows the finger and clamps the offset. smoothScrollTo
 * and computeScroll animate the settle through one shared Scroller. Both touch handlers share
 * slideState, dragging and the down and last coordinates, which onInterceptTouchEvent resets on
 * each ACTION_DOWN.
 */
package com.brarano.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * List row that slides left to reveal buttons. The first child is the row's content and fills the
 * width; the second child is the button area, laid out to the right of it.
 */
public class SlideLayout extends ViewGroup {

    public static final int STATE_CLOSE = 0;
    public static final int STATE_OPEN = 1;
    public static final int STATE_SLIDING = 2;

    /**
     * Drives the settle animation started in smoothScrollTo; computeScroll advances it once per
     * frame.
     */
    private final Scroller scroller;
    /**
     * Minimum finger travel, in pixels scaled for the screen, before a move counts as a drag.
     */
    private final int touchSlop;

    /**
     * Becomes SLIDING during a drag or an animation, and returns to CLOSE or OPEN only once the
     * offset rests at 0 or at a non-zero position.
     */
    private int slideState = STATE_CLOSE;
    private float downX;
    private float downY;
    private float lastX;
    /**
     * True from the move that passes the slop until UP or CANCEL; while it is set, computeScroll
     * leaves slideState alone.
     */
    private boolean dragging;

    public SlideLayout(Context context) {
        this(context, null);
    }

    public SlideLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * {@link #STATE_CLOSE}, {@link #STATE_OPEN} or {@link #STATE_SLIDING}.
     */
    public int getSlideState() {
        return slideState;
    }

    /** Slides the row back over its buttons. */
    public void close() {
        smoothScrollTo(0);
    }

    /**
     * The maximum scroll offset. It is 0 when there is no second child, so a drag then cannot move
     * the row.
     */
    private int getMenuWidth() {
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            // The content is forced to exactly the row's width, and its measured height becomes
            // the row's height.
            measureChild(content, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            height = content.getMeasuredHeight();
        }
        if (getChildCount() > 1) {
            // The buttons take their own width and the content's height.
            View menu = getChildAt(1);
            ViewGroup.LayoutParams lp = menu.getLayoutParams();
            // For example, lp.width 160 gives EXACTLY 160, while WRAP_CONTENT or MATCH_PARENT
            // (both negative) give at most the row's width.
            int menuWidthSpec = lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
            menu.measure(menuWidthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            content.layout(0, 0, width, content.getMeasuredHeight());
        }
        if (getChildCount() > 1) {
            View menu = getChildAt(1);
            // With width 1080 and buttons 240 wide, the buttons sit at 1080..1320. A scroll offset
            // of 240 shows them at 840..1080 on screen.
            menu.layout(width, 0, width + menu.getMeasuredWidth(), menu.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // An unfinished settle is stopped where it is, so a finger can catch a row
                // mid-slide.
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // Takes the gesture over once it is clearly horizontal.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                    lastX = ev.getX();
                    // Stops the enclosing list from intercepting. Returning true sends the rest of
                    // the gesture to onTouchEvent. lastX was reset just above, so scrolling starts
                    // from this point rather than jumping by the slop.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap on the open row's content closes it instead of clicking the row.
                if (slideState == STATE_OPEN && ev.getX() < getWidth() - getScrollX()) {
                    close();
                    // Intercepting the UP sends the child under the finger an ACTION_CANCEL, so
                    // its click never fires.
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The DOWN reaches here only when no child took it. Returning true keeps the rest
                // of the gesture coming here.
                downX = lastX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Covers drags that begin on a part no child handled. Here only horizontal travel
                // is checked.
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // A finger moving left raises the offset. For example, lastX 500, x 480 and
                    // offset 100 give 120, which is then clamped to 0..getMenuWidth().
                    int scrollX = (int) (getScrollX() + lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(getMenuWidth(), scrollX)), 0);
                    slideState = STATE_SLIDING;
                }
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Settles on whichever side is nearer.
                    smoothScrollTo(getScrollX() > getMenuWidth() / 2 ? getMenuWidth() : 0);
                } else if (ev.getAction() == MotionEvent.ACTION_UP && slideState == STATE_CLOSE) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /**
     * Moves the offset to x over 200 ms. If it is already there, no animation runs, so slideState
     * is settled directly.
     */
    private void smoothScrollTo(int x) {
        if (getScrollX() == x) {
            slideState = x == 0 ? STATE_CLOSE : STATE_OPEN;
            return;
        }
        slideState = STATE_SLIDING;
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 200);
        // Forces a redraw, and the redraw calls computeScroll to advance the Scroller.
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Each frame copies the Scroller's position and asks for another frame until it finishes.
        // Then a SLIDING state is settled by where the offset ended, unless a finger is still
        // dragging.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        } else if (slideState == STATE_SLIDING && !dragging) {
            slideState = getScrollX() == 0 ? STATE_CLOSE : STATE_OPEN;
        }
    }
}
