/*
 * Builds the notice overview from locally stored history. For each of seven notice types it reads
 * the stored list and the unread count from DynamicManager, then fills that row's text, date and
 * badge. Rows refresh when the view is created, when the fragment is shown again, and when a
 * PayloadHolder with the update-notice text arrives on the main thread. Each row's click handler
 * starts VideoMessageActivity for that row's type.
 */
package com.brarano.app.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brarano.app.R;
import com.brarano.app.data.message.ChatMessage;
import com.brarano.app.logic.videogame.DynamicManager;
import com.brarano.app.ui.base.BaseFragment;
import com.brarano.app.ui.event.PayloadHolder;
import com.brarano.app.ui.videogame.VideoMessageActivity;
import com.brarano.app.util.DateUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Notification centre: one row per kind of notice (comment, follow, gift, like, official, reward,
 * system) with its latest text, time and unread count. A row opens the list of that kind.
 */
public class NotifyFragment extends BaseFragment {

    // Notice message types, as VideoMessageActivity reads them from its "type" extra.
    private static final int TYPE_SYSTEM = 101;
    private static final int TYPE_FOLLOW = 105;
    private static final int TYPE_REWARD = 106;
    private static final int TYPE_LIKE = 108;
    private static final int TYPE_GIFT = 109;
    private static final int TYPE_COMMENT = 110;
    private static final int TYPE_OFFICIAL = 111;

    /**
     * Row views. refreshRows touches them only while unbinder is set, that is between onCreateView
     * and onDestroyView.
     */
    TextView tvFollowUnreadCount;
    TextView tvFollowTime;
    TextView tvFollowMsg;
    RelativeLayout followLayout;
    TextView tvGiftUnreadCount;
    TextView tvGiftTime;
    TextView tvGiftMsg;
    RelativeLayout giftLayout;
    TextView tvRewardUnreadCount;
    TextView tvRewardTime;
    TextView tvRewardMsg;
    RelativeLayout rewardLayout;
    TextView tvSystemUnreadCount;
    TextView tvSystemTime;
    TextView tvSystemMsg;
    RelativeLayout sysLayout;
    RelativeLayout likeLayout;
    TextView tvLikeUnreadCount;
    TextView tvLikeTime;
    TextView tvLikeMsg;
    RelativeLayout commentLayout;
    TextView tvCommentUnreadCount;
    TextView tvCommentTime;
    TextView tvCommentMsg;
    RelativeLayout officeLayout;
    TextView tvOfficeUnreadCount;
    TextView tvOfficeTime;
    TextView tvOfficeMsg;

    /**
     * Non-null exactly while the views are bound; refreshRows treats it as the sign that the row
     * views can be used.
     */
    private Unbinder unbinder;

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notify, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Fills the rows right after binding, so the first display already shows the stored
        // notices.
        refreshRows();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling unbinder makes a later refreshRows call, such as one from a late event, return
        // early instead of touching released views.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    protected void onFragmentShown() {
        super.onFragmentShown();
        // Refreshes on every reshow, because counts may have changed while another tab was in
        // front.
        refreshRows();
    }

    /**
     * Delivered on the main thread because it updates views; PayloadHolders with any other text
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoticeUpdate(PayloadHolder payloadHolder) {
        if (payloadHolder != null && "EVENT_TYPE_UPDATE_NOTICE_MESSAGE".equals(payloadHolder.text)) {
            refreshRows();
        }
    }

    private void refreshRows() {
        // Events and show calls can arrive while there is no view, and this guard skips them.
        if (unbinder == null) {
            return;
        }
        bindRow(TYPE_COMMENT, tvCommentMsg, tvCommentTime, tvCommentUnreadCount);
        bindRow(TYPE_FOLLOW, tvFollowMsg, tvFollowTime, tvFollowUnreadCount);
        bindRow(TYPE_GIFT, tvGiftMsg, tvGiftTime, tvGiftUnreadCount);
        bindRow(TYPE_LIKE, tvLikeMsg, tvLikeTime, tvLikeUnreadCount);
        bindRow(TYPE_OFFICIAL, tvOfficeMsg, tvOfficeTime, tvOfficeUnreadCount);
        bindRow(TYPE_REWARD, tvRewardMsg, tvRewardTime, tvRewardUnreadCount);
        bindRow(TYPE_SYSTEM, tvSystemMsg, tvSystemTime, tvSystemUnreadCount);
    }

    /**
     * The stored list is oldest first, so its last message is the latest.
     */
    private void bindRow(int type, TextView tvMsg, TextView tvTime, TextView tvUnread) {
        List<ChatMessage> messages = DynamicManager.getSingleton().getLocalHistoryMessages(type);
        // A null or empty history blanks the text and date, so a row never keeps stale content.
        if (messages != null && !messages.isEmpty()) {
            ChatMessage latest = messages.get(messages.size() - 1);
            tvMsg.setText(latest.getContent());
            // Shows only the day, as a two-digit year, month and day.
            tvTime.setText(DateUtil.formatDate(latest.getMsgTime(), "yy/MM/dd"));
        } else {
            tvMsg.setText("");
            tvTime.setText("");
        }
        int unread = DynamicManager.getSingleton().getUnreadCount(type);
        if (unread > 0) {
            tvUnread.setVisibility(View.VISIBLE);
            // Counts above 99 are capped: 150 shows as "99+", while 42 shows as "42".
            tvUnread.setText(unread > 99 ? "99+" : String.valueOf(unread));
        } else {
            // A count of zero or less hides the badge.
            tvUnread.setVisibility(View.GONE);
        }
    }

    private void openMessages(int type) {
        Intent intent = new Intent(getActivity(), VideoMessageActivity.class);
        // The type is passed as a String rather than an int, so 109 is sent as "109".
        intent.putExtra("type", String.valueOf(type));
        startActivity(intent);
    }

    /**
     * Each of these click handlers opens the list for its own row's type.
     */
    void onCommentLayoutClicked() {
        openMessages(TYPE_COMMENT);
    }

    void onFollowLayoutClicked() {
        openMessages(TYPE_FOLLOW);
    }

    void onGiftLayoutClicked() {
        openMessages(TYPE_GIFT);
    }

    void onLikeLayoutClicked() {
        openMessages(TYPE_LIKE);
    }

    void onOfficeLayoutClicked() {
        openMessages(TYPE_OFFICIAL);
    }

    void onRewardLayoutClicked() {
        openMessages(TYPE_REWARD);
    }

    void onSysLayoutClicked() {
        openMessages(TYPE_SYSTEM);
    }
}
