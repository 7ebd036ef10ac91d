/*
 * Record detail screen whose record comes from GameRecordManager by history id. The header image
 * and text are fixed, and the type label comes from the record itself. It listens on the event bus
 * for VideoCardMgr events and rebinds the record when the event type is 145, so the fields follow
 * updates to the stored record.
 */
package com.brarano.app.ui.videogame;

import com.brarano.app.analytics2.Logger;
import com.brarano.app.logic.videogame.GameRecordManager;
import com.brarano.app.logic.videogame.VideoCardMgr;
import com.brarano.app.logic.videogame.model.VideoCardRecord;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoCardDetailActivity extends VGRecordDetailBaseActivity {
    @Override
    protected void initHeader() {
        ivRecord.setImageResource(2131232534);
        tvRecordDesc.setText(2131821750);
    }

    @Override
    protected String formatType(VideoCardRecord item) {
        return item.getTypeText();
    }

    @Override
    protected VideoCardRecord loadRecord(String historyId) {

        return GameRecordManager.getSingleton().getRecord(historyId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoCardMgrEvent(VideoCardMgr.VideoCardMgrEvent event){
        Logger.logSimple("onVideoCardMgrEvent");
        if(event == null){
            return;
        }

        switch (event.getType()){
            case 145:
                bindRecord();
                break;

            default:
                break;
        }
    }

}
