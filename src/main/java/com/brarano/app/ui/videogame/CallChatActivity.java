/*
 * Shows one call with a single activity whose page field picks the visible layouts: showState
 * switches between the ringing panel with the other user's profile, the busy list of hosts, and
 * the connected panel, which enters the call's room. Events from VideoGameManager move the page
 * along (ring in, ring out, connect, hang-up, end), and the click handlers send the user's choices
 * back to VideoGameManager, CallManager, ContactManager or the live room. The call is never
 * cached: each step reads the manager's current call, which can be null. A non-anchor user who
 * hangs up a connected call gets the rating layout, and sendRating sends the score to that call's
 * tid and closes the screen.
 */
package com.brarano.app.ui.videogame;

import android.os.Bundle;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarano.app.R;
import com.brarano.app.data.ContactManager;
import com.brarano.app.data.message.ChatMessage;
import com.brarano.app.data.model.FriendInfo;
import com.brarano.app.data.protocol.videogame.CardItem;
import com.brarano.app.data.protocol.videogame.GameModels;
import com.brarano.app.logic.videogame.CallManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.ZegoApiManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.dialog.GameDialogHelper;
import com.brarano.app.ui.event.ResultHolder;
import com.brarano.app.ui.gift.GiftFragment;
import com.brarano.app.ui.video.McAutoRemindTipView;
import com.brarano.app.ui.video.McCalledView;
import com.brarano.app.ui.video.McGameTipView;
import com.brarano.app.ui.video.McNewPermissonView;
import com.brarano.app.ui.video.McPermissionTipView;
import com.brarano.app.ui.video.McPermissionsView;
import com.brarano.app.ui.video.McRemindTipView;
import com.brarano.app.ui.video.purchase.VipPurchaseCallback;
import com.brarano.app.ui.video.purchase.VipPurchaseFragment;
import com.brarano.app.ui.video.view.GiftNewAnimButton;
import com.brarano.app.ui.widget.CCCircleImageView;
import com.brarano.app.ui.widget.GiftAnimLayout;
import com.brarano.app.ui.widget.RingView;
import com.brarano.app.ui.widget.ScrollBottomScrollView;
import com.brarano.app.ui.widget.TouziResultView;
import com.brarano.app.ui.widget.TouziViewOperate;
import com.brarano.app.ui.widget.viewpager.CCViewPager;
import com.brarano.app.util.FragmentUtils;
import com.brarano.app.util.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.skyfishjy.library.RippleBackground;
import com.yy.mobile.rollingtextview.RollingTextView;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zego.zegoliveroom.ZegoLiveRoom;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The call screen. The "page" extra gives its state: "call" (an incoming call rings), "send_call"
 * (ringing out), "chat" (connected; the in-call games, gifts, cards and chat) or "busy" (the
 * called user was busy: the hosts the server offers instead). Until the call
 * is connected the screen is in its "scan" state, in which the other user's profile video may
 * play. The call itself is run by VideoGameManager; this screen follows its events.
 */
public class CallChatActivity extends VideoChatViewActivity implements VipPurchaseCallback {

    /**
     * The page values are compared with equals. PAGE_CALL is also the starting value of page, so a
     * screen opened without a "page" extra rings in.
     */
    private static final String PAGE_CALL = "call";
    private static final String PAGE_SEND_CALL = "send_call";
    private static final String PAGE_CHAT = "chat";
    private static final String PAGE_BUSY = "busy";

    // Game types sent with VideoGameManager.requestGameType.
    private static final int GAME_DICE = 1;
    private static final int GAME_BOAST = 2;
    private static final int GAME_MORRA = 3;
    /**
     * Truth and dare are also stored in questionGame, where they choose which deck showQuestions
     * reads.
     */
    private static final int GAME_TRUTH = 4;
    private static final int GAME_DARE = 5;

    /**
     * Posted to the profile pages shown during a call: type 1 pauses their video, 2 plays the url
     * in text, 3 hides their info views, 4 refreshes the profile.
     */
    public static class ChatEvent {
        private final int type;
        private final String text;

        /**
         * Type 1 is posted with a null text, so text is set only for the types that carry a url.
         */
        public ChatEvent(int type, String text) {
            this.type = type;
            this.text = text;
        }

