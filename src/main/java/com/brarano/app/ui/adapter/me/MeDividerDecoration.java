/*
 * Sizes and paints the gap below each row whose MeItem has showDivider set, finding items through
 * MeAdapter.getItem by adapter position. getItemOffsets reserves the space during layout and
 * onDraw fills that same band, so both use dividerHeight. Rows with no item, including views at
 * position -1, get no gap.
 */
package com.brarano.app.ui.adapter.me;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brarano.app.util.DensityUtils;
import com.brarano.app.util.ResourceUtils;

// Leaves a gap below items flagged to show a divider and fills it with a solid colour.
public class MeDividerDecoration extends RecyclerView.ItemDecoration {
    private MeAdapter adapter;
    private int dividerHeight;
    private Paint paint;

    public MeDividerDecoration(MeAdapter meAdapter) {
        this.adapter = meAdapter;
        // 8 dp converted to pixels once, when the decoration is built.
        this.dividerHeight = DensityUtils.dp2px(8.0f);
        this.paint = new Paint(1);
        this.paint.setColor(ResourceUtils.getColor2(2131099704));
        this.paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        // Zeroing all four sides means a row whose flag has been cleared gets no gap on its next
        // layout.
        rect.top = 0;
        rect.left = 0;
        rect.bottom = 0;
        rect.right = 0;
        int position = recyclerView.getChildAdapterPosition(view);
        if (this.adapter != null) {
            MeItem item = (MeItem) this.adapter.getItem(position);
            if (item != null && item.isShowDivider()) {
                rect.bottom = this.dividerHeight;
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        super.onDraw(canvas, recyclerView, state);
        // Paints in onDraw, beneath the rows, into the empty band left by getItemOffsets, across
        // the list's width inside its padding.
        int i = 0;
        int paddingLeft = recyclerView.getPaddingLeft();
        int measuredWidth = recyclerView.getMeasuredWidth() - recyclerView.getPaddingRight();
        int childCount = recyclerView.getChildCount();
        while (i < childCount) {
            View childAt = recyclerView.getChildAt(i);
            int position = recyclerView.getChildAdapterPosition(childAt);
            if (this.adapter != null) {
                MeItem item = (MeItem) this.adapter.getItem(position);
                if (item != null && item.isShowDivider()) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (RecyclerView.LayoutParams) childAt.getLayoutParams();
                    // The bottom margin is added so the band begins below it; for example, a child
                    // ending at 300 px with no margin and a 16 px divider gets a rect from y 300
                    // to 316.
                    int bottom = childAt.getBottom() + marginLayoutParams.bottomMargin;
                    int i2 = bottom + this.dividerHeight;
                    if (this.paint != null) {
                        canvas.drawRect((float) paddingLeft, (float) bottom, (float) measuredWidth, (float) i2, this.paint);
                    }
                }
            }
            i++;
        }
    }
}
