/*
 * Shows a table with one row per UserLevel.LevelItem and four columns: level number, diamond
 * description, max card and reward percent. The row for the anchor's current level is drawn in a
 * highlight color, and all other rows in a plain one. Levels arrive through setLevels, which
 * redraws the list; the current level comes from the constructor or setCurrentLevel.
 */
package com.brarano.app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.brarano.app.core.MeowApp;
import com.brarano.app.data.model.level.UserLevel;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.util.ArrayUtils;

public class VideoUserProfileLevelAdapter extends RecyclerView.Adapter<VideoUserProfileLevelAdapter.UserLevelViewHolder> {

	/**
	 * Null until setLevels is called, so the list has no rows until then.
	 */
	private UserLevel.LevelItem[] levels = null;

	private AnchorProfile currentLevel;

	public VideoUserProfileLevelAdapter(AnchorProfile currentLevel) {
		this.currentLevel = currentLevel;
	}

	public void setLevels(UserLevel.LevelItem[] levels) {
		this.levels = levels;
		notifyDataSetChanged();
	}

	@Override
	public UserLevelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
								  .inflate(2131493149, parent, false);
		UserLevelViewHolder holder = new UserLevelViewHolder(view);
		return holder;
	}

	@Override
	public void onBindViewHolder(UserLevelViewHolder holder, final int position) {
		// Draws nothing for a position outside the array, or while the array is null.
		if (position < 0 || levels == null || position >= levels.length) {
			return;
		}
		final UserLevel.LevelItem item = levels[position];
		if (item == null) {
			return;
		}
		// Level 5 shows as "LV.5".
		holder.tvC1.setText("LV." + item.getLvNum());
		holder.tvC2.setText(item.getDiamondDesc());
		holder.tvC3.setText(item.getMaxCard());
		holder.tvC4.setText(item.getRewardPercent());
		// Levels count from 1 and rows from 0, so lvNum 3 highlights row 2. A null currentLevel
		// highlights no row.
		if (currentLevel != null && position == currentLevel.getLvNum() - 1) {
			holder.tvC1.setTextColor(MeowApp.getAppContext().getResources().getColor(2131099804));
			holder.tvC2.setTextColor(MeowApp.getAppContext().getResources().getColor(2131099804));
			holder.tvC3.setTextColor(MeowApp.getAppContext().getResources().getColor(2131099804));
			holder.tvC4.setTextColor(MeowApp.getAppContext().getResources().getColor(2131099804));
		} else {
			// Every other row gets the plain color again, so a recycled holder loses a highlight
			// from an earlier bind.
			holder.tvC1.setTextColor(MeowApp.getAppContext().getResources().getColor(2131099802));
			holder.tvC2.setTextColor(MeowApp.getAppContext().getResources().getColor(2131099802));
			holder.tvC3.setTextColor(MeowApp.getAppContext().getResources().getColor(2131099802));
			holder.tvC4.setTextColor(MeowApp.getAppContext().getResources().getColor(2131099802));
		}
	}

	@Override
	public int getItemCount() {
		return ArrayUtils.isEmpty(levels) ? 0 : levels.length;
	}

	/**
	 * Does not call notifyDataSetChanged, so the colors change only when rows are bound again.
	 */
	public void setCurrentLevel(AnchorProfile currentLevel) {
		this.currentLevel = currentLevel;
	}

	public static class UserLevelViewHolder extends RecyclerView.ViewHolder {
		TextView tvC1;
		TextView tvC2;
		TextView tvC3;
		TextView tvC4;

		public UserLevelViewHolder(View itemView) {
			super(itemView);
			// Fills tvC1 to tvC4 through the matching _ViewBinding class.
			ButterKnife.bind(this, itemView);
		}
	}

}
