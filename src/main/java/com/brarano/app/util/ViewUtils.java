package com.brarano.app.util;

import android.util.SparseArray;
import android.view.View;

/**
 * View-holder lookup for list rows: the children found in a row are cached in its tag.
 */
public class ViewUtils {

    @SuppressWarnings("unchecked")
    public static View findView(View convertView, int id) {
        // The row's tag must be empty or set by this method; any other tag object fails this cast.
        SparseArray<View> holder = (SparseArray<View>) convertView.getTag();
        if (holder == null) {
            holder = new SparseArray<>();
            convertView.setTag(holder);
        }
        View child = holder.get(id);
        // An id missing from the row caches null and is looked up again on the next call.
        if (child == null) {
            child = convertView.findViewById(id);
            holder.put(id, child);
        }
        return child;
    }
}
