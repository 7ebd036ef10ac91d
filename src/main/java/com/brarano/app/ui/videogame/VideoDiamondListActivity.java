/*
 * Lists game-log records page by page, and every data hook goes to the GameLogManager singleton.
 * loadData refreshes from the start, loadMore fetches the next page, and isListEmpty and
 * hasMoreData read the manager's current list. Rows are drawn by a GameLogListAdapter.
 */
package com.brarano.app.ui.videogame;

import com.brarano.app.R;
import com.brarano.app.analytics2.Logger;
import com.brarano.app.logic.videogame.GameLogManager;
import com.brarano.app.logic.videogame.VideoCardMgr;
import com.brarano.app.ui.adapter.GameLogListAdapter;
import com.brarano.app.ui.adapter.VGRecordListBaseAdapter;
import com.brarano.app.util.ListUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoDiamondListActivity extends VGRecordListBaseActivity {

    @Override
    protected void loadData() {
        GameLogManager.getSingleton().refresh();
    }

    @Override
    protected void loadMore() {
        GameLogManager.getSingleton().loadMore();
    }

    @Override
    protected boolean isListEmpty() {
        return ListUtils.isEmpty(GameLogManager.getSingleton().getRecords());
    }

    @Override
    protected boolean hasMoreData() {
        return GameLogManager.getSingleton().hasMore();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoGameMgrEvent(VideoCardMgr.VideoCardMgrEvent event) {
        Logger.logSimple("onVideoGameMgrEvent");
        // Only type 97 reloads the list. Null events and other types are logged and then ignored.
        if (event != null && event.getEventType() == 97) {
            refreshData();
        }
    }

    @Override
    protected VGRecordListBaseAdapter createAdapter() {
        return new GameLogListAdapter();
    }

    @Override
    protected int getTitleResId() {
        return R.string.service_rebate_record;
    }
}
