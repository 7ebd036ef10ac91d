/*
 * Shows a row of selectable camera filters and reports the user's choice to a listener. The first
 * show() fills filterItems with ten fixed entries, then inflates one item view per entry into this
 * layout. Later calls only make the row visible. The build pass and each icon's click handler
 * share filterItems, itemViews and selectedIndex by index. A click moves the marker and left
 * margins to the tapped item and notifies the listener, while tapping the already-selected icon
 * hides the row instead.
 */
package com.brarano.app.common.mcamera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarano.app.R;
import com.brarano.app.util.DensityUtils;
import com.seu.magicfilter.filter.helper.MagicFilterType;

import java.util.ArrayList;

public class FilterLinearLayout extends LinearLayout {
	/**
	 * onFilterChanged fires after every icon tap, including the tap that closes the row, which
	 * repeats the current type; onClose fires only when the selected icon is tapped again.
	 */
	public interface OnFilterSelectedListener {
		public void onFilterChanged(MagicFilterType filtertype);
		public void onClose();
	}

	public class FilterItem {
		public MagicFilterType filterType;
		public int iconRes;
		public String name;
	}

	/**
	 * Caches the views of one inflated item so a rebuild can refill them instead of inflating
	 * again.
	 */
	public class FilterViewHolder {
		public View itemView;
		public ImageView icon;
		public TextView label;
		public View selectedMarker;
	}

	private OnFilterSelectedListener listener;
	private ArrayList<FilterItem> filterItems;
	/**
	 * Entry i holds the views for entry i of filterItems.
	 */
	private ArrayList<FilterViewHolder> itemViews;
	private LayoutInflater inflater;
	/**
	 * Index into filterItems of the marked entry; 0 at start, which is the NONE entry initFilters
	 * adds first.
	 */
	private int selectedIndex = 0;
	/**
	 * Set by the first show() so the list and views are built once.
	 */
	private boolean initialized = false;

	public FilterLinearLayout(Context context) {
		super(context);
	}

	public FilterLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FilterLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Rebuilds the list in display order; NONE stays first because selectedIndex starts at 0 and
	 * index 0 gets the wider margins.
	 */
	private void initFilters(){
		clearFilters();

		final FilterItem item = new FilterItem();
		item.iconRes = R.drawable.filter_icon_normal;
		item.name = getResources().getString(R.string.filter_normal);
		item.filterType = MagicFilterType.NONE;
		addFilter(item);

		final FilterItem item1 = new FilterItem();
		item1.iconRes = R.drawable.filter_icon_amro;
		item1.name = getResources().getString(R.string.filter_amro);
		item1.filterType = MagicFilterType.AMARO;
		addFilter(item1);

		final FilterItem item2 = new FilterItem();
		item2.iconRes = R.drawable.filter_icon_sunset;
		item2.name = getResources().getString(R.string.filter_sunset);
		item2.filterType = MagicFilterType.SUNSET;
		addFilter(item2);

		final FilterItem item3 = new FilterItem();
		item3.iconRes = R.drawable.filter_icon_romance;
		item3.name = getResources().getString(R.string.filter_romance);
		item3.filterType = MagicFilterType.ROMANCE;
		addFilter(item3);

		final FilterItem item4 = new FilterItem();
		item4.iconRes = R.drawable.filter_icon_warm;
		item4.name = getResources().getString(R.string.filter_warm);
		item4.filterType = MagicFilterType.WARM;
		addFilter(item4);

		final FilterItem item5 = new FilterItem();
		item5.iconRes = R.drawable.filter_icon_nostalgia;
		item5.name = getResources().getString(R.string.filter_nostalgia);
		item5.filterType = MagicFilterType.NOSTALGIA;
		addFilter(item5);

		final FilterItem item6 = new FilterItem();
		item6.iconRes = R.drawable.filter_icon_hudson;
		item6.name = getResources().getString(R.string.filter_hudson);
		item6.filterType = MagicFilterType.HUDSON;
		addFilter(item6);

		final FilterItem item7 = new FilterItem();
		item7.iconRes = R.drawable.filter_icon_brannan;
		item7.name = getResources().getString(R.string.filter_brannan);
		item7.filterType = MagicFilterType.BRANNAN;
		addFilter(item7);

		final FilterItem item8 = new FilterItem();
		item8.iconRes = R.drawable.filter_icon_toaster2;
		item8.name = getResources().getString(R.string.filter_toaster2);
		item8.filterType = MagicFilterType.TOASTER2;
		addFilter(item8);

		final FilterItem item9 = new FilterItem();
		item9.iconRes = R.drawable.filter_icon_inkwell;
		item9.name = getResources().getString(R.string.filter_inkwell);
		item9.filterType = MagicFilterType.INKWELL;
		addFilter(item9);
	}

