/*
 * Supplies the hooks of VGRecordListBaseActivity for a game-record list, answering each one from
 * the GameRecordManager singleton: loadData and loadMore request pages, while isListEmpty and
 * hasMoreData read the manager's current state. A matching VideoCardMgr event, delivered on the
 * main thread, triggers refreshData.
 */
package com.brarano.app.ui.videogame;

import com.brarano.app.R;
import com.brarano.app.logic.videogame.GameRecordManager;
import com.brarano.app.logic.videogame.VideoCardMgr;
import com.brarano.app.ui.adapter.GameRecordListAdapter;
import com.brarano.app.ui.adapter.VGRecordListBaseAdapter;
import com.brarano.app.util.ListUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.brarano.app.analytics2.Logger;

public class VideoCardRecordListActivity extends VGRecordListBaseActivity {

    @Override
    protected void loadData() {
        GameRecordManager.getSingleton().requestRecordList();
    }

    @Override
    protected void loadMore() {
        GameRecordManager.getSingleton().requestMoreRecordList();
    }

    @Override
    protected boolean isListEmpty() {
        return ListUtils.isEmpty(GameRecordManager.getSingleton().getRecordList());
    }

    @Override
    protected boolean hasMoreData() {
        return GameRecordManager.getSingleton().hasMore();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoGameRecordMgrEvent(VideoCardMgr.VideoCardMgrEvent event) {
        Logger.logSimple("onVideoGameRecordMgrEvent");
        // Null events are dropped, and so is every type other than 144, so only that one event
        // type causes a refresh.
        if (event == null || event.getType() != 144) {
            return;
        }
        refreshData();
    }

    @Override
    protected int getTitleResId() {
        return R.string.vg_05_game_record;
    }

    @Override
    protected VGRecordListBaseAdapter createAdapter() {
        return new GameRecordListAdapter();
    }
}
