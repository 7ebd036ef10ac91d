/*
 * Lists official messages in a single layout, with an OfficalMsgHolder for each row.
 */
package com.brarano.app.ui.adapter.notify;

import android.view.View;

public class OfficalMsgAdapter extends NotifyAdapterBase<OfficalMsgHolder>
{

    @Override
    protected OfficalMsgHolder createViewHolder(View view, int index) {
        return new OfficalMsgHolder(view);
    }

    @Override
    public void onBindViewHolder(OfficalMsgHolder holder, int index) {
        super.onBindViewHolder(holder, index);
        boolean isLast = index == (getItemCount() - 1);
        // Set on every bind so recycled holders reset their separator; only the row at
        // getItemCount() - 1 hides it.
        holder.setLastItem(isLast);
    }

    @Override
    protected int getItemLayoutId(int index) {
        return 2131493136;
    }

}
