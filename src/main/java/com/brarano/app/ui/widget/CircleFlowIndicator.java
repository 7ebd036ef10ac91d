/*
 * Draws one dim dot per page and a white dot whose position moves continuously between them. The
 * pager supplies the page count through setPageCount and the scroll state through onScrolled, and
 * each of these triggers a redraw. The size setters also ask for a new measure. Radius and
 * separation are kept in pixels; the setters convert them from dp.
 */
package com.brarano.app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of dots under a {@link ViewFlow}, one per page; the filled dot slides along with the pages.
 */
public class CircleFlowIndicator extends View {

    private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    private float radius;
    private float separation;
    private int pageCount;
    private float position;

    public CircleFlowIndicator(Context context) {
        this(context, null);
    }

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        radius = 4 * density;
        // The default gap is twice the default radius; it is set once here, so a later setRadius
        // leaves it unchanged.
        separation = 2 * radius;
        inactivePaint.setColor(0x44000000);
        activePaint.setColor(Color.WHITE);
    }

    /** Dot radius in dp. */
    public void setRadius(float radius) {
        this.radius = radius * density;
        requestLayout();
        invalidate();
    }

    /** Extra gap between two dots in dp. */
    public void setSelfSeparation(float separation) {
        this.separation = separation * density;
        requestLayout();
        invalidate();
    }

    void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        requestLayout();
        invalidate();
    }

    void onScrolled(int page, float offset) {
        // Page plus fraction: halfway from page 1 to page 2 gives 1.5, which draws the white dot
        // midway between the second and third dots.
        this.position = page + offset;
        invalidate();
    }

    private float getStep() {
        return 2 * radius + separation;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2 the radius is 8 px and the gap 16 px, giving a step of 32; three pages need
        // 3 * 32 - 16 = 80 px plus padding.
        int width = Math.round(pageCount > 0 ? pageCount * getStep() - separation : 0)
                + getPaddingLeft() + getPaddingRight();
        int height = Math.round(2 * radius) + getPaddingTop() + getPaddingBottom() + 1;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCount <= 1) {
            // One page needs no indicator.
            return;
        }
        float total = pageCount * getStep() - separation;
        // Centres the row of dots within the padded area when the view is laid out wider than it
        // measured.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < pageCount; i++) {
            canvas.drawCircle(left + radius + i * getStep(), cy, radius, inactivePaint);
        }
        // Drawn after the dim dots, so it covers the one it sits on.
        canvas.drawCircle(left + radius + position * getStep(), cy, radius, activePaint);
    }
}
