// Stand-in for SmartRefreshLayout 1.1's MaterialHeader (its served builds need the old support library): a spinning arc.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class MaterialHeader extends View implements RefreshHeader {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;
    private boolean refreshing;
    private float angle;

    public MaterialHeader(Context context) {
        super(context);
        size = (int) (48 * context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.rgb(0x21, 0x96, 0xF3));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(size / 12f);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(size, widthMeasureSpec), size);
    }

    /**
     * The stub draws one fixed blue 270-degree arc. The library draws the Material progress
     * spinner on a shadowed circle with settable colors.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float r = size / 3f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawArc(cx - r, cy - r, cx + r, cy + r, angle, 270, false, paint);
        if (refreshing) {
            angle = (angle + 10) % 360;
            postInvalidateOnAnimation();
        }
    }
}
