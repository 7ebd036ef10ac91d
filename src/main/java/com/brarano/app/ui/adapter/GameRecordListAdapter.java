/*
 * Fills the base list adapter's three hooks for game records: records come from GameRecordManager,
 * each row's title is the type title, and a click opens that record by id.
 */
package com.brarano.app.ui.adapter;

import com.brarano.app.logic.videogame.GameRecordManager;
import com.brarano.app.logic.videogame.model.ItemLabels;
import com.brarano.app.ui.Navigator;

import java.util.List;

public class GameRecordListAdapter extends VGRecordListBaseAdapter {

	@Override
	protected void onRecordClick(String id) {
		Navigator.openGameRecord(id);
	}

	@Override
	protected List<ItemLabels> getRecords() {
		return GameRecordManager.getSingleton().getAll();
	}

	@Override
	protected String getTitle(ItemLabels ret) {
		return ret.getTypeTitle();
	}

}
