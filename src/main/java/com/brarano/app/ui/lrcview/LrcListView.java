/*
 * Lyrics display made of a RelativeLayout that wraps an inflated ListViewEx and a loading
 * TextView. All three constructors build the views through initViews. setLrc swaps in a new line
 * list, resets the highlight to row 0, and shows either the list or the empty view.
 * setHignlightRow scrolls the chosen row near the top and invalidates the adapter so that getView
 * recolors rows against highlightRow.
 */
package com.brarano.app.ui.lrcview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarano.app.R;
import com.brarano.app.ui.widget.ListViewEx;

import java.util.List;

public class LrcListView extends RelativeLayout implements LrcView {
	private ListViewEx listView;
	private LayoutInflater inflater;
	private List<LrcLine> lines;
	/**
	 * Row index that getView compares with each position to choose the highlight color.
	 */
	private int highlightRow;
	private LrcAdapter adapter;
	private TextView emptyView;
	private int highlightColor = Color.YELLOW;
	private int normalColor = Color.WHITE;
	private String loadingTipText;


	public LrcListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public LrcListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public LrcListView(Context context) {
		super(context);
		initViews();
	}

	public void setListener(LrcView.LrcViewListener listener) {

	}

	public void setHignlightRow(int hignlightRow) {
		highlightRow = hignlightRow;
		if (adapter != null) {
			// The divider height is used as the top offset, so the highlighted row sits just below
			// the list's top edge.
			int tPos = listView.getDividerHeight();
			listView.setSelectionFromTop(highlightRow, tPos);
			// Invalidating makes every visible row rebind, which moves the highlight color to the
			// new row.
			adapter.notifyDataSetInvalidated();
		}
	}

	public void setHignlightRowColor(int hignlightRowColor) {
		highlightColor = hignlightRowColor;
	}

	public void setLoadingTipText(String loadingTipText) {
		this.loadingTipText = loadingTipText;
	}

	public void setLrc(List<LrcLine> lrcs) {
		lines = lrcs;
		// The highlight resets to the first row before visibility is chosen, even for an empty
		// list.
		setHignlightRow(0);
		if (lines != null && lines.size() > 0) {
			listView.setVisibility(VISIBLE);
			emptyView.setVisibility(GONE);
		}
		else {
			listView.setVisibility(GONE);
			emptyView.setVisibility(VISIBLE);
			// Without tip text, the empty view keeps whatever text it last showed.
			if (loadingTipText != null) {
				emptyView.setText(loadingTipText);
			}
		}
	}

	public void setLrcFontSize(int textSize) {

	}

	public void setNormalRowColor(int normalRowColor) {
		normalColor = normalRowColor;
	}

	public void setPaddingY(int yPadding) {

	}

	private void initViews() {
		inflater = LayoutInflater.from(getContext());
		// Inflated without a parent and then added with MATCH_PARENT params, so the content fills
		// this layout.
		View rootView = inflater.inflate(R.layout.lrc_list_view, null);
		listView = (ListViewEx) rootView.findViewById(R.id.list_view);
		emptyView = (TextView) rootView.findViewById(R.id.lrc_loading);
		addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		adapter = new LrcAdapter();
		listView.setAdapter(adapter);
	}

	private class LrcAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return lines != null ? lines.size() : 0;
		}

		@Override
		public Object getItem(int pos) {
			// Returns the position itself, not the lyric line.
			return pos;
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}

		@Override
		public View getView(int pos, View v, ViewGroup parent) {

			ViewHolder holder = null;
			View cv = v;
			if (cv == null) {
				cv = inflater.inflate(R.layout.lrc_list_item_layout, null);
				holder = new ViewHolder();
				holder.textView = (TextView) cv.findViewById(R.id.content);
				cv.setTag(holder);
			}
			else {
				// Recycled rows carry the holder set as their tag when they were created.
				holder = (ViewHolder) cv.getTag();
			}

			if (holder != null) {
				// Color is set on every bind because a recycled row keeps the color of the row it
				// last showed.
				if (pos == highlightRow) {
					holder.textView.setTextColor(highlightColor);
				}
				else {
					holder.textView.setTextColor(normalColor);
				}

				// Skips the text for out-of-range positions, such as when lines changed before the
				// list refreshed.
				if (lines != null && lines.size() > pos && pos >= 0) {
					holder.textView.setText(lines.get(pos).text);
				}
			}
			return cv;
		}

		public class ViewHolder {
			TextView textView;
		}
	}
}
