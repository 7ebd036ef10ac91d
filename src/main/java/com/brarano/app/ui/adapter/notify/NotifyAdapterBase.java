/*
 * Common base that fixes ChatMessage as the row data type for notification list adapters.
 */
package com.brarano.app.ui.adapter.notify;

import com.brarano.app.data.message.ChatMessage;
import com.brarano.app.ui.adapter.base.BaseRecyclerAdapter;
import com.brarano.app.ui.adapter.base.BaseViewHolder;

public abstract class NotifyAdapterBase<H extends BaseViewHolder> extends BaseRecyclerAdapter<ChatMessage, H> {
}
