/*
 * Shows the gifts one user has received in a three-column grid. getExtra reads the user id from
 * the launching intent. onCreate builds the list and asks the shared GiftManager for that user's
 * gifts. The grid is filled only when onRecvGiftList receives a matching result event, and the
 * gifts are then read back from GiftManager, not from the event.
 */
package com.brarano.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarano.app.logic.videogame.GiftManager;
import com.brarano.app.logic.videogame.model.GiftInfo;
import com.brarano.app.ui.adapter.RecvGiftAdapter;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.widget.CustomGridLayoutManager;
import com.brarano.app.ui.widget.GridSpacingItemDecoration;
import com.brarano.app.util.StringUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class UserGiftList extends BaseActivity {

    ImageButton btnBack;
    TextView titleText;
    TextView rightTextButton;
    ImageButton btnRight;
    View titleLine;
    RecyclerView giftList;

    private String uid;
    private RecvGiftAdapter adapter;

    @Override
    protected void getExtra() {
        super.getExtra();
        Bundle extras = getIntent().getExtras();
        // With no extras, or no "uid" key, uid stays null. The request is then made for null, and
        // every result event is ignored below.
        if(extras!=null){
            if(extras.containsKey("uid")){
                uid = extras.getString("uid");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return 2131493258;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        btnBack.setImageResource(2131232078);
        titleText.setText(2131821825);
        adapter = new RecvGiftAdapter();
        // The grid has three columns, so seven gifts fill rows of 3, 3 and 1.
        giftList.setLayoutManager(new CustomGridLayoutManager(this,3));
        giftList.addItemDecoration(new GridSpacingItemDecoration(this));
        giftList.setAdapter(adapter);
        GiftManager.getSingleton().requestGifts(uid);
    }

    @Subscribe
    public void onRecvGiftList(GiftManager.GiftEvent event){
        // Only events with code 153 are handled; any other GiftEvent code is ignored.
        if(event.getCode() == 153){
            // Results for other users are dropped. For example, event.uid "42" against uid "7"
            // returns here, and so does any event when uid is null.
            if(StringUtils.isEmpty(event.uid) || !event.uid.equals(uid)){
                return;
            }
            ArrayList<GiftInfo> gifts = GiftManager.getSingleton().getGifts(uid);
            adapter.setGifts(gifts);
        }
    }

    /**
     * Wired to the back button by the view binding; it just closes the screen.
     */
    public void onViewClicked() {
        finish();
    }
}
