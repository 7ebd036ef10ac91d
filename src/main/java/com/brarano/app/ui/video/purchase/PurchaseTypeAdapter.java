/*
 * Runs a single-choice list of purchase types. The adapter registers itself as its own item click
 * listener and remembers one selected row index. When a row is bound, its checkbox is ticked only
 * if it is that row. A click on a different row moves the selection and rebinds every row.
 */
package com.brarano.app.ui.video.purchase;

import android.view.View;

import com.brarano.app.R;
import com.brarano.app.ui.adapter.base.BaseRecyclerAdapter;
import com.brarano.app.ui.adapter.base.OnItemClickListener;

public class PurchaseTypeAdapter extends BaseRecyclerAdapter<PurchaseTypeItem, PurchaseTypeItemHolder> implements OnItemClickListener {
    /**
     * Index of the ticked row; it starts at 0, so the first item is preselected.
     */
    private int selectedPosition;

    public PurchaseTypeAdapter() {
        super();
        setOnItemClickListener(this);
        selectedPosition = 0;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    protected PurchaseTypeItemHolder createViewHolder(View itemView, int viewType) {
        PurchaseTypeItemHolder holder = new PurchaseTypeItemHolder(itemView);
        return holder;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_purchase_type_cell;
    }

    @Override
    public void onBindViewHolder(PurchaseTypeItemHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.setSelectedState(position == selectedPosition);
    }

    @Override
    public void onItemClick(int position) {
        if (position != selectedPosition) {
            selectedPosition = position;
            // A full rebind refreshes both the previously ticked row and the new one.
            notifyDataSetChanged();
        }
    }
}
