/*
 * Shows each item of a tag flow layout as a text view inflated from one layout, with the item's
 * toString() as its text.
 */
package com.brarano.app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class TagTextAdapter<T> extends TagAdapter<T> {
    public TagTextAdapter(List<T> datas, TagFlowLayout parent) {
        super(datas);
    }

    @Override
    public View getView(FlowLayout parent, int position, T vaule) {
        // The layout root must be a TextView, and each value must be non-null for toString().
        TextView textView = (TextView) LayoutInflater.from(parent.getContext()).inflate(2131493156, parent, false);
        textView.setText(vaule.toString());
        return textView;
    }
}
