/*
 * Shows one game-log record in detail. loadRecord fetches it by id from the GameLogManager
 * singleton, formatType uses the record's own type text, and initHeader sets a diamond-income icon
 * and label. When a VideoCardMgr event of type 98 arrives on the main thread, bindRecord redraws
 * the record.
 */
package com.brarano.app.ui.videogame;

import com.brarano.app.R;
import com.brarano.app.analytics2.Logger;
import com.brarano.app.logic.videogame.GameLogManager;
import com.brarano.app.logic.videogame.VideoCardMgr;
import com.brarano.app.logic.videogame.model.VideoCardRecord;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoDiamondDetailActivity extends VGRecordDetailBaseActivity {

    @Override
    protected String formatType(VideoCardRecord record) {
        return record.getTypeText();
    }

    @Override
    protected VideoCardRecord loadRecord(String recordId) {
        return GameLogManager.getSingleton().getRecord(recordId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoDiamondMgrEvent(VideoCardMgr.VideoCardMgrEvent event) {
        Logger.logSimple("onVideoDiamondMgrEvent");
        if (event != null) {
            int evtType = event.getEventType();
            // A null event or any other event type leaves the shown record as it is.
            if (evtType == 98) {
                bindRecord();
            }
        }
    }

    @Override
    protected void initHeader() {
        ivRecord.setImageResource(R.drawable.ic_shopping_diamond_income);
        tvRecordDesc.setText(R.string.complaint_income);
    }
}