        public int getType() {
            return type;
        }

        public String getText() {
            return text;
        }
    }

    /**
     * onCreate uses calledView, btnJudgeMaster and the recycler views right after super.onCreate,
     * so these view fields must be bound by the time it returns.
     */
    ImageView ivBg;
    View layoutVideoGameChat;
    View layoutVideoGameSelect;
    View layoutCalling;
    View layoutReceiveJudgeMaster;
    View layoutJudgeMaster;
    View layoutUserComment;
    McCalledView calledView;
    TextView tvHostLevel;
    FrameLayout remoteVideoViewContainer;
    FrameLayout fakeVideoView;
    FrameLayout localVideoViewContainer;
    ImageView voiceHeadBg;
    ImageView ivBlurBg;
    RelativeLayout layoutCardView;
    ImageView ivCard;
    RollingTextView tvCardNumChat;
    ImageButton ibCardAdd;
    RelativeLayout layoutDiamondAnimView;
    TextView tvDiamondAdd;
    RelativeLayout rlLayoutTime;
    ProgressBar timeView2;
    RelativeLayout rlLayoutTimeBg;
    ImageButton ibTime;
    TextView tvTimeChat;
    ImageButton ibTimeAdd;
    McRemindTipView tvAddTimeTips;
    McAutoRemindTipView tvAddTimeAutoTips;
    ImageButton ivRightChat;
    RecyclerView rvChat;
    RecyclerView recyclerViewTextMsg;
    RelativeLayout layoutGaming;
    RelativeLayout layoutTouzihe;
    TouziResultView touziResultView;
    ImageView touzihe;
    ImageView ivDust;
    Button ivTouziOpen;
    ImageView ivLookAgain;
    TouziViewOperate touziOperateView;
    ImageView ivStone;
    RelativeLayout layoutGameResult;
    LinearLayout layoutBragResult;
    TouziResultView touziResultView0;
    ImageView touzihe0;
    ImageView bottomHeader0;
    CCCircleImageView civHeader0;
    TouziResultView touziResultView1;
    ImageView touzihe1;
    ImageView bottomHeader1;
    CCCircleImageView civHeader1;
    ImageView ivResult;
    RelativeLayout layoutGameQuestion;
    RelativeLayout layoutZD;
    TextView tvZD;
    Button btnZhenxinhua;
    Button btnDamaoxian;
    RelativeLayout layoutQuestions;
    TextView tvQuestionsTitle;
    RecyclerView rvQuestions;
    RelativeLayout layoutQuestionFrom;
    ImageView iv;
    TextView tvQuestionFrom;
    TextView time;
    RelativeLayout layoutJudge;
    TextView tvJudge;
    Button ivJudgeGood;
    Button ivJudgeBad;
    ImageView ivJudgeResultPic;
    TextView tvDescChat;
    LinearLayout layoutBottonsChat;
    ImageView ivMuteVideo;
    ImageView ivMuteVoice;
    LinearLayout layoutGameChoice;
    LinearLayout layoutBoast;
    LinearLayout layoutMorra;
    LinearLayout layoutDice;
    LinearLayout layoutBottomChat;
    ImageView ivPlayGameChat;
    ImageView ivTextChat;
    GiftNewAnimButton ivRoomCardChat;
    ImageView btnAskGift;
    ImageView btn_buy_subscribe_vip;
    ImageButton ibBeatutiy;
    ImageButton ibSwitchCameraChat;
    ImageView ibBlur;
    ImageButton ibCloseChat;
    ImageView ivReportChat;
    ImageView ivSettingChat;
    RelativeLayout layoutAnim;
    ImageView ivAnim;
    TextView tvAnim;
    TextView tvConnectTip;
    McGameTipView gameTipView;
    RelativeLayout rlGameStart;
    TextView tvGameStartTitle;
    ImageView ivGameStartImg;
    FrameLayout giftContent;
    FrameLayout cardContent;
    FrameLayout vip_content;
    SimpleDraweeView giftAnimView;
    RelativeLayout giftLayout;
    TextView tvChooseGiftTips;
    GiftAnimLayout giftMessageAnimView;
    RelativeLayout ll_ask_gift_send_layout;
    ImageView iv_ask_gift_image;
    TextView btn_send;
    McNewPermissonView mnpvView;
    LinearLayout llSetting;
    RelativeLayout rlFollow;
    TextView tvFollow;
    RelativeLayout rlMatch;
    RippleBackground rbMatch;
    ImageView ivMatchExit;
    ImageView ivMatchQuit;
    ImageView ivSwitchCamera;
    CCViewPager viewpager;
    ImageView ivLeft;
    ImageButton ivRight;
    LinearLayout layoutButtons;
    ImageView ivBottomLeft;
    ImageView ivBottomRight;
    TextView tvBttomText;
    TextView tvOnLineStatus;
    TextView tvDesc;
    RelativeLayout rlGuide;
    ImageView ivGuide;
    TextView tvGuide;
    ImageView ivNextXz;
    McPermissionTipView mptBackgtound;
    McPermissionsView mpvPerms;
    View itemCallingHeader;
    ImageView ivCalling;
    TextView tvButtonText;
    TextView tvLevelCalling;
    ImageView ivDelayLoading;
    TextView tvDelayTip;
    TextView tvBottomSwitch;
    TextView tvErrorInfo;
    ImageView ivExpress;
    RelativeLayout rlChat;
    LinearLayout recommend_host_layout;
    LinearLayout recommend_host_list;
    ImageView ivReceiveJudge;
    ImageButton ibCloseReceiveJudge;
    TextView tvTitleReceiveJudge;
    RatingBar ratingbarReceiveJudge;
    CircleImageView userHead;
    TextView userNick;
    TextView tvCommnet;
    TextView recvJudgeTime;
    TagFlowLayout hostRecvTagLayout;
    ImageView ivBgJudgeMasterHeader;
    ImageButton ibCloseJudge;
    TextView tvTitleJudge;
    RatingBar ratingbarJudge;
    TextView tvHostTagTitle;
    View vHostTagLine;
    TagFlowLayout hostTagLayout;
    TagFlowLayout hostPraiseDissLayout;
    RadioGroup praiseDissGroup;
    RadioButton radioPraise;
    RadioButton radioDiss;
    Button btnJudgeMaster;
    RelativeLayout rlJudgeFollow;
    TextView tvJudgeFollow;
    CCCircleImageView ivJudgeUserHead;
    TextView ivJudgeUserNick;
    ImageView ivUserJudge;
    ScrollBottomScrollView markScrollview;
    RelativeLayout rlRingView;
    CCCircleImageView ivUserHeadJudge;
    RingView ivUserRingView;
    TextView tvCommentCount;
    RatingBar ratingbarUserJudge;
    LinearLayout commentContent;
    ImageButton ibCloseUserJudge;
    View vGameChat;
    View layoutFilter;

