/*
 * Keeps the client-side state of one-to-one video calls, and of the game played in them, in a
 * process-wide singleton. Request methods send protocol requests through NetworkClient and pass
 * this object as the handler. Replies whose codes are in validCodes pass from onAsynThread to
 * onMainThread, where one switch updates the cached profiles, cards, diamonds and call flags and
 * then posts a GameMessageEvent on EventBus. Call notices from the server (dispatchNotice) and
 * from chat messages (onGameMessage) move the same flags (callActive, callAccepted, callEnded,
 * incoming), fill currentCall, hostUser and callNotice, and post a VideoGameEvent. Timers built on
 * a main-looper handler count the ring, call and round down as CountEvent ticks, and when they
 * fire they join, hang up or poll the server.
 */
package com.brarano.app.logic.videogame;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.brarano.app.analytics2.Logger;
import com.brarano.app.core.MeowApp;
import com.brarano.app.data.ContactManager;
import com.brarano.app.data.event.BaseEvent;
import com.brarano.app.data.message.ChatMessage;
import com.brarano.app.data.protocol.CallNoticeResponse;
import com.brarano.app.data.protocol.HostStatusRequest;
import com.brarano.app.data.protocol.ReportRequest;
import com.brarano.app.data.protocol.videogame.AnchorAuthInfo;
import com.brarano.app.data.protocol.videogame.AnchorAuthRequest;
import com.brarano.app.data.protocol.videogame.AnchorAuthResponse;
import com.brarano.app.data.protocol.videogame.AnchorAuthSubmitRequest;
import com.brarano.app.data.protocol.videogame.CallCheckResponse;
import com.brarano.app.data.protocol.videogame.CallJoinRequest;
import com.brarano.app.data.protocol.videogame.CallRejectRequest;
import com.brarano.app.data.protocol.videogame.CallStartRequest;
import com.brarano.app.data.protocol.videogame.CallStartResponse;
import com.brarano.app.data.protocol.videogame.CallStatusQueryRequest;
import com.brarano.app.data.protocol.videogame.CallStatusRequest;
import com.brarano.app.data.protocol.videogame.CardAddRequest;
import com.brarano.app.data.protocol.videogame.CardAddResponse;
import com.brarano.app.data.protocol.videogame.CardConsumeRequest;
import com.brarano.app.data.protocol.videogame.CardCountResponse;
import com.brarano.app.data.protocol.videogame.CardItem;
import com.brarano.app.data.protocol.videogame.CardListRequest;
import com.brarano.app.data.protocol.videogame.CardListResponse;
import com.brarano.app.data.protocol.videogame.CardUseRequest;
import com.brarano.app.data.protocol.videogame.CardUseResponse;
import com.brarano.app.data.protocol.videogame.CurrentCallRequest;
import com.brarano.app.data.protocol.videogame.CurrentCallResponse;
import com.brarano.app.data.protocol.videogame.GameConfigRequest;
import com.brarano.app.data.protocol.videogame.GameConfigResponse;
import com.brarano.app.data.protocol.videogame.GameDetailRequest;
import com.brarano.app.data.protocol.videogame.GameDetailResponse;
import com.brarano.app.data.protocol.videogame.GameEndRequest;
import com.brarano.app.data.protocol.videogame.GameModels;
import com.brarano.app.data.protocol.videogame.GameSettleRequest;
import com.brarano.app.data.protocol.videogame.GameTypeRequest;
import com.brarano.app.data.protocol.videogame.GenderRequest;
import com.brarano.app.data.protocol.videogame.HostListResponse;
import com.brarano.app.data.protocol.videogame.InviteCodeRequest;
import com.brarano.app.data.protocol.videogame.InviteCodeResponse;
import com.brarano.app.data.protocol.videogame.InviteMessages;
import com.brarano.app.data.protocol.videogame.LiveStateRequest;
import com.brarano.app.data.protocol.videogame.LiveStateResponse;
import com.brarano.app.data.protocol.videogame.PriceRequest;
import com.brarano.app.data.protocol.videogame.PriceSwitchRequest;
import com.brarano.app.data.protocol.videogame.PriceSwitchResponse;
import com.brarano.app.data.protocol.videogame.RankItem;
import com.brarano.app.data.protocol.videogame.RankListRequest;
import com.brarano.app.data.protocol.videogame.RankListResponse;
import com.brarano.app.data.protocol.videogame.RoomStatusRequest;
import com.brarano.app.data.protocol.videogame.SearchAnchorRequest;
import com.brarano.app.data.protocol.videogame.SelfInfoRequest;
import com.brarano.app.data.protocol.videogame.SelfInfoResponse;
import com.brarano.app.data.protocol.videogame.TargetUserRequest;
import com.brarano.app.data.protocol.videogame.TaskCompleteRequest;
import com.brarano.app.data.protocol.videogame.TaskCompleteResponse;
import com.brarano.app.data.protocol.videogame.TaskModel;
import com.brarano.app.data.protocol.videogame.UserDetailRequest;
import com.brarano.app.data.protocol.videogame.UserLevel;
import com.brarano.app.data.protocol.videogame.UserProfileResponse;
import com.brarano.app.data.protocol.videogame.VcrUrlRequest;
import com.brarano.app.data.protocol.videogame.VcrUrlResponse;
import com.brarano.app.data.protocol.videogame.VideoGameData;
import com.brarano.app.data.protocol.videogame.WithdrawAccount;
import com.brarano.app.data.protocol.videogame.WithdrawAccountRequest;
import com.brarano.app.data.protocol.videogame.WithdrawAccountResponse;
import com.brarano.app.data.protocol.videogame.WithdrawInfo;
import com.brarano.app.data.protocol.videogame.WithdrawRequest;
import com.brarano.app.framework.BaseAsyncHandler;
import com.brarano.app.logic.videogame.counter.CountTimer;
import com.brarano.app.logic.videogame.counter.OneShotTimer;
import com.brarano.app.logic.videogame.counter.TimerBase;
import com.brarano.app.logic.videogame.counter.TimerListener;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.logic.videogame.model.GameDetail;
import com.brarano.app.logic.videogame.model.GameRoomInfo;
import com.brarano.app.logic.videogame.model.RechargeFlags;
import com.brarano.app.net.NetworkClient;
import com.brarano.app.ui.MainTabActivity;
import com.brarano.app.ui.Navigator;
import com.brarano.app.util.AppConfig;
import com.brarano.app.util.DateUtil;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.util.StringUtils;
import com.brarano.app.util.ThreadUtils;
import com.brarano.app.util.ToastUtils2;
import com.brarano.app.util.callback.ActionCallback;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extending BaseAsyncHandler lets this one object be passed as the callback to every
 * NetworkClient.request call. Replies arrive first in onAsynThread and reach onMainThread only if
 * their code is listed. Only getSingleton fills that list, so get the manager there and not
 * through the public constructor.
 */
public class VideoGameManager extends BaseAsyncHandler {

    public static String typeOne = "1";
    public static String typeTwo = "2";
    public static String typeThree = "3";
    public static String typeFour = "4";
    public static String typeFive = "5";
    public static String typeSix = "6";
    /**
     * Fallback call length in seconds. Whenever a server timer is zero or missing,
     * callDurationTimer is started with this value, so a notice with timer 0 gives a 120-second
     * call. Like the counters below it is a mutable static. initTimers reads these once at
     * construction, while startRoundTimer and startDefaultRingTimer re-read theirs on every start.
     */
    public static int defaultCallTimeout = 120;
    /**
     * Default ring length, and also the initial length of noAnswerTimer. An outgoing call started
     * through startDefaultRingTimer(true) therefore hangs up unanswered after the same 60 seconds
     * the ring counts down.
     */
    public static int callRingSeconds = 60;
    /**
     * Initial length of the pre-call counter, whose ticks go out as CountEvent type 1.
     */
    public static int connectTimeout = 60;
    /**
     * Initial length of waitTimer. While a call rings, each expiry asks for the game detail again
     * and re-arms the timer.
     */
    public static int preCallSeconds = 10;
    public static int spareCounter;
    public static int initialRound = 1;
    /**
     * Initial length of inviteTimer. startCallTimers overrides it with the ring length before
     * every start, so the join fires as the ring ends.
     */
    public static int noticeDelay = 20;
    /**
     * Initial length of the card counter, whose ticks go out as CountEvent type 4.
     */
    public static int cardDelay = 20;
    /**
     * Initial length of replyTimer, which polls the call status after requestCurrentCall until
     * stopReplyTimer runs.
     */
    public static int replyTimeout = 5;
    /**
     * Ring length used in case 186 when the current call reports an expiry time of 0.
     */
    public static int expireTime = 30;
    /**
     * Length of one chat-call round. roundTimer calls endRound when its count reaches zero.
     */
    public static int roundTimeout = 60;

    /**
     * Created lazily by getSingleton. All shown code reaches the shared call state through this
     * one object.
     */
    private static VideoGameManager instance;

    /**
     * The nine timers are built once in initTimers and are only stopped, reset or re-armed
     * afterwards. The count-down timers post CountEvent ticks; the one-shot timers trigger a
     * follow-up request or hang-up when they expire.
     */
    private TimerBase callRingTimer;
    private TimerBase preCallTimer;
    private TimerBase callDurationTimer;
    private TimerBase noAnswerTimer;
    private TimerBase inviteTimer;
    private TimerBase waitTimer;
    private TimerBase replyTimer;
    private TimerBase cardTimer;
    private TimerBase roundTimer;
    /**
     * Last rating received through a chat message, kept for getCallRating.
     */
    private CallRating ratingInfo;
    private CardItem currentCard;
    private GameListener gameListener;
    /**
     * Profile of the logged-in user. Many replies in onMainThread update it (cards, diamonds, live
     * state, auth, price), and most of those updates are skipped while it is null, so
     * restoreSelfUser, setSelfUser or replaceSelfUser must have run first.
     */
    private AnchorProfile selfUser;
    private AnchorProfile peerUser;
    /**
     * The call being set up or running. Notices and replies replace it as a whole, and the timers
     * read its game id and remote stream at the moment they fire, not when they were started.
     */
    private GameModels.GameCallInfo currentCall;
    /**
     * The game in the current call. It is cleared on every local or remote hang-up, and the report
     * methods return early while it is null.
     */
    private VideoGameData currentGame;
    private WithdrawAccount withdrawAccount;
    /**
     * The other party of the current or last call. It changes only through setHostUser, and
     * getResolvedHostUser prefers the cached profile with the same id.
     */
    private AnchorProfile hostUser;
    /**
     * Notice from the last remote hang-up, with its offset already formatted into message text.
     */
    private CallNoticeInfo hangUpNotice;
    private CallNoticeInfo callNotice;
    /**
     * Single CountEvent reused by postCountEvent for every timer tick.
     */
    private CountEvent countEvent;
    private TaskModel.TaskItem[] tasks;
    /**
     * Invite data loaded lazily by getInviteInfo and updated when an invite code is bound.
     */
    private InviteMessages.InviteInfo myInviteInfo;
    private RankItem[] rankItems;
    private CardItem[] adventureCards;
    private CardItem[] truthCards;
    /**
     * Hosts suggested by the server when the callee was busy, saved by case 85 before it navigates
     * away.
     */
    private AnchorProfile[] busyHosts;
    /**
     * Id that isSelfCaller compares with the login id; the no-answer and invite timers also pass
     * it as tid. Depending on the path it holds the callee id from a notice, the login id
     * (noticeCallRequest) or the target of an outgoing call (beginCall).
     */
    private String callerId = "";
    /**
     * Set once any step is reported as paid through reportPaidStep.
     */
    private boolean paidRound = false;
    private boolean inviteInfoLoading = false;
    /**
     * These four flags hold the call state. callActive blocks new incoming-call notices,
     * callActive together with callAccepted blocks repeated accept notices, and callEnded keeps
     * the no-answer timer from hanging up once the call has connected or ended.
     */
    private boolean callAccepted = false;
    private boolean incoming = false;
    private boolean callEnded = false;
    private boolean callActive = false;
    /**
     * Login id that has a live-state request outstanding. It is cleared when message 94 arrives,
     * whatever its result.
     */
    private String liveStateRequestedBy = null;
    /**
     * Message codes forwarded from onAsynThread to onMainThread. Only getSingleton fills this
     * list; any other instance keeps it empty.
     */
    private ArrayList<Integer> validCodes = new ArrayList<>();
    /**
     * Call event held by setPendingEvent while the main tab is closed and posted later by
     * postPendingEvent.
     */
    private VideoGameEvent pendingEvent = null;
    /**
     * Each loading flag is set by its request method and cleared only in the matching onMainThread
     * case. While a flag is set its request method returns without sending, so a reply that never
     * arrives blocks further requests of that kind.
     */
    private boolean callStatusLoading = false;
    private boolean settleLoading = false;
    private boolean currentCallLoading = false;
    private boolean replyTimerRunning = false;
    private boolean withdrawAccountLoading = false;
    private boolean selfInfoLoading = false;
    private boolean taskListLoading = false;
    /**
     * Set when a chat call request arrives while the app is in the background, so the call screen
     * can be raised later. endRound and a foreground request clear it.
     */
    private boolean callbackPending = false;
    /**
     * Main-looper handler passed to every timer.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Read only at its last element, by getStage, getStep, isLastRound and isNewerRound.
     */
    private List<CallQueueEntry> callQueue = new ArrayList<>();
    /**
     * Raw websocket text held for replay through sendPendingMessage.
     */
    private String pendingMessage = null;
    /**
     * Default avatar choice set through setAvatarIndex.
     */
    private int avatarIndex = 2;

    /**
     * Builds the timers here. validCodes stays empty unless the instance came from getSingleton,
     * which fills it after construction.
     */
    public VideoGameManager() {
        initTimers();
    }

    /**
     * Returns the last entry of callQueue, or null when the queue is empty or missing.
     * isNewerRound treats null as stage 0, step 0.
     */
    private CallQueueEntry getLastEntry() {
        List<CallQueueEntry> list = callQueue;
        CallQueueEntry entry;
        if (list != null && list.size() > 0) {
            List<CallQueueEntry> queue = callQueue;
            entry = queue.get(queue.size() - 1);
        } else {
            entry = null;
        }
        return entry;
    }

    /**
     * Formats the failure text with the current call's nickname. With no call or no nickname it
     * falls back to an empty string instead of showing null.
     */
    private void showCallFailedToast() {
        GameModels.GameCallInfo callInfo = getSingleton().getCurrentCall();
        String nickName = callInfo != null && !StringUtils.isEmpty(callInfo.getNickName()) ? callInfo.getNickName() : "";
        ToastUtils2.show(StringUtils.format(ResourceUtils.getString(2131821316), new Object[]{nickName}));
    }

