/*
 * Feeds one page of a gift grid. Each instance keeps its page index and page size, and reads from
 * a static list shared by every instance. getCount sizes the page from a ListUtils.subList slice,
 * while getItem indexes the shared list directly through the page offset. release clears the
 * shared list for all instances at once.
 */
package com.brarano.app.ui.gift;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brarano.app.R;
import com.brarano.app.core.MeowApp;
import com.brarano.app.logic.videogame.model.GiftInfo;
import com.brarano.app.util.ListUtils;
import com.brarano.app.util.ViewUtils;

import java.util.List;

public class GiftGridAdapter extends BaseAdapter {
    private int page, pageSize;
    private LayoutInflater inflater;
    // Gift list shared by all pages; only set while no list is held.
    private static List<GiftInfo> items;

    public interface GiftPageListener {
    }

    public GiftGridAdapter(Context context, int page, int pageSize, GiftPageListener listener) {
        inflater = LayoutInflater.from(context);
        this.page = page;
        this.pageSize = pageSize;
        getPageItems();
    }

    public static void setItems(List<GiftInfo> items) {
        if (GiftGridAdapter.items == null) {
            GiftGridAdapter.items = items;
        }
    }

    private List<GiftInfo> getPageItems() {
        // The slice starts at page * pageSize and asks for pageSize items; for example, page 1
        // with size 6 asks for indexes 6 to 11.
        return ListUtils.subList(items, page * pageSize, pageSize);
    }

    @Override
    public int getCount() {
        List<GiftInfo> pageItems = getPageItems();
        // A null slice counts as a page with no cells.
        if (pageItems == null) {
            return 0;
        }
        return pageItems.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GiftInfo item = getItem(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gift_grid_item, parent, false);
        }
        ImageView img = (ImageView) ViewUtils.findView(convertView, R.id.icon);
        TextView price = (TextView) ViewUtils.findView(convertView, R.id.txt_diamond_price);
        // The item is null when the offset lies past the list end, and the view is then returned
        // without new image or price.
        if (item != null) {
            Glide.with(MeowApp.getInstance()).load(item.imageUrl).into(img);
            price.setText(item.price);
        }
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        getPageItems();
        super.notifyDataSetChanged();
    }

    @Override
    public GiftInfo getItem(int position) {
        int offset = getOffsetPosition(position);
        // For example, page 2, position 1, size 6 gives offset 13, which returns null when the
        // list holds 13 or fewer gifts.
        if (ListUtils.isEmpty(items) || offset >= items.size()) {
            return null;
        }
        return items.get(offset);
    }

    // Maps a position on this page to an index in the shared list.
    private int getOffsetPosition(int position) {
        return position + page * pageSize;
    }

    public void release() {
        // Static, so this empties the list for every adapter and lets the next setItems call take
        // a new list.
        items = null;
        inflater = null;
    }
}
