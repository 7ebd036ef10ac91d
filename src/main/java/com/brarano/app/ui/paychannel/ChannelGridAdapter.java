/*
 * Feeds one page of a paged grid of VipInfo offers from a single static array that every instance
 * shares. Each adapter keeps only its page index and page size, and computes its count, items and
 * rows from that array by offsetting page times page size. setChannels must run before any adapter
 * is built, because construction already slices the array. Highlighted offers get a purple style
 * with a top icon, and the others get an orange style with the price text.
 */
package com.brarano.app.ui.paychannel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarano.app.R;
import com.brarano.app.logic.videogame.model.VipInfo;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.util.ViewUtils;

import java.util.Arrays;

public class ChannelGridAdapter extends BaseAdapter {

    private int page, pageSize;
    private LayoutInflater inflater;
    /**
     * Static, so every adapter and the dialog's click handler see the same array.
     */
    private static VipInfo[] channels;

    public static interface ItemsHost {
    }

    public ChannelGridAdapter(Context context, int page, int pageSize, ItemsHost itemsHost) {
        inflater = LayoutInflater.from(context);

        this.page = page;
        this.pageSize = pageSize;
        getPageItems();
    }

    // each build of the dialog hands over its list, which replaces the one before
    public static void setChannels(VipInfo[] ch) {
        channels = ch;
    }

    public static VipInfo[] getChannels() {
        return channels;
    }


    @Override
    public int getCount() {
        // The slice is recomputed on every call, so a new array from setChannels changes the count
        // once the grid asks again.
        VipInfo[] items = getPageItems();
        return items==null ? 0 : items.length;
    }

    @Override
    public VipInfo getItem(int i) {
        // Turns a grid position into an index in the shared array, and a position past its end
        // gives null instead of throwing.
        int pos = toAbsolutePosition(i);
        return channels == null || channels.length == 0 || pos >=channels.length? null : channels[pos];

    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        VipInfo item = getItem(i);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_pay_channel, viewGroup, false);
        }

        TextView tvDis = (TextView)ViewUtils.findView(convertView, R.id.text_discount);
        TextView tvAmount = (TextView)ViewUtils.findView(convertView, R.id.text_amount);

        ImageView iv = (ImageView)ViewUtils.findView(convertView, R.id.ic_top);

        // A null item leaves a recycled row showing whatever it held before.
        if (item!=null) {

            tvDis.setVisibility(item.isHighlighted() ? View.GONE : View.VISIBLE);
            iv.setVisibility(item.isHighlighted() ? View.VISIBLE : View.GONE);
            tvAmount.setTextColor(ResourceUtils.getColor2(item.isHighlighted() ? R.color.purple_2 : R.color.orange_2));
            tvAmount.setBackground(ResourceUtils.getDrawable2(item.isHighlighted() ? R.drawable.round_purple : R.drawable.round_orange));
            tvAmount.setText(item.getName());
            tvDis.setText("" + item.getPrice());
        }


        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        getPageItems();
        super.notifyDataSetChanged();
    }

    private VipInfo[] getPageItems() {

        int from, to;

        from = page * pageSize;
        to = from + pageSize;

        // On the last, partial page the slice stops at the remainder: with 8 channels and page
        // size 6, page 1 starts at from 6, to 12, then 8 % 6 + 6 = 8, giving two items.
        if (channels.length < to) {
            to = channels.length%pageSize + from;
        }

        return Arrays.copyOfRange(channels, from, to);
    }

    private int toAbsolutePosition(int relativePos) {
        return relativePos + page * pageSize;
    }


}