    /**
     * Local teardown run by updateCallStatus and hangUp before they send the status request.
     * stopAllTimers leaves roundTimer and replyTimer alone, so polling started by
     * requestCurrentCall keeps going.
     */
    private void endCallLocally() {
        callActive = false;
        callEnded = true;
        currentGame = null;
        stopTimers();
        LoadingManager.getInstance().dismiss();
    }

    /**
     * Every listener works through VideoGameManager.this, so a timer acts on the call state at the
     * moment it fires, not on state captured here. The count-down ticks are posted as CountEvent
     * with a timer type of 1 to 5 (pre-call, ring, duration, card, round).
     */
    private void initTimers() {
        preCallTimer = new CountTimer(mainHandler, true, connectTimeout, new TimerListener() {
            @Override
            public void onTick(int seconds) {
                VideoGameManager.this.postCountEvent(1, seconds);
            }
        });
        callRingTimer = new CountTimer(mainHandler, false, callRingSeconds, new TimerListener() {
            @Override
            public void onTick(int seconds) {
                VideoGameManager.this.postCountEvent(2, seconds);
                // A virtual call has no one to answer it. When its ring reaches zero the call ends
                // locally and a failed status event (type 95, result 1) is posted straight to the
                // bus, without going through onMainThread.
                if (seconds == 0 && VideoGameManager.this.currentCall != null && VideoGameManager.this.currentCall.isVirtalCall()) {
                    VideoGameManager.this.endCall();
                    BaseEvent event = new GameMessageEvent();
                    event.setResult(1);
                    event.setType(95);
                    EventBus.getDefault().post(event);
                }
            }
        });
        callDurationTimer = new CountTimer(mainHandler, false, defaultCallTimeout, new TimerListener() {
            @Override
            public void onTick(int seconds) {
                VideoGameManager.this.postCountEvent(3, seconds);
            }
        });
        // hangs up when the callee has not answered in time
        noAnswerTimer = new OneShotTimer(mainHandler, false, callRingSeconds, new TimerListener() {
            @Override
            public void onTick(int seconds) {
                // callEnded is set once the call connects or ends, so a late expiry after that
                // does nothing.
                if (!VideoGameManager.this.callEnded && VideoGameManager.this.currentCall != null) {
                    VideoGameManager manager = VideoGameManager.this;
                    manager.hangUpUnanswered(manager.callerId, VideoGameManager.this.currentCall.getGameId());
                }
            }
        });
        inviteTimer = new OneShotTimer(mainHandler, false, noticeDelay, new TimerListener() {
            @Override
            public void onTick(int seconds) {
                // Expires when the ring started by startCallTimers runs out, and joins with the
                // remote stream currentCall holds at that moment.
                if (VideoGameManager.this.currentCall != null) {
                    VideoGameManager manager = VideoGameManager.this;
                    manager.joinCall(manager.callerId, VideoGameManager.this.currentCall.getGameId(), VideoGameManager.this.currentCall.getRemoteStream());
                }
            }
        });
        waitTimer = new OneShotTimer(mainHandler, false, preCallSeconds, new TimerListener() {
            @Override
            public void onTick(int seconds) {
                // Keeps polling the game detail for as long as a call exists. With no call the
                // timer is not re-armed, and handleGameDetail stops the polling through
                // stopAllTimers once the detail shows the call as accepted.
                if (VideoGameManager.this.currentCall != null) {
                    VideoGameManager manager = VideoGameManager.this;
                    manager.requestGameDetail(manager.currentCall.getGameId());
                    VideoGameManager.this.restartWaitTimer();
                }
            }
        });
        replyTimer = new OneShotTimer(mainHandler, false, replyTimeout, new TimerListener() {
            @Override
            public void onTick(int seconds) {
                // Polls without any condition. The timer re-arms itself after each status request
                // until stopReplyTimer runs (requestSettle calls it), and requestCallStatus skips
                // sending while an earlier poll is still unanswered.
                VideoGameManager.this.requestCallStatus();
                VideoGameManager.this.restartReplyTimer();
            }
        });
        cardTimer = new CountTimer(mainHandler, false, cardDelay, new TimerListener() {
            @Override
            public void onTick(int seconds) {
                VideoGameManager.this.postCountEvent(4, seconds);
            }
        });
        roundTimer = new CountTimer(mainHandler, false, roundTimeout, new TimerListener() {
            @Override
            public void onTick(int seconds) {
                VideoGameManager.this.postCountEvent(5, seconds);
                // The zero tick is posted as type 5 before endRound runs, so listeners see the
                // final value before callActive is cleared.
                if (seconds == 0) {
                    VideoGameManager.this.endRound();
                }
            }
        });
    }

    /**
     * Double-checked lazy creation. The unlocked read serves the common case, and the second check
     * inside the lock keeps two threads from both building an instance. The code list is filled
     * only here, once, on the freshly built instance.
     */
    public static VideoGameManager getSingleton() {
        VideoGameManager current = VideoGameManager.instance;
        if (current != null) {
            return current;
        }
        synchronized (VideoGameManager.class) {
            if (VideoGameManager.instance == null) {
                VideoGameManager.instance = new VideoGameManager();
                if (VideoGameManager.instance.validCodes == null) {
                    VideoGameManager.instance.validCodes = new ArrayList<>();
                } else {
                    VideoGameManager.instance.validCodes.clear();
                }
                // message codes that are forwarded to the main thread
                VideoGameManager.instance.validCodes.add(Integer.valueOf(81));
                VideoGameManager.instance.validCodes.add(Integer.valueOf(83));
                VideoGameManager.instance.validCodes.add(Integer.valueOf(84));
                VideoGameManager.instance.validCodes.add(Integer.valueOf(85));
                VideoGameManager.instance.validCodes.add(Integer.valueOf(86));
                VideoGameManager.instance.validCodes.add(Integer.valueOf(87));
                VideoGameManager.instance.validCodes.add(Integer.valueOf(88));
                VideoGameManager.instance.validCodes.add(Integer.valueOf(89));
                VideoGameManager.instance.validCodes.add(Integer.valueOf(90));
                VideoGameManager.instance.validCodes.add(Integer.valueOf(91));
                VideoGameManager.instance.validCodes.add(Integer.valueOf(92));
                VideoGameManager.instance.validCodes.add(Integer.valueOf(93));
                VideoGameManager.instance.validCodes.add(Integer.valueOf(94));
                VideoGameManager.instance.validCodes.add(Integer.valueOf(95));
                VideoGameManager.instance.validCodes.add(Integer.valueOf(96));
                VideoGameManager.instance.validCodes.add(Integer.valueOf(97));
                VideoGameManager.instance.validCodes.add(Integer.valueOf(98));
                VideoGameManager.instance.validCodes.add(Integer.valueOf(99));
                VideoGameManager.instance.validCodes.add(Integer.valueOf(100));
                VideoGameManager.instance.validCodes.add(Integer.valueOf(101));
                VideoGameManager.instance.validCodes.add(Integer.valueOf(102));
                VideoGameManager.instance.validCodes.add(Integer.valueOf(104));
                VideoGameManager.instance.validCodes.add(Integer.valueOf(105));
                VideoGameManager.instance.validCodes.add(Integer.valueOf(106));
                VideoGameManager.instance.validCodes.add(Integer.valueOf(107));
                VideoGameManager.instance.validCodes.add(Integer.valueOf(109));
                VideoGameManager.instance.validCodes.add(Integer.valueOf(111));
                VideoGameManager.instance.validCodes.add(Integer.valueOf(112));
                VideoGameManager.instance.validCodes.add(Integer.valueOf(116));
                VideoGameManager.instance.validCodes.add(Integer.valueOf(110));
                VideoGameManager.instance.validCodes.add(Integer.valueOf(118));
                VideoGameManager.instance.validCodes.add(Integer.valueOf(119));
                VideoGameManager.instance.validCodes.add(Integer.valueOf(120));
                VideoGameManager.instance.validCodes.add(Integer.valueOf(121));
                VideoGameManager.instance.validCodes.add(Integer.valueOf(80));
                VideoGameManager.instance.validCodes.add(Integer.valueOf(122));
                VideoGameManager.instance.validCodes.add(Integer.valueOf(65));
                VideoGameManager.instance.validCodes.add(Integer.valueOf(126));
                VideoGameManager.instance.validCodes.add(Integer.valueOf(127));
                VideoGameManager.instance.validCodes.add(Integer.valueOf(129));
                VideoGameManager.instance.validCodes.add(Integer.valueOf(130));
                VideoGameManager.instance.validCodes.add(Integer.valueOf(131));
                VideoGameManager.instance.validCodes.add(Integer.valueOf(132));
                VideoGameManager.instance.validCodes.add(Integer.valueOf(181));
                VideoGameManager.instance.validCodes.add(Integer.valueOf(182));
                VideoGameManager.instance.validCodes.add(Integer.valueOf(183));
                VideoGameManager.instance.validCodes.add(Integer.valueOf(184));
                VideoGameManager.instance.validCodes.add(Integer.valueOf(186));
                VideoGameManager.instance.validCodes.add(Integer.valueOf(185));
                VideoGameManager.instance.validCodes.add(Integer.valueOf(187));
                VideoGameManager.instance.validCodes.add(Integer.valueOf(188));
            }
        }
        return VideoGameManager.instance;
    }

    /**
     * Re-reads roundTimeout on every start, so a changed value applies from the next round.
     */
    private void startRoundTimer() {
        TimerBase timer = roundTimer;
        if (timer != null) {
            timer.setSeconds(roundTimeout);
            roundTimer.start();
        }
    }

    /**
     * Re-arms waitTimer. It is called from the timer's own expiry and from startRingTimer, so
     * game-detail polling repeats until stopWaitTimer or stopAllTimers runs.
     */
    private void restartWaitTimer() {
        TimerBase timer = waitTimer;
        if (timer != null) {
            timer.reset();
            waitTimer.start();
        }
    }

    /**
     * Sets replyTimerRunning even when the timer is null. Case 186 reads this flag to tell a reply
     * to requestCurrentCall from a normal call setup.
     */
    private void restartReplyTimer() {
        TimerBase timer = replyTimer;
        if (timer != null) {
            timer.reset();
            replyTimer.start();
        }
        replyTimerRunning = true;
    }

    /**
     * Runs after a successful join (case 182). callEnded is set before the timers stop, so a
     * pending no-answer expiry cannot hang up. If the joined user has no cached profile, a stub
     * holding only the id becomes the host. The call length comes from currentCall: timer 0 or no
     * call gives defaultCallTimeout (120 s), and timer 300 gives 300 s.
     */
    private void startCallWithUser(String tid) {
        callEnded = true;
        stopAllTimers();
        callActive = true;
        callAccepted = true;
        LoadingManager.getInstance().dismiss();
        MeowApp.getInstance().setInCall(true);
        AnchorProfile user = UserProfileManager.getSingleton().findProfile(tid);
        if (user == null) {
            user = new AnchorProfile();
            user.setUserId(tid);
        }
        int timer = 0;
        if (getCurrentCall() != null) {
            timer = getCurrentCall().getTimer();
        }
        startCallDuration(timer <= 0 ? defaultCallTimeout : timer);
        setHostUser(user);
    }

    /**
     * Stops the call-phase timers: pre-call, ring, duration, no-answer, invite, wait and card.
     * roundTimer and replyTimer keep running and have their own stop methods.
     */
    private void stopAllTimers() {
        TimerBase timer = preCallTimer;
        if (timer != null) {
            timer.stop();
        }
        TimerBase ringTimer = callRingTimer;
        if (ringTimer != null) {
            ringTimer.stop();
        }
        TimerBase durationTimer = callDurationTimer;
        if (durationTimer != null) {
            durationTimer.stop();
        }
        stopNoAnswerTimer();
        stopInviteTimer();
        stopWaitTimer();
        stopCardTimer();
    }

    private void stopRoundTimer() {
        TimerBase timer = roundTimer;
        if (timer != null) {
            timer.stop();
        }
    }

    private void stopInviteTimer() {
        TimerBase timer = inviteTimer;
        if (timer != null) {
            timer.stop();
        }
    }

    private void stopWaitTimer() {
        TimerBase timer = waitTimer;
        if (timer != null) {
            timer.stop();
        }
    }

    private void stopCardTimer() {
        TimerBase timer = cardTimer;
        if (timer != null) {
            timer.stop();
        }
    }

    /**
     * Clearing replyTimerRunning makes a later case 186 reply go through startCallWithInfo as a
     * fresh call setup.
     */
    private void stopReplyTimer() {
        TimerBase timer = replyTimer;
        if (timer != null) {
            timer.stop();
        }
        replyTimerRunning = false;
    }

    private void stopNoAnswerTimer() {
        TimerBase timer = noAnswerTimer;
        if (timer != null) {
            timer.stop();
        }
    }

    /**
     * Lazy load. While adventureCards is null a card-list request is sent and the current
     * truthCards value is returned, which is null on the first call. Case 104 fills both decks
     * from one reply.
     */
    public CardItem[] getTruthCards() {
        if (adventureCards == null) {
            requestCardList();
        }
        return truthCards;
    }

    /**
     * A stored auth state of 3 skips the network: an event of type 92 with result 0 and no data is
     * posted as if the reply had arrived. Otherwise the AnchorAuthResponse comes back in case 92,
     * which also updates selfUser's auth state.
     */
    public void requestAnchorAuth() {
        AnchorProfile self = selfUser;
        if (self != null && self.getAuthState() == 3) {
            GameMessageEvent event = new GameMessageEvent();
            event.setResult(0);
            event.setType(92);
            event.setData(null);
            EventBus.getDefault().post(event);
        } else {
            AnchorAuthRequest request = new AnchorAuthRequest();
            NetworkClient.getInstance().request(request, this);
        }
    }

    public GameModels.GameCallInfo getCurrentCall() {
        return currentCall;
    }

    /**
     * Falls back to 10 seconds when no call is set. canCancelCall reads the same wait time from
     * the call directly.
     */
    public int getWaitTime() {
        GameModels.GameCallInfo callInfo = currentCall;
        if (callInfo != null) {
            return callInfo.getWaitTime();
        }
        return 10;
    }

    /**
     * True only when callerId equals the login id. extendCallTime and hangUpUnanswered branch on
     * this.
     */
    public boolean isSelfCaller() {
        if (MeowApp.getInstance().getLoginUserId().equals(callerId)) {
            return true;
        }
        return false;
    }

    public boolean isSettleLoading() {
        return settleLoading;
    }

    public boolean isPaidRound() {
        return paidRound;
    }

    /**
     * True only when the last queued entry is stage 10, step 6, the position where getStage and
     * getStep stop advancing.
     */
    public boolean isLastRound() {
        List<CallQueueEntry> list = callQueue;
        if (list != null && list.size() != 0) {
            List<CallQueueEntry> queue = callQueue;
            CallQueueEntry entry = queue.get(queue.size() - 1);
            if (entry.getStage() == 10 && entry.getStep() == 6) {
                return true;
            }
        }
        return false;
    }