	public void setOnSelectFilterListener(final OnFilterSelectedListener filterSelectedListener){
		listener = filterSelectedListener;
	}

	private void clearFilters(){
		if(filterItems != null) {
			filterItems.clear();
		}
	}

	/**
	 * Creates the list on first use and skips null items.
	 */
	private void addFilter(FilterItem item){
		if(filterItems == null){
			filterItems = new ArrayList<FilterItem>();
		}
		if(item != null) {
			filterItems.add(item);
		}
	}

	/**
	 * Reuses holders for indexes below the current itemViews size and inflates new ones beyond it,
	 * then attaches each view in order and sets its margins and marker from selectedIndex.
	 */
	private void buildFilterViews(){
		if(getChildCount() > 0){
			removeAllViews();
		}

		if(inflater == null){
			inflater = LayoutInflater.from(getContext());
		}

		// only makes sure the filter list exists
		addFilter(null);

		if(itemViews == null){
			itemViews = new ArrayList<FilterViewHolder>();
		}

		int itemCount = itemViews.size();
		int index = 0;
		// 2dp in pixels: every item's right margin, and the left margin of the selected or first
		// item, doubled when the first item is also the selected one.
		final int indicatorMargin = DensityUtils.dpToPx(2.0F);
		for(final FilterItem item : filterItems){
			FilterViewHolder holder;
			final int postion = index;
			if(index >= itemCount){
				holder = new FilterViewHolder();
				// Inflated without a parent, so the view has no layout params until addView below
				// assigns LinearLayout defaults.
				holder.itemView = inflater.inflate(R.layout.filter_select_item, null);
				holder.icon = (ImageView) holder.itemView.findViewById(R.id.filter_select_icon);
				holder.selectedMarker = holder.itemView.findViewById(R.id.filter_select_marker);
				holder.label = (TextView) holder.itemView.findViewById(R.id.filter_select_label);
				itemViews.add(holder);
			}else{
				holder = itemViews.get(index);
			}
			holder.icon.setImageResource(item.iconRes);
			holder.label.setText(item.name);
			holder.icon.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// A second tap on the marked icon closes the row and leaves selectedIndex
					// unchanged.
					if(selectedIndex == postion){
						hide();
						if(listener != null){
							listener.onClose();
						}
					}else{
						// Unmark the previous item and reset its left margin: 2dp if it is the
						// first item, which keeps its edge gap, otherwise 0.
						if(itemViews != null && itemViews.size() > selectedIndex && selectedIndex >= 0){
							FilterViewHolder lastHolder = itemViews.get(selectedIndex);
							lastHolder.selectedMarker.setVisibility(View.GONE);
							LinearLayout.LayoutParams lastParams = (LinearLayout.LayoutParams) itemViews.get(selectedIndex).itemView.getLayoutParams();
							if(selectedIndex == 0){
								lastParams.leftMargin = indicatorMargin;
							}else {
								lastParams.leftMargin = 0;
							}
						}
						// Example: moving from index 0 to 3 leaves item 0 at 2dp without a marker
						// and gives item 3 the marker and 2dp; selecting item 0 again gives it
						// 4dp.
						selectedIndex = postion;
						holder.selectedMarker.setVisibility(View.VISIBLE);
						LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.itemView.getLayoutParams();
						if(selectedIndex == 0){
							lp.leftMargin = indicatorMargin * 2;
						}else {
							lp.leftMargin = indicatorMargin;
						}
					}
					// Runs after either branch, so the closing tap also reports the still-selected
					// filter.
					if(listener != null && filterItems != null && filterItems.size() > selectedIndex && selectedIndex >= 0){
						listener.onFilterChanged(filterItems.get(selectedIndex).filterType);
					}
				}
			});
			addView(holder.itemView);
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.itemView.getLayoutParams();
			lp.rightMargin = indicatorMargin;
			// Initial margins: selected first item 4dp; selected non-first item or unselected
			// first item 2dp; any other item keeps its current left margin.
			if(index == 0 && selectedIndex == index){
				lp.leftMargin = indicatorMargin * 2;
			}else if(selectedIndex == index || index == 0){
				lp.leftMargin = indicatorMargin;
			}
			if(selectedIndex == index){
				holder.selectedMarker.setVisibility(View.VISIBLE);
			}else{
				holder.selectedMarker.setVisibility(View.GONE);
			}
			++index;
		}
	}

	/**
	 * Visible on every call; the list and views are built only on the first.
	 */
	public void show() {
		setVisibility(View.VISIBLE);
		if(!initialized){
			initFilters();
			buildFilterViews();
			initialized = true;
		}
	}

	/**
	 * Only hides the row; views and selectedIndex stay, so the next show() restores the same
	 * selection.
	 */
	public void hide() {
		setVisibility(View.GONE);
	}
}
