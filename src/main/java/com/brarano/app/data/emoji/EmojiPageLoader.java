package com.brarano.app.data.emoji;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.GridView;

/**
 * The emoji panel's page settings: the page size and the grid and adapter of the page.
 */
public class EmojiPageLoader implements EmojiListener {
    private final Context context;
    private final int pageSize;
    private final GridView gridView;
    private final BaseAdapter adapter;

    /**
     * Only stores the references; nothing is read from the grid or drawn into it here. The context
     * is held as long as this object.
     */
    public EmojiPageLoader(Context context, int pageSize, GridView gridView, BaseAdapter adapter) {
        this.context = context;
        this.pageSize = pageSize;
        this.gridView = gridView;
        this.adapter = adapter;
    }
}