    public boolean isReplyTimerRunning() {
        return replyTimerRunning;
    }

    public boolean isCallbackPending() {
        return callbackPending;
    }

    public boolean isCallActive() {
        return callActive;
    }

    /**
     * Replays the stored websocket text as if it had just arrived, then clears it. An empty or
     * null message is dropped without a replay.
     */
    public void sendPendingMessage() {
        if (!StringUtils.isEmpty(pendingMessage)) {
            NetworkClient.getInstance().receiveWSMessage(pendingMessage);
        }
        pendingMessage = null;
    }

    public void stopTimers() {
        stopAllTimers();
    }

    public void clearCallUserId() {
        if (getCurrentCall() != null) {
            getCurrentCall().setUserId(null);
        }
    }

    public void clearHostUser() {
        hostUser = null;
    }

    /**
     * Reports the round start with the step set to the sum of the player's scores. For example,
     * scores 2, 3 and 1 give step 6, sent with paid 0 and kind 1. Nothing is sent while no game is
     * set.
     */
    public void reportGameRoundStart() {
        VideoGameData game = currentGame;
        if (game == null) {
            return;
        }
        int step = sumScores(game.getMyGameData());
        GameReportManager singleton = GameReportManager.getSingleton();
        VideoGameData current = currentGame;
        singleton.report(current.vgId, step, 0, current.gT, 1, selfUser);
    }

    /**
     * A cancel is reported with -1 for both step and paid, and kind 2.
     */
    public void reportGameRoundCancel() {
        if (currentGame == null) {
            return;
        }
        GameReportManager singleton = GameReportManager.getSingleton();
        VideoGameData current = currentGame;
        singleton.report(current.vgId, -1, -1, current.gT, 2, selfUser);
    }

    public void requestRoomStatus() {
        RoomStatusRequest request = new RoomStatusRequest();
        NetworkClient.getInstance().request(request, this);
    }

    /**
     * Sends the country code with the request. Case 118 stores the reply and clears the loading
     * flag.
     */
    public void requestTaskList() {
        if (taskListLoading) {
            return;
        }
        taskListLoading = true;
        TaskModel.TaskListRequest request = new TaskModel.TaskListRequest();
        request.setCode(AppConfig.getCountryCode());
        NetworkClient.getInstance().request(request, this);
    }

    public TaskModel.TaskItem[] getTasks() {
        return tasks;
    }

    /**
     * Stops the call-phase timers and, when a host is known, tells CallManager and the call
     * history that the call ended. Unlike endCallLocally, it leaves callEnded and currentGame as
     * they are.
     */
    public void endCall() {
        callActive = false;
        stopAllTimers();
        LoadingManager.getInstance().dismiss();
        if (getResolvedHostUser() != null) {
            CallManager.getSingleton().stopCall(getResolvedHostUser());
            CallHistoryManager.getInstance().onCallEnded(getResolvedHostUser().getUserId());
        }
    }

    /**
     * Skipped while a call is active. Case 132 also calls this.
     */
    public void requestHostStatus() {
        if (!isCallActive()) {
            HostStatusRequest request = new HostStatusRequest();
            NetworkClient.getInstance().request(request, this);
        }
    }

    /**
     * Has a side effect: when the auth state is 1, selfUser is promoted to anchor, so every caller
     * sees the flag agree with the auth state.
     */
    public AnchorProfile getSelfUser() {
        AnchorProfile self = selfUser;
        if (self != null && !self.isAnchor() && selfUser.getAuthState() == 1) {
            selfUser.setAnchor(true);
        }
        return selfUser;
    }

    /**
     * Order matters here. replyTimer starts before the request, so by the time case 186 handles
     * the reply, replyTimerRunning is already true and a direct call is resumed in place instead
     * of being set up as a new outgoing call. The timer then keeps polling the call status every
     * replyTimeout seconds.
     */
    public void requestCurrentCall() {
        if (currentCallLoading) {
            return;
        }
        restartReplyTimer();
        currentCallLoading = true;
        CurrentCallRequest request = new CurrentCallRequest();
        NetworkClient.getInstance().request(request, this);
    }

    /**
     * The guard is cleared only when message 188 arrives.
     */
    public void requestCallStatus() {
        if (callStatusLoading) {
            return;
        }
        callStatusLoading = true;
        CallStatusQueryRequest request = new CallStatusQueryRequest();
        NetworkClient.getInstance().request(request, this);
    }

    /**
     * Called when roundTimer reaches zero. Clearing callbackPending keeps a request that arrived
     * in the background from being shown late.
     */
    public void endRound() {
        setCallbackPending(false);
        callActive = false;
        stopRoundTimer();
        LoadingManager.getInstance().dismiss();
    }

    public void requestCardList() {
        CardListRequest request = new CardListRequest();
        NetworkClient.getInstance().request(request, this);
    }

    /**
     * Fills selfUser only when it is null; an existing profile is never overwritten here.
     */
    public void restoreSelfUser() {
        if (selfUser == null) {
            AnchorProfile profile = UserProfileManager.getSingleton().getCurrentProfile();
            if (profile != null) {
                copySelfUser(profile, false);
            }
        }
    }

    /**
     * The flag is set after the request is queued and is cleared in case 105.
     */
    public void requestSelfInfo() {
        if (selfInfoLoading) {
            return;
        }
        SelfInfoRequest request = new SelfInfoRequest();
        NetworkClient.getInstance().request(request, this);
        selfInfoLoading = true;
    }

    /**
     * The hosts offered with the last busy reply to a call.
     */
    public AnchorProfile[] getBusyHosts() {
        return busyHosts;
    }

    public CardItem[] getAdventureCards() {
        if (adventureCards == null) {
            requestCardList();
        }
        return adventureCards;
    }

    /**
     * Case 112 passes the config on as event data without caching it.
     */
    public void requestGameConfig() {
        GameConfigRequest request = new GameConfigRequest();
        NetworkClient.getInstance().request(request, this);
    }

    /**
     * Ignores empty ids. The GameDetailResponse is read in case 184, where handleGameDetail
     * decides whether an event is posted.
     */
    public void requestGameDetail(String gid) {
        if (StringUtils.isEmpty(gid)) {
            return;
        }
        GameDetailRequest request = new GameDetailRequest();
        request.setGid(gid);
        NetworkClient.getInstance().request(request, this);
    }

    /**
     * Stops reply polling and forgets the call's user id before asking for the settlement.
     * settleLoading blocks duplicate requests until message 185 arrives, whatever its result.
     */
    public void requestSettle(String gid) {
        if (settleLoading) {
            return;
        }
        clearCallUserId();
        stopReplyTimer();
        settleLoading = true;
        GameSettleRequest request = new GameSettleRequest();
        request.setGid(gid);
        NetworkClient.getInstance().request(request, this);
    }

    public VideoGameData getCurrentGame() {
        return currentGame;
    }

    public CallRating getCallRating() {
        return ratingInfo;
    }

    public List<CallQueueEntry> getCallQueue() {
        return callQueue;
    }

    public CallNoticeInfo getHangUpNotice() {
        return hangUpNotice;
    }

    public String getMyInviteCode() {
        InviteMessages.InviteInfo info = this.myInviteInfo;
        if (info != null) {
            return info.getMyCode();
        }
        return null;
    }

    /**
     * Runs off the main thread. Codes not in validCodes are dropped here and never reach
     * onMainThread, so a new reply code needs an entry in getSingleton.
     */
    @Override
    public void onAsynThread(Message message) {
        if (validCodes.contains(message.what)) {
            sendToMainThread(message);
        }
    }

