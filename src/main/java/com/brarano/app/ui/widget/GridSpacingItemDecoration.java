package com.brarano.app.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of a grid and along its edges, so every column gets the same width.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public GridSpacingItemDecoration(Context context) {
        this.spacing = Math.round(5 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, such as one being removed, gets no offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int spanCount = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        // This assumes every item fills exactly one span.
        int column = position % spanCount;
        // Each column gives up the same total width: spacing * (spanCount + 1) / spanCount.
        outRect.left = spacing - column * spacing / spanCount;
        // With spacing 5 and 3 columns, the columns get left/right offsets of 5/1, 4/3 and 2/5.
        // Integer division can make the totals differ by 1 px.
        outRect.right = (column + 1) * spacing / spanCount;
        // Only the first row gets a top gap; every row gets a bottom gap.
        if (position < spanCount) {
            outRect.top = spacing;
        }
        outRect.bottom = spacing;
    }
}
