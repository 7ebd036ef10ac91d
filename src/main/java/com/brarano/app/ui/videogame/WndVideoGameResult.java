/*
 * Shows the outcome of a finished video-game call: the notice text and formatted play time from
 * VideoGameManager's hang-up notice, plus the self user's avatar. onCreate wires the back and
 * diamond buttons, looks up the three display views and fills them once through refreshData;
 * nothing refreshes them afterwards.
 */
package com.brarano.app.ui.videogame;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.util.DateUtil;

public class WndVideoGameResult extends BaseActivity {
    private TextView tvCount;
    private TextView tvDesc;
    private ImageView ivAvatar;


    /**
     * Each part is optional: a missing hang-up notice leaves the count and duration texts as laid
     * out, and a missing self user leaves the avatar unloaded.
     */
    private void refreshData() {
        VideoGameManager.CallNoticeInfo callInfo = VideoGameManager.getSingleton().getHangUpNotice();
        if (null != callInfo) {
            tvCount.setText(callInfo.getMessageText() + "");
            tvDesc.setText(DateUtil.formatDuration(callInfo.getPlayTime()));
        }
        AnchorProfile mine = VideoGameManager.getSingleton().getSelfUser();
        if (mine != null) {
            ImageLoader.getInstance().displayImage(ivAvatar, mine.getHeadImg());
        }
    }

    @Override
    protected boolean registerEventBus() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493253);
        ImageView backBtn = findViewById(2131296785);
        ImageView diamondBtn = findViewById(2131296860);
        TextView titleTv = findViewById(2131297830);
        titleTv.setText(2131821172);

        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }

        });

        diamondBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Navigator.openByKey("my_diamond");
            }
        });
        // These fields must be set before refreshData, which dereferences all three.
        this.tvCount = findViewById(2131297717);
        this.tvDesc = findViewById(2131297824);
        this.ivAvatar = findViewById(2131296833);
        refreshData();

    }
}