    /**
     * Each case updates cached state from the request ("req") or the response ("resp") stored in
     * the message bundle. One GameMessageEvent is then posted with the message code as its type,
     * plus the result. A missing bundle counts as result 1. Cases set sendEvent to false to
     * suppress the event, and the own-profile branch of 84 and 107 returns before it.
     */
    @Override
    public void onMainThread(Message message) {
        GameMessageEvent event = new GameMessageEvent();
        Bundle data;
        if (message != null) {
            data = message.getData();
        } else {
            data = null;
        }
        int what = message.what;
        boolean sendEvent = true;
        int result;
        if (data != null) {
            result = data.getInt("result");
        } else {
            result = 1;
        }
        switch (what) {
            // A successful reply refreshes the room status.
            case 80:
                if (result == 0) {
                    requestRoomStatus();
                }
                break;
            case 116: {
                // Cleared before the result check, so a failed reply also allows a new request.
                withdrawAccountLoading = false;
                if (result == 0) {
                    WithdrawAccountResponse response = (WithdrawAccountResponse) data.getSerializable("resp");
                    if (response != null && response.getData() != null) {
                        withdrawAccount = response.getData();
                        if (selfUser != null && withdrawAccount.getDiamond() != null) {
                            // The account reply carries the diamond balance as text, and it
                            // overwrites selfUser's count.
                            selfUser.setDiamond(Integer.parseInt(withdrawAccount.getDiamond()));
                        }
                    }
                }
                break;
            }
            case 126:
                if (result == 0) {
                    RankListResponse response = (RankListResponse) data.getSerializable("resp");
                    if (response != null && response.getData() != null) {
                        rankItems = response.getData();
                    }
                }
                break;
            case 100: {
                CardAddRequest request = (CardAddRequest) data.getSerializable("req");
                CardAddResponse response = (CardAddResponse) data.getSerializable("resp");
                // Added cards count only when the reply names the logged-in user, compared without
                // case. For example, 3 cards held plus 5 added gives 8.
                if (result == 0 && response != null && response.getData() != null) {
                    AnchorProfile self = selfUser;
                    if (self != null && self.getUserId() != null && response.getData().getuId() != null
                            && response.getData().getuId().equalsIgnoreCase(self.getUserId())) {
                        AnchorProfile current = selfUser;
                        current.setCardCount(current.getCardCount() + response.getData().getCardCount());
                    }
                }
                break;
            }
            case 101: {
                CardCountResponse response = (CardCountResponse) data.getSerializable("resp");
                if (result == 0 && response != null && response.getData() != null) {
                    AnchorProfile self = selfUser;
                    if (self != null) {
                        // Replaces the card count outright instead of adding to it.
                        self.setCardCount(response.getData().getCardCount());
                    }
                }
                break;
            }
            case 83: {
                GenderRequest request = (GenderRequest) data.getSerializable("req");
                if (result == 0) {
                    AnchorProfile self = selfUser;
                    if (self != null && request != null) {
                        // The gender stored is the one sent in the request; the reply body is not
                        // read.
                        self.setMatchGender(request.getGender());
                    }
                }
                break;
            }
            case 84:
            case 107: {
                UserProfileResponse response = (UserProfileResponse) data.getSerializable("resp");
                // A reply about the login user goes only to the listener (type 1, with updated
                // true for code 107), and no bus event is posted. Any other user becomes host and
                // peer only while no call is active, so a running call keeps its host.
                if (result == 0 && response != null && response.getData() != null) {
                    if (("" + MeowApp.getInstance().getLoginUserId()).equals(response.getData().getUserId())) {
                        GameListener listener = gameListener;
                        if (listener != null) {
                            listener.onStateChanged(1, what == 107);
                        }
                        return;
                    }
                    if (!callActive) {
                        setHostUser(response.getData());
                        peerUser = response.getData();
                    }
                } else {
                    // A failed lookup drops the peer and, outside a call, also the host.
                    peerUser = null;
                    if (!callActive) {
                        clearHostUser();
                    }
                }
                event.setUpdated(what == 107);
                break;
            }
            case 85: {
                GameModels.CallResponse response = (GameModels.CallResponse) data.getSerializable("resp");
                if (result == 0 && response != null && response.getData() != null) {
                    // Stores the new call. When the reply already carries a remote stream, the
                    // ring and invite timers start together, replacing the no-answer timer from
                    // startCallFrom. A callTime of 0 uses callRingSeconds, so inviteTimer joins
                    // after 60 seconds.
                    currentCall = response.getData();
                    event.setData(currentCall);
                    GameReportManager.getSingleton().setGameId(currentCall.getGameId());
                    if (!StringUtils.isEmpty(currentCall.getRemoteStream())) {
                        int callTime = currentCall.getCallTime();
                        startCallTimers(callTime == 0 ? callRingSeconds : callTime);
                    }
                } else {
                    LoadingManager.getInstance().dismiss();
                }
                // On failure the error data and the suggested host list go out with the event, and
                // the list takes the place of the call data.
                if (result != 0 && response != null && response.getErrdata() != null) {
                    event.setErrorData(response.getErrdata());
                    event.setData(response.getHostList());
                }
                if (response != null) {
                    event.setErrorCode(response.getErrcode());
                }
                // Any failed call request fully resets the local call state. This also applies
                // when the response body is missing. A call already connected ("110107", the
                // server's notice 86 follows) goes on.
                if (result != 0 && !"110107".equals(event.getErrorCode())) {
                    showCallFailedToast();
                    callActive = false;
                    callEnded = true;
                    stopAllTimers();
                    currentGame = null;
                }
                // A busy user (110101): the call screen offers the hosts the server names instead.
                if ("110101".equals(event.getErrorCode()) && response.getHostList() != null
                        && response.getHostList().length > 0) {
                    busyHosts = response.getHostList();
                    Navigator.navigateTo("busy");
                }
                break;
            }
            case 86: {
                // Error code 110107 counts as connected. The call is marked active and accepted,
                // callEnded stops the no-answer hang-up, the stream is cleared and the duration
                // starts from the call's timer or 120 s. Any other reply only clears the call's
                // user id. Matching is stopped in both cases.
                CallCheckResponse response = (CallCheckResponse) data.getSerializable("resp");
                if (response != null && response.getErrdata() != null) {
                    event.setErrorData(response.getErrdata());
                }
                if (response != null && response.getHostList() != null) {
                    event.setData(response.getHostList());
                }
                if (response != null && response.getErrcode() != null
                        && "110107".equals(response.getErrcode())) {
                    callActive = true;
                    callAccepted = true;
                    callEnded = true;
                    int timer = 0;
                    if (getCurrentCall() != null) {
                        getCurrentCall().setRemoteStream(null);
                        timer = getCurrentCall().getTimer();
                    }
                    event.setErrorCode(response.getErrcode());
                    startCallDuration(timer <= 0 ? defaultCallTimeout : timer);
                } else {
                    clearCallUserId();
                }
                MatchManager.getSingleton().stopMatching();
                break;
            }
            case 87: {
                GameTypeRequest request = (GameTypeRequest) data.getSerializable("req");
                break;
            }
            case 88: {
                CardUseResponse response = (CardUseResponse) data.getSerializable("resp");
                if (response != null) {
                    event.setErrorCode(response.getErrcode());
                }
                // cardOffset is a decimal string subtracted from the card count; 10 cards with
                // offset "2" leave 8. A "timer" entry then lengthens a running call through
                // addCallTime.
                if (result == 0 && response != null && response.getData() != null) {
                    if (response.getData().containsKey("cardOffset")) {
                        AnchorProfile self = selfUser;
                        if (self != null) {
                            self.setCardCount(self.getCardCount() - Integer.valueOf((String) response.getData()
                                    .get("cardOffset")).intValue());
                        }
                    }
                    addCallTime(response.getData());
                }
                break;
            }
            case 89: {
                CardConsumeRequest request = (CardConsumeRequest) data.getSerializable("req");
                // Deducts the number sent in the request, so num "1" takes away one card.
                if (result == 0) {
                    AnchorProfile self = selfUser;
                    if (self != null && request != null) {
                        self.setCardCount(self.getCardCount() - Integer.valueOf(request.getNum()).intValue());
                    }
                }
                break;
            }
            case 92:
                if (result == 0) {
                    AnchorAuthResponse response = (AnchorAuthResponse) data.getSerializable("resp");
                    if (response != null && response.getData() != null) {
                        if (selfUser != null) {
                            AnchorAuthInfo info = response.getData();
                            // Blank auth states are ignored; any other value is parsed into
                            // selfUser's auth state.
                            if (!StringUtils.isBlank(info.getAuth_state())) {
                                selfUser.setAuthState(Integer.parseInt(info.getAuth_state()));
                            }
                        }
                        event.setData(response.getData());
                    }
                }
                break;
            case 93:
                if (result == 0) {
                    AnchorAuthSubmitRequest request = (AnchorAuthSubmitRequest) data.getSerializable("req");
                    // After a successful submit, the video named in the request is added to
                    // VideoListManager along with its thumbnail.
                    if (request != null && request.getData() != null
                            && !StringUtils.isEmpty(request.getData().getVideoUrl())) {
                        VideoListManager.getSingleton().addVideo(request.getData().getVideoUrl(),
                                request.getData().getVideoThumb(), "2");
                    }
                }
                break;
            case 94: {
                LiveStateRequest request = (LiveStateRequest) data.getSerializable("req");
                LiveStateResponse response = (LiveStateResponse) data.getSerializable("resp");
                // Cleared first, whatever the result, so requestLiveState can send again for the
                // same user.
                liveStateRequestedBy = null;
                if (result == 0 && request != null) {
                    AnchorProfile self = selfUser;
                    if (self != null) {
                        // The live state stored is the one sent in the request, not a value from
                        // the reply.
                        self.setLiveState(request.getType_id());
                    }
                }
                break;
            }
            case 95:
                // Status 0 is the hang-up sent by hangUp: its success leaves the call ended.
                CallStatusRequest statusRequest = (CallStatusRequest) data.getSerializable("req");
                if (result == 0 && statusRequest != null && statusRequest.getCallStatus() != 0) {
                    callActive = true;
                    int timer = 0;
                    if (getCurrentCall() != null) {
                        timer = getCurrentCall().getTimer();
                    }
                    startCallDuration(timer <= 0 ? defaultCallTimeout : timer);
                    break;
                }
                // Also reached for failed replies and when the request is missing from the bundle.
                callActive = false;
                break;
            case 104: {
                CardListResponse response = (CardListResponse) data.getSerializable("resp");
                // Both card decks come from one reply. On failure no event is posted, so listeners
                // hear only about a loaded list.
                if (result == 0 && response != null && response.getData() != null) {
                    adventureCards = response.getData().getAdventure();
                    truthCards = response.getData().getTruth();
                    break;
                }
                sendEvent = false;
                break;
            }
            case 105: {
                selfInfoLoading = false;
                SelfInfoResponse response = null;
                // The reply is checked with instanceof before the cast, so an unexpected type is
                // treated as no reply.
                Serializable serializable = data.getSerializable("resp");
                if (serializable != null && serializable instanceof SelfInfoResponse) {
                    response = (SelfInfoResponse) serializable;
                }
                if (result == 0 && response != null && response.getData() != null) {
                    AnchorProfile self = selfUser;
                    if (self != null) {
                        self.setLiveState(response.getData().getLive_state());
                        selfUser.setAuthState(response.getData().getAuth_state());
                        if (response.getData().getAgencyStatus() != null) {
                            selfUser.setAgencyStatus(response.getData().getAgencyStatus());
                        }
                        if (!StringUtils.isBlank(response.getData().getVcr_url())) {
                            selfUser.setVcrUrl(response.getData().getVcr_url());
                        }
                        if (!StringUtils.isBlank(response.getData().getAppraise_cnt())) {
                            selfUser.setAppraiseCount(response.getData().getAppraise_cnt());
                        }
                        selfUser.setVideoCount(response.getData().getVideoCount());
                        selfUser.setPrivateVideoCount(response.getData().getPrivateVideoCount());
                        selfUser.setGiftCount(response.getData().getGiftCnt());
                        selfUser.setFollowCount(response.getData().getFollowCount());
                        AnchorProfile current = selfUser;
                        // Anchor status is recomputed from the fresh auth state: 1 makes selfUser
                        // an anchor, and any other value clears it.
                        current.setAnchor(current.getAuthState() == 1);
                        selfUser.setBindInviteCode(response.getData().getBindInvitecode());
                        selfUser.setVipStatus(response.getData().getVipStatus());
                        selfUser.setVipDesc(response.getData().getVipDesc());
                    }
                }
                break;
            }
            case 106: {
                VcrUrlRequest request = (VcrUrlRequest) data.getSerializable("req");
                VcrUrlResponse response = (VcrUrlResponse) data.getSerializable("resp");
                // The URL saved is the one sent in the request.
                if (result == 0 && request != null && selfUser != null
                        && request.getVcr_01() != null
                        && !StringUtils.isNullOrEmpty(request.getVcr_01())) {
                    selfUser.setVcrUrl(request.getVcr_01());
                }
                break;
            }
            case 109: {
                BroadcastRequest request = (BroadcastRequest) data.getSerializable("req");
                if (result == 0) {
                    AnchorProfile self = selfUser;
                    if (self != null && self != null) {
                        // Stored as 1 or 0, taken from the request's boolean.
                        self.setBroadcastState(request.getbBroadCast().booleanValue() ? 1 : 0);
                    }
                }
                break;
            }
            case 110:
                if (result == 0) {
                    PriceRequest request = (PriceRequest) data.getSerializable("req");
                    if (request != null && selfUser != null) {
                        // The price passes through Integer on its way back to text, so a request
                        // price of "0050" is stored as "50".
                        int price = Integer.valueOf(request.getPrice());
                        selfUser.setPrice("" + price);
                    }
                }
                break;
            case 111:
                if (result == 0) {
                    UserLevel.CardConfigResponse response = (UserLevel.CardConfigResponse) data.getSerializable("resp");
                    if (response != null && response.getData() != null) {
                        AnchorProfile self = selfUser;
                        if (self != null) {
                            self.setMaxCard(response.getData().getMaxCard());
                            selfUser.setMinCard(response.getData().getMinCard());
                            selfUser.setPrice(response.getData().getPrice());
                            selfUser.setPriceUnit(response.getData().getPriceUnit());
                            selfUser.setOneGameMin(response.getData().getOneGameMin());
                            selfUser.setFirstGameMin(response.getData().getFirstGameMin());
                            selfUser.setFirstPrice(response.getData().getFirstPrice());
                            selfUser.setFirstPriceUnit(response.getData().getFirstPriceUnit());
                            selfUser.setNewPriceUnit(response.getData().getNewPriceUnit());
                            selfUser.setPriceSwitch(response.getData().getPriceSwicth());
                            // The level is set only when its text is numeric, so a missing or
                            // non-numeric value keeps the previous level.
                            if (StringUtils.isNumeric(response.getData().getLvNum())) {
                                selfUser.setLevel(Integer.valueOf(response.getData().getLvNum()).intValue());
                            }
                        }
                        event.setData(response.getData());
                    }
                }
                break;
            case 112:
                if (result == 0) {
                    GameConfigResponse response = (GameConfigResponse) data.getSerializable("resp");
                    if (response.getData() != null) {
                        // Passed on as event data; nothing is cached.
                        event.setData(response.getData());
                    }
                }
                break;
            case 118:
                taskListLoading = false;
                if (result == 0) {
                    TaskModel.TaskListResponse response = (TaskModel.TaskListResponse) data.getSerializable("resp");
                    if (response != null && response.getData() != null) {
                        // Replaces the cached task list that getTasks returns and that case 119
                        // updates in place.
                        this.tasks = response.getData();
                        event.setData(response.getData());
                    }
                }
                break;
            case 119:
                if (result == 0) {
                    TaskCompleteRequest request = (TaskCompleteRequest) data.getSerializable("req");
                    TaskCompleteResponse response = (TaskCompleteResponse) data.getSerializable("resp");
                    if (request != null && request.getTaskId() != null) {
                        TaskModel.TaskItem[] items = this.tasks;
                        if (items != null) {
                            // Marks the first task whose id matches (ignoring case) as status 2
                            // and adds the reply's diamonds. For example, 100 held plus a reward
                            // of 20 gives 120. Other tasks are left untouched.
                            for (TaskModel.TaskItem item : items) {
                                if (item.getTaskId() != null && item.getTaskId().equalsIgnoreCase(request.getTaskId())) {
                                    item.setStatus(2);
                                    if (response != null) {
                                        AnchorProfile self = selfUser;
                                        if (self != null) {
                                            self.setDiamond(self.getDiamond() + response.getDiamond());
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
                break;
            case 120:
                if (result == 0) {
                    InviteMessages.InviteInfoResponse response = (InviteMessages.InviteInfoResponse) data.getSerializable("resp");
                    if (response != null && response.getData() != null) {
                        this.myInviteInfo = response.getData();
                        event.setData(response.getData());
                    }
                }
                // Cleared after the result check, so getInviteInfo can ask again even after a
                // failure.
                inviteInfoLoading = false;
                break;
            case 121:
                if (result == 0) {
                    InviteCodeResponse response = (InviteCodeResponse) data.getSerializable("resp");
                    InviteCodeRequest request = (InviteCodeRequest) data.getSerializable("req");
                    // A positive offset is a diamond bonus added to selfUser. The bound code from
                    // the request is copied into the cached invite info.
                    if (response != null && response.getOffset() > 0) {
                        AnchorProfile self = selfUser;
                        if (self != null) {
                            self.setDiamond(self.getDiamond() + response.getOffset());
                        }
                    }
                    if (request != null && !StringUtils.isNullOrEmpty(request.getInviteCode())) {
                        InviteMessages.InviteInfo info = this.myInviteInfo;
                        if (info != null) {
                            info.setInviteCode(request.getInviteCode());
                        }
                    }
                }
                break;
            case 122:
                if (result == 0) {
                    WithdrawRequest request = (WithdrawRequest) data.getSerializable("req");
                    if (request != null && selfUser != null) {
                        // A PayPal withdrawal remembers the account used. The withdrawn diamonds
                        // are then subtracted, so 500 minus 200 leaves 300.
                        if (withdrawAccount != null && request.getInfo() != null
                                && request.getInfo().isPaypal()
                                && !StringUtils.isEmpty(request.getInfo().getPaypalAccount())) {
                            withdrawAccount.setPaypalAccount(request.getInfo().getPaypalAccount());
                        }
                        AnchorProfile self = selfUser;
                        self.setDiamond(self.getDiamond() - request.getDiamond());
                    }
                }
                break;
            case 130:
                if (result == 0) {
                    HostListResponse response = (HostListResponse) data.getSerializable("resp");
                    if (response != null && response.getData() != null) {
                        // The returned profiles become the current host and are cached in
                        // UserProfileManager.
                        HostListManager.getInstance().setCurrentHost(response.getData());
                        UserProfileManager.getSingleton().cacheProfiles(response.getData());
                        event.setData(response.getData());
                    }
                }
                break;
            case 131:
                if (result == 0) {
                    CallNoticeResponse response = (CallNoticeResponse) data.getSerializable("resp");
                    if (response != null && response.getData() != null) {
                        // The notice drives the call state instead. No GameMessageEvent is posted
                        // for 131, even on failure.
                        dispatchNotice(response.getData());
                    }
                }
                sendEvent = false;
                break;
            case 132:
                Logger.logSimple("MSG_VG_WSRECONNECT_CALLSTATUS!  get host status.");
                // requestHostStatus does nothing while a call is active.
                requestHostStatus();
                break;
            case 181: {
                CallStartResponse response = (CallStartResponse) data.getSerializable("resp");
                if (response != null) {
                    event.setErrorCode(response.getErrcode());
                }
                // Same cardOffset and timer handling as case 88. In addition, the remote stream
                // from the reply is stored on the current call.
                if (result == 0 && response != null && response.getData() != null) {
                    if (getCurrentCall() != null) {
                        getCurrentCall().setRemoteStream(response.getRemoteStream());
                    }
                    if (response.getData().containsKey("cardOffset")) {
                        AnchorProfile self = selfUser;
                        if (self != null) {
                            self.setCardCount(self.getCardCount()
                                    - Integer.valueOf((String) response.getData().get("cardOffset")).intValue());
                        }
                    }
                    addCallTime(response.getData());
                }
                break;
            }
            case 182: {
                String tid = null;
                CallJoinRequest request = (CallJoinRequest) data.getSerializable("req");
                if (request != null) {
                    tid = request.getTid();
                }
                // Connects only when the joined target id is known and the current call still has
                // a remote stream. handleGameDetail, case 86 and noticeAccept clear that stream
                // once connected, so a late join reply after that changes nothing.
                if (result == 0 && !StringUtils.isEmpty(tid) && getCurrentCall() != null
                        && !StringUtils.isEmpty(getCurrentCall().getRemoteStream())) {
                    startCallWithUser(tid);
                }
                break;
            }
            case 183:
                if (result == 0) {
                    PriceSwitchRequest request = (PriceSwitchRequest) data.getSerializable("req");
                    PriceSwitchResponse response = (PriceSwitchResponse) data.getSerializable("resp");
                    AnchorProfile self = selfUser;
                    if (self != null) {
                        // The switch value comes from the request: "1" for on and "0" for off, as
                        // sent by requestPriceSwitch.
                        self.setPriceSwitch(request.getType());
                    }
                }
                break;
            case 184:
                if (result == 0) {
                    GameDetailResponse response = (GameDetailResponse) data.getSerializable("resp");
                    if (response != null && response.getData() != null) {
                        // The bus event is posted only when handleGameDetail accepted the detail
                        // for the current call.
                        sendEvent = handleGameDetail(response.getData());
                        break;
                    }
                }
                sendEvent = false;
                break;
            case 185:
                settleLoading = false;
                break;
            case 186: {
                currentCallLoading = false;
                CurrentCallResponse response = null;
                if (data.getSerializable("resp") != null) {
                    response = (CurrentCallResponse) data.getSerializable("resp");
                }
                // With replyTimerRunning set by requestCurrentCall, only a direct call is resumed.
                // beginCall runs, then the call timers start when a remote stream exists;
                // otherwise a ring starts with no-answer hang-up and detail polling. For example,
                // callTime 0, expriseTime 0 and a stream give startCallTimers(30).
                if (result == 0 && response != null && response.getData() != null) {
                    currentCall = response.getData();
                    event.setData(currentCall);
                    AnchorProfile userInfo = currentCall.getUserInfo();
                    setHostUser(userInfo);
                    if (isReplyTimerRunning()) {
                        if (currentCall.isDirectCall()) {
                            GameReportManager.getSingleton().setGameId(currentCall.getGameId());
                            beginCall(currentCall.getUserId());
                            int expriseTime = currentCall.getExpriseTime();
                            if (expriseTime == 0) {
                                expriseTime = expireTime;
                            }
                            if (!StringUtils.isEmpty(currentCall.getRemoteStream())) {
                                startCallTimers(currentCall.getCallTime() > 0 ? currentCall.getCallTime() : expriseTime);
                            } else {
                                startRingTimer(true, expriseTime);
                            }
                        }
                        break;
                    }
                    // Without the reply timer, the call is set up as a new outgoing call.
                    // startCallWithInfo itself ignores it while a call is active.
                    startCallWithInfo(userInfo, currentCall);
                    break;
                }
                if (response != null && response.getErrdata() != null) {
                    event.setErrorData(response.getErrdata());
                }
                if (response != null) {
                    event.setErrorCode(response.getErrcode());
                }
                break;
            }
            case 187:
                // Treated as a failed call: the local state is reset and the failure toast is
                // shown.
                callEnded = true;
                stopTimers();
                incoming = false;
                callActive = false;
                showCallFailedToast();
                break;
            case 188:
                callStatusLoading = false;
                break;
            default:
                break;
        }
        // Posted last, after the cached state is updated, so subscribers read the new values
        // through the getters.
        if (sendEvent) {
            event.setResult(result);
            event.setType(message.what);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Lazy load: the first call returns null and sends one request, and case 120 stores the result
     * for later calls.
     */
    public InviteMessages.InviteInfo getInviteInfo() {
        if (myInviteInfo == null && !inviteInfoLoading) {
            InviteMessages.InviteInfoRequest request = new InviteMessages.InviteInfoRequest();
            NetworkClient.getInstance().request(request, this);
            inviteInfoLoading = true;
        }
        return myInviteInfo;
    }

    public AnchorProfile getPeerUser() {
        return peerUser;
    }

    public int[] getStageAndStep() {
        return new int[]{getStage(), getStep()};
    }

    /**
     * Drops the account, task and invite caches so they are fetched again, and clears callActive.
     * Profiles, timers and call data are kept.
     */
    public void release() {
        withdrawAccount = null;
        tasks = null;
        myInviteInfo = null;
        callActive = false;
    }

    /**
     * Stage of the next round. After a step-6 entry below stage 10 the stage moves on by one, so
     * last (3,6) gives 4 and last (3,2) gives 3. Stage 10 is never passed, and an empty queue
     * gives 1.
     */
    public int getStage() {
        List<CallQueueEntry> list = callQueue;
        if (list != null && list.size() != 0) {
            List<CallQueueEntry> queue = callQueue;
            CallQueueEntry entry = queue.get(queue.size() - 1);
            if (entry.getStage() < 10) {
                if (entry.getStep() == 6) {
                    return entry.getStage() + 1;
                }
                return entry.getStage();
            }
            return entry.getStage();
        }
        return 1;
    }

    /**
     * Step of the next round, paired with getStage. Last (3,6) gives 1, (3,2) gives 3, (10,6)
     * stays at 6, and an empty queue gives 1.
     */
    public int getStep() {
        List<CallQueueEntry> list = callQueue;
        if (list != null && list.size() != 0) {
            List<CallQueueEntry> queue = callQueue;
            CallQueueEntry entry = queue.get(queue.size() - 1);
            if (entry.getStep() == 6) {
                if (entry.getStage() < 10) {
                    return 1;
                }
                return 6;
            }
            return entry.getStep() + 1;
        }
        return 1;
    }

    /**
     * Posts the held event once, then forgets it; with none held, nothing is posted.
     */
    public void postPendingEvent() {
        if (pendingEvent != null) {
            Log.e("VideoGame", "getNoticeCallEvent");
            EventBus.getDefault().post(pendingEvent);
        }
        pendingEvent = null;
    }

    /**
     * The cached profile with the host's id wins, since the stub built from a notice holds only
     * name, avatar and id.
     */
    public AnchorProfile getResolvedHostUser() {
        if (hostUser != null) {
            AnchorProfile cached = UserProfileManager.getSingleton().getProfile(hostUser.getUserId());
            if (cached != null) {
                return cached;
            }
        }
        return hostUser;
    }

    public void requestRankList() {
        RankListRequest request = new RankListRequest();
        NetworkClient.getInstance().request(request, this);
    }

    public RankItem[] getRankItems() {
        return rankItems;
    }

    public void requestCardsInfo() {
        UserLevel.CardConfigRequest request = new UserLevel.CardConfigRequest();
        NetworkClient.getInstance().request(request, this);
    }

    /**
     * The guard is cleared in case 116, whatever the result.
     */
    public void requestWithdrawAccount() {
        if (withdrawAccountLoading) {
            return;
        }
        withdrawAccountLoading = true;
        WithdrawAccountRequest request = new WithdrawAccountRequest();
        request.setCode(AppConfig.getCountryCode());
        NetworkClient.getInstance().request(request, this);
    }

    /**
     * Called only from noAnswerTimer, which has already checked currentCall. A virtual call ends
     * locally without telling the server. Otherwise a status request of type 1 is sent, and when
     * this side is not the caller, CallManager is asked to start a call to the resolved host.
     */
    private void hangUpUnanswered(String tid, String gid) {
        callActive = false;
        callEnded = true;
        stopTimers();
        LoadingManager.getInstance().dismiss();
        if (currentCall.isVirtalCall()) {
            return;
        }
        CallStatusRequest request = new CallStatusRequest();
        request.setFid("" + MeowApp.getInstance().getLoginUserId());
        request.setGid(gid);
        request.setTid(tid);
        request.setTypeId(1);
        NetworkClient.getInstance().request(request, this);
        if (!isSelfCaller() && getResolvedHostUser() != null) {
            CallManager.getSingleton().startCall(getResolvedHostUser());
        }
    }

    /**
     * The email comes from the argument or, when that is blank, from the cached withdrawal
     * account. With neither, nothing is sent. The amount goes as text, and case 122 deducts it on
     * success.
     */
    public void requestWithdrawByEmail(int amount, String email) {
        WithdrawInfo info = new WithdrawInfo(2);
        if (!StringUtils.isBlank(email)) {
            info.setEmailAccount(email);
        } else {
            WithdrawAccount account = withdrawAccount;
            if (account == null || StringUtils.isBlank(account.getEmailAccount())) {
                return;
            }
            info.setEmailAccount(withdrawAccount.getEmailAccount());
        }
        info.setDiamond("" + amount);
        WithdrawRequest request = new WithdrawRequest(info);
        NetworkClient.getInstance().request(request, this);
    }

    /**
     * Null is ignored and a first host is always taken. After that the host is replaced only when
     * both ids are known and differ, so a newer profile with the same id is discarded and the
     * existing object stays.
     */
    public void setHostUser(AnchorProfile user) {
        if (user == null) {
            return;
        }
        AnchorProfile current = hostUser;
        if (current == null) {
            hostUser = user;
            return;
        }
        if (current.getUserId() != null && user.getUserId() != null && !user.getUserId().equals(hostUser.getUserId())) {
            hostUser = user;
        }
    }

    /**
     * Ignores blank ids.
     */
    public void requestUserDetail(String userId) {
        if (StringUtils.isBlank(userId)) {
            return;
        }
        UserDetailRequest request = new UserDetailRequest();
        request.setUserId(userId);
        NetworkClient.getInstance().request(request, this);
    }

    public void requestTargetUser(String tid) {
        TargetUserRequest request = new TargetUserRequest();
        request.setTid(tid);
        NetworkClient.getInstance().request(request, this);
    }

    public void requestVcrUrl(String url) {
        VcrUrlRequest request = new VcrUrlRequest();
        request.setVcr_01(url);
        NetworkClient.getInstance().request(request, this);
    }

    /**
     * Keeps the event for later delivery while no main tab exists.
     */
    public boolean setPendingEvent(VideoGameEvent event) {
        boolean pending;
        // An event is held only while the main tab is closed. Otherwise, or for null, any held
        // event is dropped, and false tells the caller to post it now.
        if (event != null && MainTabActivity.isClosed()) {
            this.pendingEvent = event;
            pending = true;
        } else {
            this.pendingEvent = null;
            pending = false;
        }
        return pending;
    }

    @Deprecated
    public void startCall(String tid) {
        // Same as startCallFrom with a from-type of 0.
        startCallFrom(tid, 0);
    }

    /**
     * Handles an accept notice that names this user as caller, once per call: the guard lets it
     * through unless a call is already active and accepted. Timers are cleared before the duration
     * starts. The host is a stub built from the notice, and its full profile is requested. The
     * type 3 event is held while the main tab is closed.
     */
    private void onCallAcceptedAsCaller(GameRoomInfo notice) {
        if (!isCallActive() || !callAccepted) {
            callEnded = true;
            stopAllTimers();
            callActive = true;
            callAccepted = true;
            int defaultTimeout = VideoGameManager.defaultCallTimeout;
            startCallDuration(notice.getTimer() > 0 ? notice.getTimer() : defaultTimeout);
            if (getCurrentCall() != null) {
                getCurrentCall().setRemoteStream(null);
            }
            LoadingManager.getInstance().dismiss();
            AnchorProfile user = new AnchorProfile();
            user.setNickName(notice.getCalleeNickName());
            user.setAvatar(notice.getCalleeAvatar());
            user.setUserId(notice.getCalleeId());
            user.setPrice(notice.getPrice());
            requestUserDetail(notice.getCalleeId());
            GameModels.GameCallInfo callInfo = new GameModels.GameCallInfo();
            callInfo.setGameId(notice.getGameId());
            callInfo.setChannelKey(notice.getChannelKey());
            callInfo.setNotice(notice.getNotice());
            callInfo.setTruthCall(notice.isTruthCall());
            callInfo.setTid(notice.getCalleeId());
            CallNoticeInfo info = new CallNoticeInfo();
            info.setNotice(notice.getNotice());
            info.setReceptNotice(notice.getReceptNotice());
            callerId = notice.getCalleeId();
            setHostUser(user);
            currentCall = callInfo;
            callNotice = info;
            GameReportManager.getSingleton().setGameId(currentCall.getGameId());
            VideoGameEvent event = new VideoGameEvent();
            event.setNotice(info);
            event.setData(user);
            event.setType(3);
            if (!setPendingEvent(event)) {
                EventBus.getDefault().post(event);
            }
        }
    }

    /**
     * Handles a call notice that names this user as caller. With a remote stream, the chat tab
     * opens and the join is sent one second later, reading currentCall when the delay ends.
     * Without one, the loading view shows, the ring starts with no-answer hang-up and detail
     * polling, and a type 18 event is posted or held.
     */
    private void onOutgoingCall(GameRoomInfo notice) {
        if (!isCallActive() || !callAccepted) {
            AnchorProfile user = new AnchorProfile();
            user.setNickName(notice.getCalleeNickName());
            user.setAvatar(notice.getCalleeAvatar());
            user.setPrice(notice.getPrice());
            user.setUserId(notice.getCalleeId());
            beginCall(notice.getCalleeId());
            setHostUser(user);
            requestUserDetail(notice.getCalleeId());
            GameModels.GameCallInfo callInfo = new GameModels.GameCallInfo();
            callInfo.setGameId(notice.getGameId());
            callInfo.setChannelKey(notice.getChannelKey());
            callInfo.setNotice(notice.getNotice());
            callInfo.setTruthCall(notice.isTruthCall());
            callInfo.setRemoteStream(notice.getRemoteStream());
            callInfo.setCallTime(notice.getCallTime());
            callInfo.setTid(notice.getCalleeId());
            CallNoticeInfo info = new CallNoticeInfo();
            info.setNotice(notice.getNotice());
            info.setReceptNotice(notice.getReceptNotice());
            currentCall = callInfo;
            callNotice = info;
            GameReportManager.getSingleton().setGameId(currentCall.getGameId());
            VideoGameEvent event = new VideoGameEvent();
            event.setNotice(info);
            event.setData(user);
            event.setType(18);
            if (!StringUtils.isEmpty(currentCall.getRemoteStream())) {
                Navigator.openTab("chat", 2);
                ThreadUtils.runDelayed(1000L, new ActionCallback() {
                    @Override
                    public void onAction(Object... args) {
                        VideoGameManager manager = VideoGameManager.this;
                        manager.joinCall(manager.currentCall.getTid(), VideoGameManager.this.currentCall.getGameId(), VideoGameManager.this.currentCall.getRemoteStream());
                    }
                });
            } else {
                LoadingManager.getInstance().show();
                startDefaultRingTimer(true);
                if (!setPendingEvent(event)) {
                    EventBus.getDefault().post(event);
                }
            }
        }
    }

    /**
     * Notice type 1 is handled as an accept and type 2 as a call; other types and null are
     * ignored.
     */
    private void dispatchNotice(GameRoomInfo notice) {
        if (notice != null) {
            int type = notice.getNoticeType();
            if (type != 1) {
                if (type == 2) {
                    handleCallNotice(notice);
                }
            } else {
                handleAcceptNotice(notice);
            }
        }
    }

    /**
     * Handles an accept notice for this user as callee. It follows the caller-side steps, except
     * that the host comes from the caller fields, no profile is requested and the event has type
     * 19.
     */
    private void onCallAcceptedAsCallee(GameRoomInfo notice) {
        if (!isCallActive() || !callAccepted) {
            callEnded = true;
            stopAllTimers();
            callActive = true;
            callAccepted = true;
            int defaultTimeout = VideoGameManager.defaultCallTimeout;
            startCallDuration(notice.getTimer() > 0 ? notice.getTimer() : defaultTimeout);
            LoadingManager.getInstance().dismiss();
            AnchorProfile user = new AnchorProfile();
            user.setNickName(notice.getCallerNickName());
            user.setAvatar(notice.getCallerAvatar());
            user.setUserId(notice.getCallerId());
            GameModels.GameCallInfo callInfo = new GameModels.GameCallInfo();
            callInfo.setGameId(notice.getGameId());
            callInfo.setChannelKey(notice.getChannelKey());
            callInfo.setNotice(notice.getNotice());
            callInfo.setTruthCall(notice.isTruthCall());
            CallNoticeInfo info = new CallNoticeInfo();
            info.setNotice(notice.getNotice());
            info.setReceptNotice(notice.getReceptNotice());
            callerId = notice.getCalleeId();
            setHostUser(user);
            currentCall = callInfo;
            callNotice = info;
            GameReportManager.getSingleton().setGameId(currentCall.getGameId());
            VideoGameEvent event = new VideoGameEvent();
            event.setNotice(info);
            event.setData(user);
            event.setType(19);
            if (!setPendingEvent(event)) {
                EventBus.getDefault().post(event);
            }
        }
    }

    /**
     * Replaces both the recharge flag and the card count. Null flags or a missing selfUser change
     * nothing.
     */
    public void applyBalance(RechargeFlags flags) {
        if (flags != null) {
            AnchorProfile self = selfUser;
            if (self != null) {
                self.setRechargeFlag(flags.getRechargeFlag());
                selfUser.setCardCount(flags.getCardCount());
            }
        }
    }

    public void requestWithdrawByPaypal(int amount, String paypalAccount) {
        WithdrawInfo info = new WithdrawInfo(2);
        if (!StringUtils.isBlank(paypalAccount)) {
            info.setPaypalAccount(paypalAccount);
        } else {
            WithdrawAccount account = withdrawAccount;
            if (account == null || StringUtils.isBlank(account.getPaypalAccount())) {
                return;
            }
            info.setPaypalAccount(withdrawAccount.getPaypalAccount());
        }
        info.setDiamond("" + amount);
        WithdrawRequest request = new WithdrawRequest(info);
        NetworkClient.getInstance().request(request, this);
    }

    public WithdrawAccount getWithdrawAccount() {
        return withdrawAccount;
    }

    /**
     * Sets a new length and starts the timer. It is used both to begin a call and, with the
     * remaining seconds added, to extend one.
     */
    private void startCallDuration(int seconds) {
        TimerBase timer = callDurationTimer;
        if (timer != null) {
            timer.setSeconds(seconds);
            callDurationTimer.start();
        }
    }

    /**
     * The CallStartResponse is read in case 181.
     */
    public void requestCallStart(String gameId, String tid, String num, String remoteStream) {
        CallStartRequest request = new CallStartRequest();
        request.setFid("" + MeowApp.getInstance().getLoginUserId());
        request.setNum(num);
        request.setTid(tid);
        request.setGid(gameId);
        request.setRemoteStream(remoteStream);
        NetworkClient.getInstance().request(request, this);
    }

    /**
     * Returns false and does nothing while a call is active. Otherwise it rings (silently if the
     * notice says so), makes the caller the host, starts a 20-second ring without a no-answer
     * timer and posts a type 1 event at once, even while the main tab is closed.
     */
    public boolean noticeCall(GameRoomInfo notice) {
        if (!isCallActive()) {
            boolean silent = notice == null ? false : notice.isSilent();
            LoadingManager.getInstance().showRing(silent);
            AnchorProfile user = new AnchorProfile();
            user.setNickName(notice.getCallerNickName());
            user.setAvatar(notice.getCallerAvatar());
            user.setUserId(notice.getCallerId());
            callActive = true;
            callerId = notice.getCalleeId();
            setHostUser(user);
            GameModels.GameCallInfo callInfo = new GameModels.GameCallInfo();
            callInfo.setGameId(notice.getGameId());
            callInfo.setChannelKey(notice.getChannelKey());
            callInfo.setNotice(notice.getNotice());
            callInfo.setTruthCall(notice.isTruthCall());
            CallNoticeInfo info = new CallNoticeInfo();
            info.setNotice(notice.getNotice());
            info.setReceptNotice(notice.getReceptNotice());
            currentCall = callInfo;
            callNotice = info;
            incoming = true;
            startRingTimer(false, 20);
            GameReportManager.getSingleton().setGameId(currentCall.getGameId());
            VideoGameEvent event = new VideoGameEvent();
            event.setNotice(info);
            event.setData(user);
            event.setType(1);
            EventBus.getDefault().post(event);
            return true;
        }
        return false;
    }

    public void clearSelfUser() {
        selfUser = null;
    }

    /**
     * Resets the flags for a new call: active, not accepted, not incoming and not ended, so the
     * no-answer timer may hang up again.
     */
    public void beginCall(String callerId) {
        callActive = true;
        callAccepted = false;
        incoming = false;
        this.callerId = callerId;
        callEnded = false;
    }

    public boolean isCallAccepted() {
        if (callAccepted) {
            return true;
        }
        return false;
    }

    public CardItem getCurrentCard() {
        return currentCard;
    }

    /**
     * With no selfUser the whole profile is copied. Otherwise only identity fields are
     * overwritten, and photo and country only when present. In both cases a type 81 event carrying
     * selfUser is posted and the room status is refreshed.
     */
    public void mergeSelfUser(AnchorProfile user) {
        if (user == null) {
            return;
        }
        AnchorProfile self = selfUser;
        if (self == null) {
            copySelfUser(user, false);
        } else {
            self.setNickName(user.getNickName());
            selfUser.setBirthday(user.getBirthday());
            selfUser.setUserId(user.getUserId());
            selfUser.setAvatar(user.getAvatar());
            selfUser.setOnlineStatus(user.getOnlineStatus());
            selfUser.setGender(user.getGender());
            if (user.getPhotoUrl() != null) {
                selfUser.setPhotoUrl(user.getPhotoUrl());
            }
            if (user.getCountryCode() != null) {
                selfUser.setCountryCode(user.getCountryCode());
            }
            if (user.getCountryName() != null) {
                selfUser.setCountryName(user.getCountryName());
            }
        }
        if (user.getSignature() != null) {
            selfUser.setSignature(user.getSignature());
        }
        GameMessageEvent event = new GameMessageEvent();
        event.setType(81);
        event.setResult(0);
        event.setData(selfUser);
        EventBus.getDefault().post(event);
        requestRoomStatus();
    }

    public void submitAnchorAuth(AnchorAuthInfo info) {
        if (info == null) {
            return;
        }
        AnchorAuthSubmitRequest request = new AnchorAuthSubmitRequest();
        request.setCode(AppConfig.getCountryCode());
        request.setData(info);
        NetworkClient.getInstance().request(request, this);
    }

    /**
     * The login user is sent as the target. The own live state is reset to 0 before the timers
     * stop.
     */
    public void rejectCall(String fid, String gid) {
        callActive = false;
        AnchorProfile self = selfUser;
        if (self != null) {
            self.setLiveState(0);
        }
        stopTimers();
        CallRejectRequest request = new CallRejectRequest();
        request.setFid(fid);
        request.setGid(gid);
        request.setTid("" + MeowApp.getInstance().getLoginUserId());
        NetworkClient.getInstance().request(request, this);
    }

    /**
     * Order matters. beginCall resets the flags, the request goes out, then stopTimers clears any
     * earlier timers and the default ring starts with a 60-second no-answer hang-up and
     * game-detail polling. The reply lands in case 85.
     */
    public void startCallFrom(String tid, int fromType) {
        beginCall(tid);
        VideoGameData game = currentGame;
        if (game != null) {
            game.setbSmallGamePlaying(false);
        }
        LoadingManager.getInstance().show();
        GameModels.CallRequest request = new GameModels.CallRequest();
        request.setTid(tid);
        request.setFid("" + MeowApp.getInstance().getLoginUserId());
        request.setFromType(fromType);
        NetworkClient.getInstance().request(request, this);
        ContactManager.getSingleton().markCalled(tid);
        stopTimers();
        startDefaultRingTimer(true);
    }

    /**
     * Type "0" also stops the call timers and hands the current diamond count to the listener as
     * value type 0. Every type clears the small-game flag, hides the loading view and sends the
     * end request with the login user as target.
     */
    public void endGame(String fid, String gid, String typeId) {
        if (typeId.equals("0")) {
            stopAllTimers();
            GameListener listener = gameListener;
            if (listener != null) {
                AnchorProfile self = selfUser;
                if (self != null) {
                    listener.onValueChanged(0, self.getDiamond());
                }
            }
        }
        VideoGameData game = currentGame;
        if (game != null) {
            game.setbSmallGamePlaying(false);
        }
        LoadingManager.getInstance().dismiss();
        GameEndRequest request = new GameEndRequest();
        request.setFid(fid);
        request.setGid(gid);
        request.setTid("" + MeowApp.getInstance().getLoginUserId());
        request.setTypeId(typeId);
        NetworkClient.getInstance().request(request, this);
    }

    /**
     * Ends the call locally first, then tells the server the given status.
     */
    public void updateCallStatus(String tid, String gid, int status) {
        endCallLocally();
        CallStatusRequest request = new CallStatusRequest();
        request.setFid("" + MeowApp.getInstance().getLoginUserId());
        request.setGid(gid);
        request.setTid(tid);
        request.setCallStatus(status);
        NetworkClient.getInstance().request(request, this);
    }

    /**
     * The callee check comes first, so a notice naming this user in both roles is handled as
     * callee.
     */
    private void handleAcceptNotice(GameRoomInfo notice) {
        String callerUserId = notice.getCallerId();
        String calleeUserId = notice.getCalleeId();
        AnchorProfile self = getSelfUser();
        if (calleeUserId != null && self != null && self.getUserId() != null && calleeUserId.equals(self.getUserId())) {
            onCallAcceptedAsCallee(notice);
        } else if (callerUserId != null && self != null && self.getUserId() != null && callerUserId.equals(self.getUserId())) {
            onCallAcceptedAsCaller(notice);
        }
    }

    /**
     * Cancelling is blocked only while the ring runs and more seconds remain than expiry minus
     * wait time. For example, expiry 30 and wait 10 give a limit of 20: 25 seconds left blocks, 20
     * allows. A negative limit never blocks.
     */
    public boolean canCancelCall() {
        TimerBase timer = callRingTimer;
        if (timer != null && timer.isRunning() && getCurrentCall() != null) {
            int remaining = callRingTimer.getSeconds();
            int limit = getCurrentCall().getExpriseTime() - getCurrentCall().getWaitTime();
            if (remaining > limit && limit >= 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * The reply is handled in case 182, which connects only if the call still has a remote stream.
     */
    public void joinCall(String tid, String gid, String remoteStream) {
        CallJoinRequest request = new CallJoinRequest();
        request.setFid("" + MeowApp.getInstance().getLoginUserId());
        request.setGid(gid);
        request.setTid(tid);
        request.setTypeId(1);
        request.setRemoteStream(remoteStream);
        NetworkClient.getInstance().request(request, this);
    }

    public CallNoticeInfo getCallNotice() {
        return callNotice;
    }

    public void requestUseCard(String gid, String tid, String num) {
        CardUseRequest request = new CardUseRequest();
        request.setFid("" + MeowApp.getInstance().getLoginUserId());
        request.setNum(num);
        request.setTid(tid);
        request.setGid(gid);
        NetworkClient.getInstance().request(request, this);
    }

    /**
     * The invite timer is stopped so it cannot join while the no-answer timer is armed. Seconds of
     * 0 or less fall back to the timer's base length through reset.
     */
    private void startNoAnswerTimer(int seconds) {
        if (noAnswerTimer != null) {
            stopInviteTimer();
            if (seconds > 0) {
                noAnswerTimer.setSeconds(seconds);
            } else {
                noAnswerTimer.reset();
            }
            noAnswerTimer.start();
        }
    }

    public void requestLiveState(int typeId) {
        // only one request per logged-in user
        if (liveStateRequestedBy != null && MeowApp.getInstance().getLoginUserId() != null && liveStateRequestedBy.equals(MeowApp.getInstance().getLoginUserId())) {
            return;
        }
        // Recorded before sending, so a second call for the same user returns early until case 94
        // clears the marker.
        liveStateRequestedBy = MeowApp.getInstance().getLoginUserId();
        LiveStateRequest request = new LiveStateRequest();
        request.setType_id(typeId);
        NetworkClient.getInstance().request(request, this);
    }

    private void startDefaultRingTimer(boolean withNoAnswerTimer) {
        startRingTimer(withNoAnswerTimer, callRingSeconds);
    }

    /**
     * Ring and invite share one length, so the join fires as the ring ends. Every other call timer
     * is stopped first.
     */
    private void startCallTimers(int seconds) {
        if (inviteTimer != null) {
            stopAllTimers();
            callRingTimer.setSeconds(seconds);
            callRingTimer.start();
            inviteTimer.setSeconds(seconds);
            inviteTimer.start();
        }
    }

    /**
     * Accepts the detail only when it is marked accepted, belongs to the current call by game id
     * and a call is active. Then polling and ring stop, the call counts as connected and the
     * duration starts (timer 0 gives 120 s). The return value tells case 184 whether to post its
     * event.
     */
    private boolean handleGameDetail(GameDetail detail) {
        if (detail != null && detail.isAccepted() && getCurrentCall() != null && getCurrentCall().getGameId() != null && detail.getGameId() != null
                && detail.getGameId().equals(getCurrentCall().getGameId()) && isCallActive()) {
            stopAllTimers();
            callAccepted = true;
            callEnded = true;
            if (getCurrentCall() != null) {
                getCurrentCall().setRemoteStream(null);
            }
            LoadingManager.getInstance().dismiss();
            int timer = detail.getTimer();
            startCallDuration(timer == 0 ? defaultCallTimeout : timer);
            return true;
        }
        return false;
    }

    /**
     * Like updateCallStatus, but the request goes out without a call status.
     */
    @Deprecated
    public void hangUp(String tid, String gid) {
        endCallLocally();
        CallStatusRequest request = new CallStatusRequest();
        request.setFid("" + MeowApp.getInstance().getLoginUserId());
        request.setGid(gid);
        request.setTid(tid);
        NetworkClient.getInstance().request(request, this);
    }

    /**
     * The callee check comes first, so a notice naming this user in both roles is handled as an
     * incoming call.
     */
    private void handleCallNotice(GameRoomInfo notice) {
        String callerUserId = notice.getCallerId();
        String calleeUserId = notice.getCalleeId();
        AnchorProfile self = getSelfUser();
        if (calleeUserId != null && self != null && self.getUserId() != null && calleeUserId.equals(self.getUserId())) {
            noticeCallWithStatus(notice);
        } else if (callerUserId != null && self != null && self.getUserId() != null && callerUserId.equals(self.getUserId())) {
            onOutgoingCall(notice);
        }
    }

    public void setPendingMessage(String message) {
        pendingMessage = message;
    }

    public void requestMatchGender(int gender) {
        GenderRequest request = new GenderRequest();
        request.setUid("" + MeowApp.getInstance().getLoginUserId());
        request.setGender(gender);
        NetworkClient.getInstance().request(request, this);
    }

    /**
     * Acts only when the message's game id matches the current call, ignoring case; the params map
     * becomes a GameCallInfo through a Gson round trip. A negative offset takes an anchor's live
     * state back to 0. The offset is formatted into the notice text, a type 2 event is posted,
     * then the game, any held event and the call's user id are cleared.
     */
    public void noticeHangUp(ChatMessage message, CallNoticeInfo notice) {
        GameModels.GameCallInfo callInfo = new Gson().fromJson(new Gson().toJson(message.extra_params_video_game), GameModels.GameCallInfo.class);
        if (callInfo != null && currentCall != null && callInfo.getGameId() != null && currentCall.getGameId() != null
                && callInfo.getGameId().equalsIgnoreCase(currentCall.getGameId())) {
            Logger
                    .log("LogicVideoGameMgr---vgNoticeHangUp\u6536\u5230\u6302\u65ad--from-" + message.getSender().userId);
            LoadingManager.getInstance().dismiss();
            AnchorProfile user = new AnchorProfile();
            user.setNickName(message.getSender().nickname);
            user.setAvatar(message.getSender().avatarId);
            user.setUserId(message.getSender().userId);
            callEnded = true;
            stopTimers();
            incoming = false;
            callActive = false;
            if (notice.offset < 0) {
                AnchorProfile self = selfUser;
                if (self != null && self.isAnchor()) {
                    selfUser.setLiveState(0);
                }
            }
            this.hangUpNotice = notice;
            String text = ResourceUtils.getFormattedString(2131821185, new Object[]{"" + this.hangUpNotice.offset});
            this.hangUpNotice.setMessageText(text);
            Logger.log("LogicVideoGameMgr---vgNoticeHangUp---\u53d1\u9001\u6302\u65ad\u6d88\u606f\u7ed9UI");
            VideoGameEvent event = new VideoGameEvent();
            event.setNotice(notice);
            event.setData(user);
            event.setType(2);
            EventBus.getDefault().post(event);
            currentGame = null;
            setPendingEvent(null);
            clearCallUserId();
        }
    }

    /**
     * The game type goes to the server as text.
     */
    public void requestGameType(String gid, String tid, int gameType) {
        GameTypeRequest request = new GameTypeRequest();
        request.setFid("" + MeowApp.getInstance().getLoginUserId());
        request.setGameType("" + gameType);
        request.setTid(tid);
        request.setGid(gid);
        NetworkClient.getInstance().request(request, this);
    }

    public void requestPriceSwitch(boolean on) {
        PriceSwitchRequest request = new PriceSwitchRequest();
        request.setType(on ? "1" : "0");
        NetworkClient.getInstance().request(request, this);
    }

    /**
     * Looks up a host by id; the reply (130) shows it as the current host.
     */
    public void searchAnchor(String uid) {
        if (StringUtils.isEmpty(uid)) {
            return;
        }
        SearchAnchorRequest request = new SearchAnchorRequest();
        request.setUid(uid);
        NetworkClient.getInstance().request(request, this);
    }

    /**
     * The default avatar picked in the avatar dialog (0 mercenary, 1 warrior, 2 mage).
     */
    public void setAvatarIndex(int index) {
        avatarIndex = index;
    }

    /**
     * Marks whether a call is in progress here, without touching the timers.
     */
    public void setCalling(boolean calling) {
        callActive = calling;
    }

    /**
     * Creates selfUser on first use and copies the source field by field, so the stored object is
     * never the argument itself. The copied anchor flag is then overridden by the auth state,
     * where 1 means anchor.
     */
    private void copySelfUser(AnchorProfile user, boolean force) {
        if (user != null) {
            if (selfUser == null) {
                selfUser = new AnchorProfile();
            }
            selfUser.setNickName(user.getNickName());
            selfUser.setAvatar(user.getAvatar());
            selfUser.setCountryName(user.getCountryName());
            selfUser.setCountryCode(user.getCountryCode());
            selfUser.setPhotoList(user.getPhotoList());
            selfUser.setPhotoUrl(user.getPhotoUrl());
            selfUser.setSignature(user.getSignature());
            selfUser.setAge(user.getAge());
            selfUser.setAgencyStatus(user.getAgencyStatus());
            selfUser.setUserId(user.getUserId());
            selfUser.setBirthday(user.getBirthday());
            selfUser.setMatchGender(user.getMatchGender());
            selfUser.setLiveState(user.getLiveState());
            selfUser.setAuthState(user.getAuthState());
            selfUser.setIdentityVerified(user.isIdentityVerified());
            selfUser.setCardCount(user.getCardCount());
            selfUser.setDiamond(user.getDiamond());
            selfUser.setAnchor(user.isAnchor());
            selfUser.setRechargeFlag(user.getRechargeFlag());
            selfUser.setGender(user.getGender());
            selfUser.setVcrUrl(user.getVcrUrl());
            selfUser.setOnlineStatus(user.getOnlineStatus());
            selfUser.setPriceUnit(user.getPriceUnit());
            selfUser.setPrice(user.getPrice());
            selfUser.setChatVideoPrice(user.getChatVideoPrice());
            selfUser.setChatVideoRatio(user.getChatVideoRatio());
            selfUser.setVideoDiamond(user.getVideoDiamond());
            selfUser.setOnlineStatus(user.getOnlineStatus());
            selfUser.setIntro(user.getIntro());
            selfUser.setLevel(user.getLevel());
            selfUser.setBadge(user.getBadge());
            selfUser.setLabel(user.getLabel());
            AnchorProfile self = selfUser;
            self.setAnchor(self.getAuthState() == 1);
            selfUser.setMaxCard(user.getMaxCard());
            selfUser.setMinCard(user.getMinCard());
            selfUser.setFansCount(user.getFansCount());
            selfUser.setFollowCount(user.getFollowCount());
            selfUser.setPrivateVideoCount(user.getPrivateVideoCount());
            selfUser.setVideoCount(user.getVideoCount());
        }
    }

    /**
     * Ignores null or empty codes. Case 121 applies any bonus and stores the bound code.
     */
    public void requestInviteCode(String inviteCode) {
        if (StringUtils.isNullOrEmpty(inviteCode)) {
            return;
        }
        InviteCodeRequest request = new InviteCodeRequest();
        request.setInviteCode(inviteCode);
        NetworkClient.getInstance().request(request, this);
    }

    /**
     * Unlike setSelfUser, this also posts a type 81 event carrying selfUser and refreshes the room
     * status. Profiles without a user id are ignored.
     */
    public void replaceSelfUser(AnchorProfile user) {
        if (user != null && !StringUtils.isBlank(user.getUserId())) {
            copySelfUser(user, false);
            GameMessageEvent event = new GameMessageEvent();
            event.setType(81);
            event.setResult(0);
            event.setData(selfUser);
            EventBus.getDefault().post(event);
            requestRoomStatus();
        }
    }

    /**
     * Handles an incoming call sent as a chat message; it is ignored during a call. callerId
     * becomes the login id, so isSelfCaller turns true. The round timer starts instead of a ring
     * timer and ends the round after roundTimeout seconds. In the foreground a type 17 event is
     * posted; in the background only callbackPending is set.
     */
    public void noticeCallRequest(ChatMessage message, CallNoticeInfo notice) {
        if (!isCallActive()) {
            LoadingManager.getInstance().showRing(false);
            AnchorProfile user = new AnchorProfile();
            user.setNickName(message.getSender().nickname);
            user.setAvatar(message.getSender().avatarId);
            user.setUserId(message.getSender().userId);
            user.setCountryName(message.getSender().countryName);
            if (notice != null) {
                user.setVcrUrl(notice.getVideoUrl());
            }
            callActive = true;
            callerId = "" + MeowApp.getInstance().getLoginUserId();
            setHostUser(user);
            callNotice = notice;
            incoming = true;
            startRoundTimer();
            if (MeowApp.getInstance().isForeground()) {
                setCallbackPending(false);
                VideoGameEvent event = new VideoGameEvent();
                event.setNotice(notice);
                event.setData(user);
                event.setType(17);
                EventBus.getDefault().post(event);
            } else {
                setCallbackPending(true);
            }
        }
    }

    /**
     * One CountEvent is reused for every tick and overwritten each time, so a subscriber that
     * keeps the object sees later values.
     */
    private void postCountEvent(int timerType, int seconds) {
        if (countEvent == null) {
            countEvent = new CountEvent();
        }
        countEvent.setSeconds(seconds);
        countEvent.setTimerType(timerType);
        EventBus.getDefault().post(countEvent);
    }

    /**
     * Only chat messages of type 1 become a ChatNoticeEvent. The return value says whether one was
     * posted.
     */
    private boolean postChatNotice(ChatMessage message) {
        if (message != null && message.getType() == 1) {
            ChatNoticeEvent event = new ChatNoticeEvent();
            event.setMessage(message);
            EventBus.getDefault().post(event);
            return true;
        }
        return false;
    }

    public boolean isIncoming() {
        return incoming;
    }

    /**
     * Reported with kind 9; nothing is sent while no game is set.
     */
    public void reportGameChoice(boolean choice) {
        if (currentGame == null) {
            return;
        }
        GameReportManager singleton = GameReportManager.getSingleton();
        VideoGameData game = currentGame;
        singleton.reportChoice(game.vgId, choice, game.gT, 9, selfUser);
    }

    public void setCallbackPending(boolean pending) {
        callbackPending = pending;
    }

    /**
     * paid 1 marks the round as paid. The step is reported with kind 1, like reportStep.
     */
    public void reportPaidStep(int step, int paid) {
        if (currentGame == null) {
            return;
        }
        if (paid == 1) {
            paidRound = true;
        }
        GameReportManager singleton = GameReportManager.getSingleton();
        VideoGameData game = currentGame;
        singleton.report(game.vgId, step, paid, game.gT, 1, selfUser);
    }

    /**
     * The country code is added only when selfUser has a non-blank one. Case 119 marks the task
     * done and adds its reward.
     */
    public void completeTask(String taskId) {
        TaskCompleteRequest request = new TaskCompleteRequest();
        request.setTaskId(taskId);
        AnchorProfile self = selfUser;
        if (self != null && !StringUtils.isBlank(self.getCountryCode())) {
            request.setCode(selfUser.getCountryCode());
        }
        NetworkClient.getInstance().request(request, this);
    }

    /**
     * Ignores profiles without a user id.
     */
    public void setSelfUser(AnchorProfile user) {
        if (user != null && !StringUtils.isBlank(user.getUserId())) {
            copySelfUser(user, false);
        }
    }

    public void reportUser(String uid, String reason, String fromType, String type, String content) {
        ReportRequest request = new ReportRequest();
        request.setUid(uid);
        request.setReason(reason);
        request.setFromType(fromType);
        request.setType(type);
        request.setContent(content);
        NetworkClient.getInstance().request(request, this);
    }

    /**
     * Handles a call notice for this user as callee. Unlike noticeCall, it clears callAccepted,
     * uses the default 60-second ring with no no-answer timer, starts loading the caller's profile
     * and holds the type 1 event while the main tab is closed.
     */
    public void noticeCallWithStatus(GameRoomInfo notice) {
        if (notice != null) {
            Logger.log("LogicVideoGameMgr---vgNoticeCall-with-callstatus--from-" + notice.getCallerId());
        }
        if (!isCallActive()) {
            boolean silent = notice == null ? false : notice.isSilent();
            LoadingManager.getInstance().showRing(silent);
            Logger
                    .log("LogicVideoGameMgr---vgNoticeCall-with-callstatus---\u64ad\u653e\u6765\u7535\u97f3\u4e50");
            AnchorProfile user = new AnchorProfile();
            user.setNickName(notice.getCallerNickName());
            user.setAvatar(notice.getCallerAvatar());
            user.setUserId(notice.getCallerId());
            callActive = true;
            callAccepted = false;
            callerId = notice.getCalleeId();
            setHostUser(user);
            GameModels.GameCallInfo callInfo = new GameModels.GameCallInfo();
            callInfo.setGameId(notice.getGameId());
            callInfo.setChannelKey(notice.getChannelKey());
            callInfo.setNotice(notice.getNotice());
            callInfo.setTruthCall(notice.isTruthCall());
            CallNoticeInfo info = new CallNoticeInfo();
            info.setNotice(notice.getNotice());
            info.setReceptNotice(notice.getReceptNotice());
            currentCall = callInfo;
            callNotice = info;
            incoming = true;
            startDefaultRingTimer(false);
            if (!StringUtils.isBlank(user.getUserId())) {
                String[] ids = {user.getUserId()};
                UserProfileManager.getSingleton().loadProfiles(ids);
            }
            GameReportManager.getSingleton().setGameId(currentCall.getGameId());
            VideoGameEvent event = new VideoGameEvent();
            event.setNotice(info);
            event.setData(user);
            event.setType(1);
            if (!setPendingEvent(event)) {
                Logger
                        .log("LogicVideoGameMgr---vgNoticeCall-with-callstatus---\u53d1\u9001\u547c\u53eb\u6d88\u606f\u7ed9UI");
                EventBus.getDefault().post(event);
            }
        }
    }

    /**
     * Ignored while a call is active or when either argument is null. It starts the default ring
     * with no-answer hang-up and detail polling, then posts or holds a type 18 event.
     */
    private void startCallWithInfo(AnchorProfile user, GameModels.GameCallInfo callInfo) {
        if (!isCallActive() && user != null && callInfo != null) {
            LoadingManager.getInstance().show();
            beginCall(user.getUserId());
            CallNoticeInfo info = new CallNoticeInfo();
            info.setNotice(callInfo.getNotice());
            currentCall = callInfo;
            callNotice = info;
            startDefaultRingTimer(true);
            GameReportManager.getSingleton().setGameId(currentCall.getGameId());
            VideoGameEvent event = new VideoGameEvent();
            event.setNotice(info);
            event.setData(user);
            event.setType(18);
            if (!setPendingEvent(event)) {
                EventBus.getDefault().post(event);
            }
        }
    }

    /**
     * Seconds of 0 or less re-arm the ring from its base length. With withNoAnswerTimer set, the
     * no-answer timer gets the same seconds and game-detail polling starts.
     */
    private void startRingTimer(boolean withNoAnswerTimer, int seconds) {
        TimerBase timer = callRingTimer;
        if (timer != null) {
            if (seconds > 0) {
                timer.setSeconds(seconds);
            } else {
                timer.reset();
            }
            callRingTimer.start();
            if (withNoAnswerTimer) {
                startNoAnswerTimer(seconds);
                restartWaitTimer();
            }
        }
    }

    /**
     * Only the caller extends the call, and only for the current game id. The game's timer is
     * added to what remains, so 40 seconds left plus 30 starts a new 70-second count.
     */
    private void extendCallTime(VideoGameData game) {
        if (game != null && !StringUtils.isEmpty(game.gid) && getCurrentCall() != null && !StringUtils.isEmpty(getCurrentCall().getGameId()) && isSelfCaller()
                && getCurrentCall().getGameId().equals(game.gid)) {
            String gid = game.gid;
            int timer = game.getTimer();
            TimerBase durationTimer = callDurationTimer;
            if (durationTimer != null && timer > 0) {
                startCallDuration(durationTimer.getSeconds() + timer);
            }
        }
    }

    /**
     * A running call gets the "timer" value added to what remains, so 50 seconds left and "60"
     * make 110. A stopped timer, a value of 0 or less, or text that does not parse changes
     * nothing.
     */
    private void addCallTime(HashMap<String, String> map) {
        if (getCurrentCall() != null && isCallActive() && map != null && map.containsKey("timer")) {
            try {
                int extra = Integer.parseInt(map.get("timer"));
                if (callDurationTimer != null && callDurationTimer.isRunning() && extra > 0) {
                    startCallDuration(callDurationTimer.getSeconds() + extra);
                }
            } catch (Exception e) {}
        }
    }

    /**
     * Ignored once a call is active and accepted. Accepted means accept is 0: the call runs, the
     * duration starts from the notice's timer or 120 s, and a cardCount in the params replaces
     * selfUser's count with a type 101 event. A refusal marks the call inactive. Either way the
     * sender becomes host and a type 3 event is posted.
     */
    public void noticeAccept(ChatMessage message, CallNoticeInfo notice) {
        if (isCallActive() && callAccepted) {
            Log.e("VideoGame", "vgNoticeAccept vgAddTime bCallAccept=" + callAccepted);
            return;
        }
        callEnded = true;
        stopAllTimers();
        if (notice.isAccepted()) {
            callActive = true;
            callAccepted = true;
            MeowApp.getInstance().setInCall(true);
        } else {
            callActive = false;
            callAccepted = false;
        }
        if (getCurrentCall() != null) {
            getCurrentCall().setRemoteStream(null);
        }
        LoadingManager.getInstance().dismiss();
        AnchorProfile user = new AnchorProfile();
        user.setNickName(message.getSender().nickname);
        user.setAvatar(message.getSender().avatarId);
        user.setUserId(message.getSender().userId);
        user.setGender(message.getSender().gender);
        if (notice.isAccepted()) {
            int timer = notice.getTimer();
            startCallDuration(timer == 0 ? defaultCallTimeout : timer);
            if (message.extra_params_video_game.containsKey("cardCount")) {
                String cardCount = message.extra_params_video_game.get("cardCount");
                AnchorProfile self = selfUser;
                if (self != null) {
                    self.setCardCount(Integer.valueOf(cardCount).intValue());
                }
                BaseEvent cardEvent = new GameMessageEvent();
                cardEvent.setType(101);
                cardEvent.setResult(0);
                EventBus.getDefault().post(cardEvent);
            }
        }
        setHostUser(user);
        VideoGameEvent event = new VideoGameEvent();
        event.setNotice(notice);
        event.setData(user);
        event.setType(3);
        EventBus.getDefault().post(event);
    }

    public void setRatingInfo(CallRating info) {
        ratingInfo = info;
    }

    /**
     * Builds a CallRating from the params: the score is parsed and tags are split at commas, so
     * "kind,fun" gives two tags. The sender supplies avatar and name, and the message time is
     * formatted as yyyy-MM-dd. The rating is stored for getCallRating and posted with type 16.
     */
    public void noticeRating(ChatMessage message) {
        if (message != null) {
            VideoGameEvent event = new VideoGameEvent();
            CallRating rating = new CallRating();
            HashMap<String, String> params = message.extra_params_video_game;
            if (params != null) {
                if (params.containsKey("score")) {
                    rating.setScore(Integer.valueOf(message.extra_params_video_game.get("score")).intValue());
                }
                boolean hasTags = message.extra_params_video_game.containsKey("tags");
                String noKeys = null;
                String tags;
                if (hasTags) {
                    tags = message.extra_params_video_game.get("tags");
                } else {
                    tags = null;
                }
                rating.setKeys(message.extra_params_video_game.containsKey("keys") ? message.extra_params_video_game.get("keys") : noKeys);
                if (tags != null) {
                    rating.setTags(tags.split(","));
                }
            }
            if (message != null && message.getSender() != null) {
                rating.setAvatarUrl(message.getSender().avatarId);
                rating.setNickName(message.getSender().nickname);
            }
            rating.setTime(DateUtil.formatTime(message.getMsgTime(), "yyyy-MM-dd"));
            event.setType(125);
            event.setData(rating);
            event.setType(16);
            setRatingInfo(rating);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Compares with the last queued entry, stage first. With last (3,4), (3,5) and (4,1) are
     * newer, while (3,4) and (2,9) are not. With an empty queue the last entry counts as (0,0).
     */
    public boolean isNewerRound(int stage, int step) {
        CallQueueEntry entry = getLastEntry();
        int lastStage;
        int lastStep;
        if (entry != null) {
            lastStage = entry.getStage();
            lastStep = entry.getStep();
        } else {
            lastStep = 0;
            lastStage = 0;
        }
        if (stage < lastStage) {
            return false;
        }
        return stage != lastStage || step > lastStep;
    }

    /**
     * Action 6 extends the call. Action 7 updates diamonds and posts 10014 only when sent by the
     * other user, and always posts 11. Action 12 from the other user posts 20. After that,
     * whatever the action, type 15 carries currentGame if one is set. A null game means a plain
     * chat message.
     */
    public void noticeGameAction(VideoGameData game, ChatMessage message) {
        if (game != null) {
            if (game.getAcT() == 6) {
                extendCallTime(game);
                VideoGameEvent event = new VideoGameEvent();
                event.setAction(game.getAcT());
                event.setGameType(game.getgT());
                EventBus.getDefault().post(event);
            } else if (game.getAcT() == 7) {
                if (message != null && message.getSender() != null && message.getSender().userId != null) {
                    AnchorProfile self = selfUser;
                    if (self != null && self.getUserId() != null && !selfUser.getUserId().equals(message.getSender().userId)) {
                        if (selfUser != null && game.getDiamond() > 0) {
                            selfUser.setDiamond(game.getDiamond());
                        }
                        VideoGameEvent event = new VideoGameEvent();
                        event.setType(10014);
                        event.setData(game);
                        EventBus.getDefault().post(event);
                    }
                }
                VideoGameEvent event = new VideoGameEvent();
                event.setType(11);
                event.setData(game);
                EventBus.getDefault().post(event);
            } else if (game.getAcT() == 12 && message != null && message.getSender() != null && message.getSender().userId != null) {
                AnchorProfile self = selfUser;
                if (self != null && self.getUserId() != null && !selfUser.getUserId().equals(message.getSender().userId)) {
                    VideoGameEvent event = new VideoGameEvent();
                    event.setType(20);
                    event.setData(game);
                    EventBus.getDefault().post(event);
                }
            }
            if (currentGame != null) {
                VideoGameEvent event = new VideoGameEvent();
                event.setType(15);
                event.setData(currentGame);
                event.setAction(game.getAcT());
                event.setGameType(game.getgT());
                EventBus.getDefault().post(event);
            }
        } else {
            postChatNotice(message);
        }
    }

    /**
     * The other id is dropped when it equals the game id. An empty game id sends nothing.
     */
    public void startGameReport(String gameId, String otherId) {
        if (!StringUtils.isEmpty(gameId)) {
            String other = otherId != null && gameId.equals(otherId) ? null : otherId;
            GameReportManager.getSingleton().startReport(gameId, other, selfUser);
        }
    }

    /**
     * Adds the scores up; a null array counts as 0.
     */
    private int sumScores(Integer[] scores) {
        int sum = 0;
        if (scores != null) {
            for (int i = 0; i < scores.length; i++) {
                sum += scores[i].intValue();
            }
        }
        return sum;
    }

    /**
     * Reported with paid 0 and kind 1; nothing is sent while no game is set.
     */
    public void reportStep(int step) {
        if (currentGame == null) {
            return;
        }
        GameReportManager singleton = GameReportManager.getSingleton();
        VideoGameData game = currentGame;
        singleton.report(game.vgId, step, 0, game.gT, 1, selfUser);
    }

    /**
     * Reported with kind 4; nothing is sent while no game is set.
     */
    public void reportAnswer(int index, String answer) {
        if (currentGame == null) {
            return;
        }
        GameReportManager singleton = GameReportManager.getSingleton();
        VideoGameData game = currentGame;
        singleton.reportAnswer(game.vgId, index, answer, game.gT, 4, selfUser);
    }

    /**
     * A chat message with call parameters (MessageManager): "vgNotice" names the call step it
     * reports (call, accept, hangUp, rating); without one it is a game action.
     */
    public void onGameMessage(ChatMessage message) {
        // Gson converts the params twice: once into a CallNoticeInfo for the notice steps, and
        // again into VideoGameData for game actions. Unknown or missing steps fall through to
        // noticeGameAction.
        Gson gson = new Gson();
        String params = gson.toJson(message.extra_params_video_game);
        CallNoticeInfo notice = gson.fromJson(params, CallNoticeInfo.class);
        String step = message.extra_params_video_game.get("vgNotice");
        if ("call".equals(step)) {
            noticeCallRequest(message, notice);
        } else if ("accept".equals(step)) {
            noticeAccept(message, notice);
        } else if ("hangUp".equals(step)) {
            noticeHangUp(message, notice);
        } else if ("rating".equals(step)) {
            noticeRating(message);
        } else {
            noticeGameAction(gson.fromJson(params, VideoGameData.class), message);
        }
    }

    /**
     * Carries a type 1 chat message to the bus.
     */
    public static class ChatNoticeEvent extends BaseEvent {
        private ChatMessage message;

        public void setMessage(ChatMessage message) {
            this.message = message;
        }

        public ChatMessage getMessage() {
            return message;
        }
    }

    /**
     * Event for call notices and game actions. gameType stays -1 unless an action sets it.
     */
    public static class VideoGameEvent extends BaseEvent {
        private Object data;
        private CallNoticeInfo notice;
        private int action;
        private int gameType = -1;

        public void setData(Object data) {
            this.data = data;
        }

        public void setAction(int action) {
            this.action = action;
        }

        public void setGameType(int gameType) {
            this.gameType = gameType;
        }

        public int getAction() {
            return action;
        }

        public Object getData() {
            return data;
        }

        /**
         * Unchecked cast: a wrong target type fails at the caller's assignment, not here.
         */
        public <T> T getTypedData() {
            return (T) data;
        }

        public int getGameType() {
            return gameType;
        }

        public CallNoticeInfo getNotice() {
            return notice;
        }

        public void setNotice(CallNoticeInfo notice) {
            this.notice = notice;
        }
    }

    /**
     * Tick of one timer: timerType 1 to 5 names the timer that ticked, and seconds is the value it
     * passed.
     */
    public static class CountEvent extends BaseEvent {
        private int timerType;
        private int seconds;

        public void setSeconds(int seconds) {
            this.seconds = seconds;
        }

        public void setTimerType(int timerType) {
            this.timerType = timerType;
        }

        public int getSeconds() {
            return seconds;
        }

        public int getTimerType() {
            return timerType;
        }
    }

    /**
     * Carries one network reply or local result, with the message code as its type.
     */
    public static class GameMessageEvent extends BaseEvent {
        private Object data;
        private GameModels.ErrorData errorData;
        private String errorCode;

        @Override
        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }

        @Override
        public String getErrorCode() {
            return errorCode;
        }

        public Object getData() {
            return data;
        }

        /**
         * Unchecked cast: a wrong target type fails at the caller's assignment.
         */
        public <T> T getTypedData() {
            return (T) data;
        }

        public GameModels.ErrorData getErrorData() {
            return errorData;
        }

        public void setData(Object data) {
            this.data = data;
        }

        public void setErrorData(GameModels.ErrorData errorData) {
            this.errorData = errorData;
        }

        public void setUpdated(boolean updated) {}
    }

    /**
     * A (stage, step) position in the game. The fields are package-private and are read through
     * the getters.
     */
    public static class CallQueueEntry {
        int stage;
        int step;
        String label;

        public String getLabel() {
            return label;
        }

        public int getStep() {
            return step;
        }

        public int getStage() {
            return stage;
        }
    }

    /**
     * Filled by Gson from the chat params in onGameMessage, so the field names follow the message
     * keys. noticeHangUp reads offset directly.
     */
    public static class CallNoticeInfo implements Serializable {
        private static final long serialVersionUID = -693342612937543243L;
        private int accept;
        private int cardCount;
        private int flv;
        private int gratuity;
        private String messageText;
        private String notice;
        private int offset;
        private int playTime;
        private int punish;
        private String receptNotice;
        private String rechargeCall;
        private int timer;
        private String video_url;

        public String getMessageText() {
            return messageText;
        }

        public void setReceptNotice(String receptNotice) {
            this.receptNotice = receptNotice;
        }

        public int getOffset() {
            return offset;
        }

        public int getPlayTime() {
            return playTime;
        }

        public int getPunish() {
            return punish;
        }

        public String getReceptNotice() {
            return receptNotice;
        }

        public int getTimer() {
            return timer;
        }

        public String getVideoUrl() {
            return video_url;
        }

        /**
         * Zero means accepted; any other value is a refusal.
         */
        public boolean isAccepted() {
            return accept == 0;
        }

        public void setMessageText(String messageText) {
            this.messageText = messageText;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public String getNotice() {
            return notice;
        }

        public int getGratuity() {
            return gratuity;
        }
    }

    /**
     * Rating received by chat, built in noticeRating and kept through setRatingInfo.
     */
    public static class CallRating implements Serializable {
        private static final long serialVersionUID = -3734621574154448373L;
        private String avatarUrl;
        private String comment;
        private String keys;
        private String nickName;
        private int score;
        private String[] tags;
        private String time;

        public void setScore(int score) {
            this.score = score;
        }

        public String getKeys() {
            return keys;
        }

        public String getNickName() {
            return nickName;
        }

        public int getScore() {
            return score;
        }

        public String[] getTags() {
            return tags;
        }

        public void setTags(String[] tags) {
            this.tags = tags;
        }

        public void setKeys(String keys) {
            this.keys = keys;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }
    }

    /**
     * onValueChanged receives the diamond count as type 0 from endGame. onStateChanged receives
     * type 1 when the login user's profile arrives, with true for code 107.
     */
    public interface GameListener {
        void onValueChanged(int type, int value);

        void onStateChanged(int type, boolean state);
    }
}
