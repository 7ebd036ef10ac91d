/*
 * Lists notification messages in a single layout, with a NotifyMsgHolder for each row.
 */
package com.brarano.app.ui.adapter.notify;

import android.view.View;

public class NotifyMsgAdapter extends NotifyAdapterBase<NotifyMsgHolder>
{

    @Override
    protected NotifyMsgHolder createViewHolder(View view, int index) {
        return new NotifyMsgHolder(view);
    }

    @Override
    public void onBindViewHolder(NotifyMsgHolder holder, int index) {
        // This runs on every bind, so a reused holder that was last shows its line again; with 5
        // rows, only index 4 hides it.
        super.onBindViewHolder(holder, index);
        boolean isLast = index == (getItemCount() - 1);
        holder.setLastItem(isLast);
    }

    @Override
    protected int getItemLayoutId(int index) {
        return 2131493146;
    }

}
