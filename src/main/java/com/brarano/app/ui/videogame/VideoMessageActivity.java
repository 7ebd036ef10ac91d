/*
 * Lists locally stored notice messages of one type, chosen by the "type" string extra. onCreate
 * picks the title, the empty-list text and the adapter from that type. It then fills the list from
 * loadHistoryMessages, which reverses the stored order. When a PayloadHolder with the
 * update-notice text arrives on the bus, the list is reloaded and the empty state and background
 * are worked out again. The refresh layout is present, but pull-down and load-more are both turned
 * off.
 */
package com.brarano.app.ui.videogame;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.facebook.login.R;
import com.brarano.app.analytics2.Logger;
import com.brarano.app.data.message.ChatMessage;
import com.brarano.app.logic.videogame.DynamicManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.ui.adapter.notify.NotifyAdapterBase;
import com.brarano.app.ui.adapter.notify.NotifyMsgAdapter;
import com.brarano.app.ui.adapter.notify.OfficalMsgAdapter;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.event.PayloadHolder;
import com.brarano.app.ui.widget.CustomLinearLayoutManager;
import com.brarano.app.ui.widget.RefreshViewHolder;
import com.brarano.app.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoMessageActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    RecyclerView recyclerView;
    BGARefreshLayout refreshLayout;
    TextView tvTitle;
    TextView tvRight;
    ImageButton btnRight;
    ImageButton btnBack;
    TextView tvEmptyText;
    LinearLayout emptyView;
    View rlContent;

    /**
     * Either an OfficalMsgAdapter or a NotifyMsgAdapter, chosen once in onCreate and reused for
     * every reload.
     */
    NotifyAdapterBase adapter;
    /**
     * Numeric type code as text. loadHistoryMessages parses it with Integer.parseInt, so it must
     * hold digits; a null or non-numeric value throws NumberFormatException.
     */
    private String messageType;


    @Override
    protected int getLayoutId() {
        return 2131492951;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected void getExtra() {
        // Without extras messageType stays null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            messageType = bundle.getString("type");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean isOfficalMsgType = false;

        // Title and empty-list text depend on the notice message type
        if (String.valueOf(105).equals(messageType)) {
            tvTitle.setText(2131821155);
            tvEmptyText.setText(2131821156);
        } else if (String.valueOf(108).equals(messageType)) {
            tvTitle.setText(2131821344);
            tvEmptyText.setText(2131821347);
        } else if (String.valueOf(106).equals(messageType)) {
            tvTitle.setText(2131820602);
            tvEmptyText.setText(2131821662);
        } else if (String.valueOf(101).equals(messageType)) {
            tvTitle.setText(2131821752);
            tvEmptyText.setText(2131821156);
        } else if (String.valueOf(109).equals(messageType)) {
            tvTitle.setText(2131821294);
            tvEmptyText.setText(2131821517);
        } else if (String.valueOf(110).equals(messageType)) {
            tvTitle.setText(2131820777);
            tvEmptyText.setText(2131821516);
        } else if (String.valueOf(111).equals(messageType)) {
            tvTitle.setText(2131821521);
            tvEmptyText.setText(2131821156);
            isOfficalMsgType = true;
        }

        tvRight.setVisibility(View.GONE);
        btnRight.setVisibility(View.GONE);
        VideoGameManager.getSingleton().getSelfUser();

        initRefreshLayout();

        recyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
        // Type "111" gets the official-message adapter; every other type, unknown ones included,
        // gets the notify adapter.
        if (isOfficalMsgType) {
            adapter = new OfficalMsgAdapter();
        } else {
            adapter = new NotifyMsgAdapter();
        }
        recyclerView.setAdapter(adapter);
        adapter.setData(loadHistoryMessages());
        // With no items the empty view is shown on one background colour; with any item it is
        // hidden and the colour switches. The event handler below repeats this check after each
        // reload.
        if (adapter.getItemCount() <= 0) {
            emptyView.setVisibility(View.VISIBLE);
            rlContent.setBackgroundColor(ResourceUtils.getColor2(2131099696));
        } else {
            emptyView.setVisibility(View.GONE);
            rlContent.setBackgroundColor(ResourceUtils.getColor2(2131099704));
        }
    }

    /**
     * Pull-down refresh is turned off and the pull distance scale is 0, so the user cannot start a
     * refresh; the delegate callbacks below are empty.
     */
    private void initRefreshLayout() {
        refreshLayout.setDelegate(this);
        RefreshViewHolder refreshViewHolder = new RefreshViewHolder(this, false);
        refreshViewHolder.setPullDownImageResource(2131232207);
        refreshViewHolder.setReleaseImageResource(2131232206);
        refreshViewHolder.setRefreshingImageResource(2131232206);
        refreshViewHolder.setLoadingText(ResourceUtils.getString2(R.string.com_facebook_loading));
        refreshViewHolder.setPullDistanceScale(0.0f);
        refreshLayout.setPullDownRefreshEnable(false);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    /**
     * Returns a new empty list when the manager has no messages, the manager's own list object
     * when it has exactly one, and otherwise a new list in reverse order.
     */
    private List<ChatMessage> loadHistoryMessages() {
        List<ChatMessage> temp = new ArrayList<>();
        List<ChatMessage> msgHistoryTemp = DynamicManager.getSingleton().getLocalHistoryMessages(Integer.parseInt(messageType));
        if ((msgHistoryTemp == null) || (msgHistoryTemp.size() == 0)) {
            return temp;
        }
        if (msgHistoryTemp.size() == 1) {
            return msgHistoryTemp;
        } else {
            // Reverse the stored order
            for (int i = 0; i < msgHistoryTemp.size(); i++) {
                temp.add(0, msgHistoryTemp.get(i));
            }
            return temp;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void btnRightOnClick() {
    }

    public void onBack() {
        finish();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoGameMgrEvent(PayloadHolder payloadHolder) {
        Logger.logSimple("ChatMessageEvent");
        // Only a holder whose text is exactly the update-notice event triggers a reload; any other
        // payload is ignored.
        if ((payloadHolder != null) && (payloadHolder.text.equals("EVENT_TYPE_UPDATE_NOTICE_MESSAGE"))) {
            // Ends any refresh animation before the list is reloaded from local history.
            refreshLayout.endRefreshing();
            adapter.setData(loadHistoryMessages());

            if (adapter.getItemCount() <= 0) {
                emptyView.setVisibility(View.VISIBLE);
                rlContent.setBackgroundColor(ResourceUtils.getColor2(2131099696));
            } else {
                emptyView.setVisibility(View.GONE);
                rlContent.setBackgroundColor(ResourceUtils.getColor2(2131099704));
            }
        }
    }
}
