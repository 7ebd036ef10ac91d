/*
 * Serves a list of already-built views as adapter pages. Pages are appended in order, and getView
 * returns the stored view itself.
 */
package com.brarano.app.ui.gift;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of a ViewFlow whose pages are ready-made views (emoji, gift and pay-channel grids).
 */
public class ViewPageAdapter extends BaseAdapter {

    private final List<View> pages = new ArrayList<>();

    public void addPage(View page) {
        pages.add(page);
        // Tells the attached view that the count has grown, so the new page can appear.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object getItem(int position) {
        return pages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored because each position owns its own view; reusing one page's view
        // for another would show the wrong grid.
        return pages.get(position);
    }
}
