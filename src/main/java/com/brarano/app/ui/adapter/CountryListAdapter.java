/*
 * Feeds a RecyclerView from the country list held by CountryManager's singleton and supplies
 * letter headers for a sticky-header decoration. No list is kept here: the item count, row text,
 * header ids, header text and letter lookup each fetch the list again, and treat a null or empty
 * list as no rows. Rows show "Name (+code)" and report taps, with the bound position, to one
 * optional listener.
 */
package com.brarano.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;

import com.brarano.app.data.CountryManager;
import com.brarano.app.data.camera.Country;

import java.util.ArrayList;

/**
 * Lists countries with sticky letter headers; a row's header id is its country's first letter.
 */
public class CountryListAdapter extends RecyclerView.Adapter<CountryListAdapter.CountryViewHolder>
	implements StickyHeaderAdapter<CountryListAdapter.LetterHeaderViewHolder> {
	/**
	 * Built once from the constructor's context and reused for both rows and headers.
	 */
	private LayoutInflater inflater;

	public CountryListAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public static interface OnCountryClickListener {
		void onItemClick(int position, View v);
	}

	/**
	 * Null until set; row taps are then ignored.
	 */
	private OnCountryClickListener clickListener;

	@Override
	public CountryViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
		// The layout root must be a TextView, because CountryViewHolder casts the item view to
		// one.
		View child = inflater.inflate(2131493115, viewGroup, false);
		CountryViewHolder holder = new CountryViewHolder(child);
		return holder;
	}

	@Override
	public void onBindViewHolder(CountryViewHolder counrtyViewHolder, final int position) {
		ArrayList<Country> countries = CountryManager.getInstance().getCountries();
		if (countries != null && countries.size() > 0) {
			// A country named Chile with code 56 shows as "Chile (+56)".
			counrtyViewHolder.title.setText(countries.get(position).getCountry() + " (+" + countries.get(position).getCode() + ")");
			// A new listener is set on each bind, and it reports the position captured at bind
			// time, not the holder's current one.
			counrtyViewHolder.title.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (clickListener != null) {
						clickListener.onItemClick(position, view);
					}
				}
			});
		}
	}

	@Override
	public long getHeaderId(int position) {
		ArrayList<Country> countries = CountryManager.getInstance().getCountries();
		// The first character, widened to long, is the id, so a name starting with 'C' gives 67.
		// Every name must be non-empty, or charAt(0) throws.
		if (countries != null && countries.size() > 0) {
			// the same letter gives the same id, in whatever order the rows are asked for
			return countries.get(position).getCountry().charAt(0);
		}
		// With no countries, every header id is 0.
		return 0;

	}

	public void setOnCountryClickListener(OnCountryClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public int getItemCount() {
		ArrayList<Country> countries = CountryManager.getInstance().getCountries();
		if (countries != null && countries.size() > 0) {
			return countries.size();
		}
		return 0;
	}

	@Override
	public LetterHeaderViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
		View view = inflater.inflate(2131493114, viewGroup, false);
		LetterHeaderViewHolder holder = new LetterHeaderViewHolder(view);
		return holder;
	}

	@Override
	public void onBindHeaderViewHolder(LetterHeaderViewHolder vh, int position) {
		ArrayList<Country> countries = CountryManager.getInstance().getCountries();
		if (countries != null && countries.size() > 0) {
			// Shows the same first character that getHeaderId uses, so each header's text matches
			// its group.
			vh.title.setText("" + countries.get(position).getCountry().charAt(0));
		}
	}

	/**
	 * Returns the position of the first country whose name starts with the given letter, or -1.
	 */
	public int getPositionForLetter(char letter) {
		ArrayList<Country> countries = CountryManager.getInstance().getCountries();
		if (countries != null && countries.size() > 0) {
			// The loop bound re-reads the list through getItemCount. The match is an exact char
			// comparison, so 'c' does not match a name starting with 'C'.
			for (int i = 0; i < getItemCount(); i++) {
				if ((countries.get(i).getCountry().charAt(0) == letter)) {
					return i;
				}
			}
		}
		return -1;
	}

	static class CountryViewHolder extends RecyclerView.ViewHolder {
		public TextView title;

		public CountryViewHolder(View itemView) {
			super(itemView);
			// The row layout root must be the TextView itself, or this cast throws
			// ClassCastException.
			title = (TextView) itemView;
		}
	}

	static class LetterHeaderViewHolder extends RecyclerView.ViewHolder {
		public TextView title;

		public LetterHeaderViewHolder(View itemView) {
			super(itemView);
			// Same rule as the row holder: the header layout root must be a TextView.
			title = (TextView) itemView;
		}
	}
}
