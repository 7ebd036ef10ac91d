/*
 * Shows one page of an image grid in which every page has pageSize cells and the last cell is a
 * delete button. Because each earlier page shows only pageSize - 1 images, a cell's list index is
 * pageIndex * pageSize + position - pageIndex. getView draws thumbnails from BitmapCache.
 * getPageItem gives a cell's path, null for the delete cell and an empty string past the end.
 */
package com.brarano.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brarano.app.R;
import com.brarano.app.data.cache.BitmapCache;
import com.brarano.app.util.DensityUtils;

import java.util.List;

public class ImageGridAdapter extends BaseAdapter {

    private List<String> items;
    private Context context;
    private LayoutInflater inflater;

    private int pageIndex;
    private int pageSize;
    /**
     * Added into the end-of-page bound that both getPageItem and getView check against
     * targetIndex.
     */
    private int extraCount;

    public String getPageItem(int position) {
        // The last cell of every page is the delete button.
        if (pageSize == position + 1)
            return null;
        // Example: pageSize 21, pageIndex 1, position 3 gives targetIndex 24 and list index 23,
        // since page 0 holds indexes 0 to 19.
        int targetIndex = pageIndex * pageSize + position;
        if (targetIndex < items.size() + (extraCount - 1))
            return items.get(targetIndex - pageIndex).toString();
        return "";
    }

    public ImageGridAdapter(Context context, List<String> items, int pageIndex, int pageSize, int extraCount) {
        this.items = items;
        this.context = context;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
        this.extraCount = extraCount;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return pageSize;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the path; getPageItem gives the path.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageGridHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(2131493186, null);

            holder = new ImageGridHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.image_view);
            ViewGroup.LayoutParams layoutParams = holder.image.getLayoutParams();
            // Sized only when a view is first inflated; recycled views keep these sizes.
            layoutParams.width = DensityUtils.dpToPx(30.0F);
            layoutParams.height = DensityUtils.dpToPx(40.0F);
            holder.image.setLayoutParams(layoutParams);
            convertView.setTag(holder);
        } else {
            holder = (ImageGridHolder) convertView.getTag();
        }

        // Cleared first so that a recycled cell never shows the image it held before.
        holder.image.setImageBitmap(null);
        int targetIndex = pageIndex * pageSize + position;
        // The bound compares targetIndex, before the page shift, with items.size() + extraCount -
        // 1. Cells past it, and the delete cell, get no thumbnail.
        if (targetIndex < items.size() + (extraCount - 1) && pageSize != position + 1) {
            holder.image.setImageBitmap(BitmapCache.getSingleton().getBitmap(items.get(targetIndex - pageIndex)));
            convertView.setBackgroundResource(2131232256);
        } else {
            holder.image.setBackgroundResource(0);
            convertView.setBackgroundResource(0);
        }

        // Applied last so that the delete cell's icon and background override whatever the branch
        // above set.
        if (pageSize == position + 1) {
            holder.image.setImageResource(2131231160);
            convertView.setBackgroundResource(2131232256);
        }

        return convertView;
    }

    public static class ImageGridHolder{
        ImageView image ;
    }
}
