/*
 * Reserves space below each row and paints the divider into that space. getItemOffsets adds the
 * gap under a row, and onDraw fills the same gap with the paint's colour. Both skip the row at the
 * last adapter position, so the list ends without a line.
 */
package com.brarano.app.ui.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a line of the given colour and height below every row of a vertical list except the
 * last, inset by padding pixels on the left and right.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint;
    private final int height;
    private final int padding;

    public DividerDecoration(int color, int height, int padding) {
        this.height = height;
        this.padding = padding;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setColor(color);
        this.paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // With 5 items, positions 0 to 3 get a gap of height pixels and position 4 gets none.
        if (!isLastItem(parent, view, state)) {
            outRect.bottom = height;
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        int left = parent.getPaddingLeft() + padding;
        int right = parent.getWidth() - parent.getPaddingRight() - padding;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLastItem(parent, child, state)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding translationY keeps the line attached to its row while the row animates.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            canvas.drawRect(left, top, right, top + height, paint);
        }
    }

    private boolean isLastItem(RecyclerView parent, View view, RecyclerView.State state) {
        // Compares the adapter position with the item count minus one, so the result depends on
        // the adapter, not on which child is last on screen.
        return parent.getChildAdapterPosition(view) == state.getItemCount() - 1;
    }
}