    /**
     * Changed only by getExtra and showState. It is read by isScanState, hangUp and onChatNotice
     * to decide what a click or a message does.
     */
    private String page = PAGE_CALL;
    /**
     * Kept between openings of the gift panel and set back to null when the panel is removed, so
     * the next opening builds a new fragment.
     */
    private GiftFragment giftFragment;
    /**
     * Built on the first opening with the uid of that moment and reused until closeVipPurchase
     * clears it.
     */
    private VipPurchaseFragment vipFragment;
    private boolean blurOn;
    /**
     * Starts true, to match the selected state that onCreate gives the beauty button.
     */
    private boolean beautyOn = true;
    /**
     * Assumes the front camera at the start. It is flipped only when a live room exists, so the
     * flag stays in step with the camera.
     */
    private boolean frontCam = true;
    /**
     * Set by hangUp to the tid of the call just ended. sendRating sends the score to this uid.
     */
    private String ratedUid;
    /**
     * Attached once in onCreate. Messages add up in it for the life of the screen.
     */
    private final VideoTextChatMessageAdapter textChatAdapter = new VideoTextChatMessageAdapter();
    /**
     * 0 means no question game is chosen yet, so showQuestions ignores decks that arrive before a
     * choice.
     */
    private int questionGame;

    @Override
    public int getLayoutId() {
        return R.layout.activity_call_chat;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected void getExtra() {
        super.getExtra();
        Bundle extras = getIntent().getExtras();
        // The page is overwritten only by a non-empty extra, so a new intent without one keeps the
        // current page.
        if (extras != null && !StringUtils.isEmpty(extras.getString("page"))) {
            page = extras.getString("page");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first because the view fields below are used right after it.
        super.onCreate(savedInstanceState);
        calledView.setListener(new McCalledView.CallListener() {
            @Override
            public void onCallBack() {
                acceptCall();
            }

            @Override
            public void onCancel() {
                hangUp();
            }
        });
        btnJudgeMaster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendRating();
            }
        });
        ibBeatutiy.setSelected(beautyOn);
        recyclerViewTextMsg.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewTextMsg.setAdapter(textChatAdapter);
        rvQuestions.setLayoutManager(new LinearLayoutManager(this));
        // Runs last, after the adapters are attached, so the first state is drawn with every view
        // ready.
        showState(page);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getExtra would keep reading the intent that first launched the screen
        // and would miss the new page.
        setIntent(intent);
        getExtra();
        showState(page);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The ringing view follows the activity's lifecycle through these forwarded calls.
        calledView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        calledView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The ringing view is released before the base class tears the activity down.
        calledView.release();
        super.onDestroy();
    }

    /**
     * Ringing (in or out) is the scan state: the other user's profile is on show.
     */
    public boolean isScanState() {
        // True for "call", "send_call" and "busy" alike: only the connected page is not scan.
        return !PAGE_CHAT.equals(page);
    }

    /**
     * Read fresh on every use, because the manager's current call changes, and is null, as calls
     * start and end.
     */
    private GameModels.GameCallInfo getCall() {
        return VideoGameManager.getSingleton().getCurrentCall();
    }

    /**
     * The other side of the current call: an incoming call names its caller only in the notice.
     */
    private String getOtherUid() {
        // Prefers the call's tid. Without one, it falls back to the resolved host, and returns
        // null when neither is known.
        GameModels.GameCallInfo call = getCall();
        if (call != null && !StringUtils.isEmpty(call.getTid())) {
            return call.getTid();
        }
        AnchorProfile host = VideoGameManager.getSingleton().getResolvedHostUser();
        return host != null ? host.getUserId() : null;
    }

    /**
     * Sets page first, then the visibilities, then the work for that state. Each state returns on
     * its own, so busy and chat never reach the ringing setup at the end.
     */
    private void showState(String newPage) {
        page = newPage;
        boolean chat = PAGE_CHAT.equals(page);
        boolean busy = PAGE_BUSY.equals(page);
        // The calling layout stays up for busy too; only the ringing view inside it is hidden
        // there, and the host list is shown instead.
        layoutCalling.setVisibility(chat ? View.GONE : View.VISIBLE);
        layoutVideoGameChat.setVisibility(chat ? View.VISIBLE : View.GONE);
        calledView.setVisibility(chat || busy ? View.GONE : View.VISIBLE);
        recommend_host_layout.setVisibility(busy ? View.VISIBLE : View.GONE);
        if (busy) {
            // Busy returns here without touching the call, since the list comes straight from the
            // manager.
            showRecommendHosts(VideoGameManager.getSingleton().getBusyHosts());
            return;
        }
        if (chat) {
            // The profile videos of the ringing state stop once the call is connected; the media
            // of the call go through the room of its game id.
            EventBus.getDefault().post(new ChatEvent(1, null));
            // The card count is refreshed on connect, so the chat panel opens with the current
            // number.
            showCardCount();
            // The room is entered only when the call has a non-empty game id.
            if (getCall() != null && !StringUtils.isEmpty(getCall().getGameId())) {
                enterRoom(getCall().getGameId(), null);
            }
            return;
        }
        GameModels.GameCallInfo call = getCall();
        // While ringing, the other user comes from the call when the call carries one.
        AnchorProfile other = call != null ? call.getUserInfo() : null;
        if (other == null) {
            // an incoming call: the caller's name and picture come with the notice
            other = VideoGameManager.getSingleton().getResolvedHostUser();
        }
        // The third argument is true only when the call has a non-empty notice, so the notice text
        // is flagged as present only then.
        calledView.setUserInfo(other, call != null ? call.getNotice() : null, call != null && !StringUtils.isEmpty(call.getNotice()));
        // Incoming mode only for "call"; "send_call" shows the outgoing form of the same view.
        calledView.setIncomingMode(PAGE_CALL.equals(page));
        // The profile video plays only when the other user has a vcr url.
        if (other != null && !StringUtils.isEmpty(other.getVcrUrl())) {
            EventBus.getDefault().post(new ChatEvent(2, other.getVcrUrl()));
        }
    }

    /**
     * One row per host; a tap calls that host.
     */
    private void showRecommendHosts(AnchorProfile[] hosts) {
        // Cleared first so that a second busy state does not add the rows twice. A null array
        // counts as empty.
        recommend_host_list.removeAllViews();
        for (final AnchorProfile host : hosts != null ? hosts : new AnchorProfile[0]) {
            TextView row = new TextView(this);
            row.setText(host.getNickName());
            // The padding values are raw pixels, not dp.
            row.setPadding(32, 24, 32, 24);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new call is started before this screen finishes, so it takes the place
                    // of the busy list.
                    Navigator.startCall(host.getUserId());
                    finish();
                }
            });
            recommend_host_list.addView(row);
        }
    }

    /**
     * The questions of the chosen game (truth or dare) once its deck (104) is here.
     */
    private void showQuestions() {
        // Returns when no game has been chosen or its deck is not here yet. Event 104 calls this
        // again once the decks come in.
        if (questionGame == 0) {
            return;
        }
        // 4 reads the truth cards; any other chosen value reads the adventure cards. Only 4 and 5
        // are ever stored.
        final CardItem[] questions = questionGame == GAME_TRUTH ? VideoGameManager.getSingleton().getTruthCards()
                : VideoGameManager.getSingleton().getAdventureCards();
        if (questions == null) {
            return;
        }
        tvQuestionsTitle.setText(questionGame == GAME_TRUTH ? R.string.game_truth : R.string.game_dare);
        // A new adapter is built on each call and holds the deck array it was given.
        rvQuestions.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                row.setPadding(32, 16, 32, 16);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(questions[position].getText());
            }

            @Override
            public int getItemCount() {
                return questions.length;
            }
        });
        layoutQuestions.setVisibility(View.VISIBLE);
    }

    private void showCardCount() {
        AnchorProfile self = VideoGameManager.getSingleton().getSelfUser();
        // Blank when the own profile is not known yet.
        tvCardNumChat.setText(self != null ? String.valueOf(self.getCardCount()) : "");
    }

    private void acceptCall() {
        GameModels.GameCallInfo call = getCall();
        if (call != null) {
            // The page is not changed here; the screen moves to chat only when a connect event (3
            // or 19) arrives.
            VideoGameManager.getSingleton().joinCall(call.getTid(), call.getGameId(), call.getRemoteStream());
        }
    }

    /**
     * A user who hangs up a connected call rates the host before the screen closes.
     */
    private void hangUp() {
        // The busy list has no call to end, so it only closes the screen.
        if (PAGE_BUSY.equals(page)) {
            finish();
            return;
        }
        GameModels.GameCallInfo call = getCall();
        if (call != null) {
            // With a call, its tid and game id are sent; without one, endCall ends whatever the
            // manager holds.
            VideoGameManager.getSingleton().hangUp(call.getTid(), call.getGameId());
        } else {
            VideoGameManager.getSingleton().endCall();
        }
        AnchorProfile self = VideoGameManager.getSingleton().getSelfUser();
        // Rating needs all four: a call, the connected page, a known own profile and a non-anchor
        // user. An anchor, or a call hung up while still ringing, closes at once.
        if (call != null && PAGE_CHAT.equals(page) && self != null && !self.isAnchor()) {
            ratedUid = call.getTid();
            // The screen stays open on the rating layout until sendRating closes it.
            layoutVideoGameChat.setVisibility(View.GONE);
            layoutJudgeMaster.setVisibility(View.VISIBLE);
        } else {
            finish();
        }
    }

    /**
     * Sends the rating (score out of 10: the host's dialog shows half of it as stars).
     */
    private void sendRating() {
        HashMap<String, String> params = new HashMap<>();
        params.put("vgNotice", "rating");
        // Stars are doubled and rounded. Example: 3.5 stars gives 7, and 4.25 stars gives
        // Math.round(8.5) = 9.
        params.put("score", String.valueOf(Math.round(ratingbarJudge.getRating() * 2)));
        CallManager.getSingleton().sendGameNotice(ratedUid, params);
        // Closes right after sending; the score is not awaited.
        finish();
    }

    private void requestGame(int gameType) {
        GameModels.GameCallInfo call = getCall();
        if (call != null) {
            VideoGameManager.getSingleton().requestGameType(call.getGameId(), call.getTid(), gameType);
        }
        // The choice panel hides even when there is no call to send the request to.
        layoutGameChoice.setVisibility(View.GONE);
    }

    private void toggle(View view) {
        // Any state other than VISIBLE, whether GONE or INVISIBLE, turns into VISIBLE.
        view.setVisibility(view.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * BaseActivity does not route call events while this screen is in front, so they are
     * followed here: 1 rings in, 18 rings out, 3 and 19 connect, 2 the other side hung up, 16
     * shows the rating received, 17 ends the call.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameNoticeEvent(VideoGameManager.VideoGameEvent event) {
        // Null events and negative codes are dropped before the switch.
        if (event == null || event.getEventCode() < 0) {
            return;
        }
        switch (event.getEventCode()) {
            case 1:
                showState(PAGE_CALL);
                break;
            case 18:
                showState(PAGE_SEND_CALL);
                break;
            case 3:
            case 19:
                showState(PAGE_CHAT);
                break;
            case 16:
                // The judge dialog is shown only while the activity is alive, since a destroyed
                // activity cannot host it.
                if (!isDestroyed()) {
                    GameDialogHelper.showJudgeDialog(this, VideoGameManager.getSingleton().getCallRating(),
                            VideoGameManager.getSingleton().getSelfUser());
                }
                break;
            case 2:
                // The other side hung up: the result of the call replaces this screen.
                startActivity(new Intent(this, WndVideoGameResult.class));
                // Closing here leaves the result screen as the one in front.
                finish();
                break;
            case 17:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * A call that ends before it connects (187: cancelled, rejected or unanswered) closes the
     * screen; the own profile read again (81, as after a purchase) or a card used (88) changes
     * the card count shown; the game decks (104) fill the questions of the chosen game.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoGameMgrEvent(VideoGameManager.GameMessageEvent event) {
        if (event.getType() == 187) {
            finish();
        } else if (event.getType() == 81 || event.getType() == 88) {
            // Both events just redraw the count from the manager's own profile.
            showCardCount();
        } else if (event.getType() == 104) {
            showQuestions();
        }
    }

    /**
     * A text message from the other side of the connected call shows in the text chat.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatNotice(VideoGameManager.ChatNoticeEvent event) {
        ChatMessage message = event.getMessage();
        // Lines are added only in the connected page and only from the current other user, so
        // messages from anyone else never reach this chat.
        if (PAGE_CHAT.equals(page) && message.getSender() != null && message.getSender().userId != null
                && message.getSender().userId.equals(getOtherUid())) {
            textChatAdapter.addMessage(message);
        }
    }

    /**
     * A purchase made in the call (on the quick recharge sheet or the VIP panel, tagged
     * CALL_CHAT) closes what it was made on once paid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvGooglePayResult(ResultHolder holder) {
        // Needs both the CALL_CHAT tag and success. A failed payment leaves the panels open.
        if ("CALL_CHAT".equals(holder.message) && holder.success) {
            // Does nothing when the VIP panel is not showing, so calling it for a recharge-sheet
            // purchase is harmless.
            closeVipPurchase();
            onClickCardOutSide();
        }
    }

    // ---- panels

    public void ibCardViewOnClick() {
        showCardDialog(getOtherUid(), "1");
    }

    public void onClickCardOutSide() {
        // The dialog is dismissed first, then its container hidden.
        dismissCardDialog();
        cardContent.setVisibility(View.GONE);
    }

    public void onClickIvRoomCardChat() {
        String uid = getOtherUid();
        if (giftFragment == null) {
            // A reused panel is pointed at the current other user, and game mode is set again on
            // every opening.
            giftFragment = GiftFragment.newInstance(uid);
        } else {
            giftFragment.setUserId(uid);
        }
        giftFragment.setGameMode(true);
        FragmentUtils.addFragment(getSupportFragmentManager(), R.id.gift_content, giftFragment);
        giftLayout.setVisibility(View.VISIBLE);
    }

    public void onClickGiftOutSide() {
        if (giftFragment != null) {
            // Removed and dropped, so the next opening builds a new panel for the then-current
            // user.
            FragmentUtils.removeFragment(getSupportFragmentManager(), giftFragment);
            giftFragment = null;
        }
        giftLayout.setVisibility(View.GONE);
    }

    public void onClickAskGift() {
        ll_ask_gift_send_layout.setVisibility(View.VISIBLE);
    }

    /**
     * Asking for a gift opens the gift panel for the other user to pick from.
     */
    public void onClickAskGiftSend() {
        ll_ask_gift_send_layout.setVisibility(View.GONE);
        onClickIvRoomCardChat();
    }

    public void onClickBuySubscribeVip() {
        if (vipFragment == null) {
            vipFragment = VipPurchaseFragment.newInstance(getOtherUid(), "5");
            vipFragment.setCallback(this);
        }
        // Replace, not add, so reopening does not stack a second copy in vip_content.
        FragmentUtils.replaceFragment(getSupportFragmentManager(), R.id.vip_content, vipFragment);
        vip_content.setVisibility(View.VISIBLE);
    }

    @Override
    public void closeVipPurchase() {
        // Returns when the panel is not on screen, which also covers the case of vipFragment never
        // having been built.
        if (vip_content.getVisibility() != View.VISIBLE) {
            return;
        }
        FragmentUtils.removeFragment(getSupportFragmentManager(), vipFragment);
        vipFragment = null;
        vip_content.setVisibility(View.GONE);
    }

    // ---- call controls

    public void onClickIbCloseChat() {
        // The close button, the calling button and both match buttons all end the call through
        // hangUp.
        hangUp();
    }

    public void onClickIvCalling() {
        hangUp();
    }

    public void onClickMatchExit() {
        hangUp();
    }

    public void onClickMatchQuit() {
        hangUp();
    }

    public void onClickIbSwitchCameraChat() {
        // Without a live room, nothing changes, not even the frontCam flag.
        ZegoLiveRoom liveRoom = ZegoApiManager.getInstance().getZegoLiveRoom();
        if (liveRoom != null) {
            frontCam = !frontCam;
            liveRoom.setFrontCam(frontCam);
        }
    }

    /**
     * The live-room SDK in use has no beauty filter, so the button only keeps its on/off state.
     */
    public void onClickIbBeatutiy() {
        beautyOn = !beautyOn;
        ibBeatutiy.setSelected(beautyOn);
    }

    /**
     * Covers the own picture with the blurred background.
     */
    public void onClickBlur() {
        // The blur is only a local overlay on this screen; the flag, the button state and the
        // overlay flip together.
        blurOn = !blurOn;
        ibBlur.setSelected(blurOn);
        ivBlurBg.setVisibility(blurOn ? View.VISIBLE : View.GONE);
    }

    public void onClickLayoutFilter() {
        // The filter layout works as a second blur button.
        onClickBlur();
    }

    /**
     * Swaps the big and the small picture.
     */
    public void onClickLocalVideoViewContainer() {
        // Swapping the layout params trades size and place of the two pictures. A second click
        // swaps them back.
        ViewGroup.LayoutParams local = localVideoViewContainer.getLayoutParams();
        localVideoViewContainer.setLayoutParams(remoteVideoViewContainer.getLayoutParams());
        remoteVideoViewContainer.setLayoutParams(local);
    }

    /**
     * Adds call time with one card.
     */
    public void onClickIbTimeAdd() {
        GameModels.GameCallInfo call = getCall();
        if (call != null) {
            // Sent only with a call. The tip hides either way.
            VideoGameManager.getSingleton().requestUseCard(call.getGameId(), call.getTid(), "1");
        }
        tvAddTimeTips.setVisibility(View.GONE);
    }

    public void onClickIvSettingChat() {
        toggle(llSetting);
    }

    public void onClickivReportChat() {
        // Reports the current other user with the manager's third report type.
        Navigator.reportUser(getOtherUid(), VideoGameManager.typeThree, null, null);
    }

    public void onClickRlFollow() {
        follow(tvFollow, rlFollow);
    }

    public void onClickRlJudgeFollow() {
        follow(tvJudgeFollow, rlJudgeFollow);
    }

    private void follow(TextView label, View button) {
        String uid = getOtherUid();
        // Without a known other user, nothing happens and the button stays.
        if (StringUtils.isEmpty(uid)) {
            return;
        }
        // The follow request is sent only when not already following, but the button hides in both
        // cases.
        if (!ContactManager.getSingleton().isFollowing(uid)) {
            FriendInfo info = new FriendInfo();
            info.uid = uid;
            ContactManager.getSingleton().follow(info);
        }
        button.setVisibility(View.GONE);
    }

    // ---- chat

    public void onClickTextChat() {
        // The text chat and the game chat buttons both toggle the same chat layout.
        toggle(rlChat);
    }

    public void onClickRlChat() {
        // A tap on the chat layout itself only closes it.
        rlChat.setVisibility(View.GONE);
    }

    public void onClickVGameChat() {
        toggle(rlChat);
    }

    public void onClickIvRightChat() {
        // This toggles the message list, not the chat input layout.
        toggle(rvChat);
    }

    // ---- games

    public void onClickIvPlayGameChat() {
        toggle(layoutGameChoice);
    }

    public void layoutDiceOnClick() {
        // Dice, brag and morra send their game type and close the choice panel. No local state
        // changes until the manager reports back.
        requestGame(GAME_DICE);
    }

    public void layoutBoastOnClick() {
        requestGame(GAME_BOAST);
    }

    public void layoutMorraOnClick() {
        requestGame(GAME_MORRA);
    }

    public void onClickBtnZhenxinhua() {
        // Order: the request is sent, the truth-or-dare picker is hidden, and the choice is stored
        // before showQuestions. The list then shows at once if the deck is here, or on event 104.
        requestGame(GAME_TRUTH);
        layoutZD.setVisibility(View.GONE);
        questionGame = GAME_TRUTH;
        showQuestions();
    }

    public void onClickBtnDamaoxian() {
        // Same steps as truth, with the dare type and deck.
        requestGame(GAME_DARE);
        layoutZD.setVisibility(View.GONE);
        questionGame = GAME_DARE;
        showQuestions();
    }

    /**
     * Lifts the dice cup.
     */
    public void onClickIvTouziOpen() {
        // Only the views change: the cup and its button are hidden and the result shows. Nothing
        // is sent.
        touzihe.setVisibility(View.GONE);
        ivTouziOpen.setVisibility(View.GONE);
        touziResultView.setVisibility(View.VISIBLE);
    }

    public void onClickIvGameStartImg() {
        rlGameStart.setVisibility(View.GONE);
    }

    /**
     * Good and bad only close the judge layout; no choice is sent from here.
     */
    public void onClickIvJudgeGood() {
        layoutJudge.setVisibility(View.GONE);
    }

    public void onClickIvJudgeBad() {
        layoutJudge.setVisibility(View.GONE);
    }

    public void ibCloseReceiveJudgeOnClick() {
        // Closes the received-rating layout without other effects.
        layoutReceiveJudgeMaster.setVisibility(View.GONE);
    }

    /**
     * Next step of the first-use guide.
     */
    public void nextXiaozhu() {
        // The guide is closed after one step.
        rlGuide.setVisibility(View.GONE);
    }

    // ---- profile pages while ringing

    public void onClickIvLeft() {
        // The page index does not go below the first page.
        if (viewpager.getCurrentItem() > 0) {
            viewpager.setCurrentItem(viewpager.getCurrentItem() - 1);
        }
    }

    public void onClickIvRight() {
        // Does nothing without an adapter, and the index does not pass the last page.
        if (viewpager.getAdapter() != null && viewpager.getCurrentItem() < viewpager.getAdapter().getCount() - 1) {
            viewpager.setCurrentItem(viewpager.getCurrentItem() + 1);
        }
    }

    public void onClickIvBottomRight() {
        // The bottom arrow and the switch text both move to the next page through onClickIvRight.
        onClickIvRight();
    }

    public void onClickTvBottomSwitch() {
        onClickIvRight();
    }
}
