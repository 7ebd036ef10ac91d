/*
 * Fills the base list adapter's three hooks for game logs: records come from GameLogManager, each
 * row's title is the subtitle label, and a click opens that log by id.
 */
package com.brarano.app.ui.adapter;

import com.brarano.app.logic.videogame.GameLogManager;
import com.brarano.app.logic.videogame.model.ItemLabels;
import com.brarano.app.ui.Navigator;

import java.util.List;

public class GameLogListAdapter extends VGRecordListBaseAdapter {

	@Override
	protected void onRecordClick(String id) {
		Navigator.openGameLog(id);
	}

	@Override
	protected List<ItemLabels> getRecords() {
		return GameLogManager.getSingleton().getAll();
	}

	@Override
	protected String getTitle(ItemLabels ret) {
		return ret.getTypeSubtitle();
	}

}
