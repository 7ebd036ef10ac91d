/*
 * Adds 4dp spacing around header cells only, and leaves cells that span the full row flush. Header
 * cells get top and left gaps, a right gap in the last column, and a bottom gap on the last header
 * row.
 */
package com.brarano.app.ui.adapter.find;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brarano.app.util.DensityUtils;

/**
 * 项目修饰器
 */
public class FindItemDecoration extends RecyclerView.ItemDecoration{

    private FindAdapter adapter;
    private int spanCount;


    private int spaceTop = DensityUtils.dip2px(4.0f);
    private int spaceLeft = spaceTop;
    private int spaceRight = spaceLeft;
    private int spaceBottom = spaceRight;

    public FindItemDecoration(FindAdapter adapter, int spanCount) {
        this.adapter = adapter;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every side starts at zero, so items that are not headers get no spacing.
        outRect.top = 0;
        outRect.left = 0;
        outRect.bottom = 0;
        outRect.right = 0;
        int position = parent.getChildAdapterPosition(view);
        if (adapter != null && adapter.getSpanSize(position) == 1){
            outRect.top = spaceTop;
            outRect.left = spaceLeft;
            // Headers occupy positions from 0, so position % spanCount is the column. With
            // spanCount 2, position 3 is in column 1 and gets a right gap.
            if (position % spanCount == spanCount - 1){
                outRect.right = spaceRight;
            }else{
                outRect.right = 0;
            }
            int headerCount = adapter.getHeaderCount();
            // Row numbers are 1-based and rounded up. With headerCount 5 and spanCount 2 there are
            // 3 rows, and position 4 gives (4+1)/2 rounded up to 3, so only that cell gets the
            // bottom gap.
            int rowsCount = headerCount / spanCount;
            if (headerCount % spanCount != 0) rowsCount  += 1;
            int tempPosition = position + 1;
            int rowsNum = tempPosition / spanCount;
            if (tempPosition % spanCount != 0) rowsNum += 1;
            if (rowsNum == rowsCount){
                outRect.bottom = spaceBottom;
            }
        }

    }
}
