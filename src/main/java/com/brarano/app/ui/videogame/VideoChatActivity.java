/*
 * Holds the views of a video chat and in-game screen, bound by id through @BindView fields that a
 * separate binding class fills in and later nulls. It hands its fake, local and remote video
 * containers to VideoChatManager through the VideoChatCallback getters. getLayoutId names the
 * layout that must contain every bound id. onGameNoticeEvent receives VideoGameManager events on
 * the main thread and passes each one to the BaseActivity handler it overrides.
 */
package com.brarano.app.ui.videogame;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brarano.app.R;
import com.brarano.app.data.VideoChatManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.video.McAutoRemindTipView;
import com.brarano.app.ui.video.McGameTipView;
import com.brarano.app.ui.video.McNewPermissonView;
import com.brarano.app.ui.video.view.GiftNewAnimButton;
import com.brarano.app.ui.widget.TouziResultView;
import com.brarano.app.ui.widget.TouziViewOperate;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoChatActivity extends BaseActivity implements VideoChatManager.VideoChatCallback {

    /**
     * The remote, fake and local containers are the views returned by the three callback getters
     * at the end of the class.
     */
    @BindView(R.id.remote_video_container)
    FrameLayout remoteVideoContainer;

    @BindView(R.id.fake_video_container)
    FrameLayout fakeVideoContainer;

    @BindView(R.id.iv_blur_bg)
    ImageView ivBlurBg;

    /**
     * Bound as a plain View, so the layout may use any view class for this id.
     */
    @BindView(R.id.v_full_click_view)
    View vFullClickView;

    @BindView(R.id.local_video_container)
    FrameLayout localVideoContainer;

    /**
     * A custom view: the layout must inflate McNewPermissonView or a subclass here, or binding
     * fails on the cast.
     */
    @BindView(R.id.pers_tip_view)
    McNewPermissonView persTipView;

    @BindView(R.id.rl_card)
    RelativeLayout rlCard;

    @BindView(R.id.tv_card_num)
    TextView tvCardNum;

    @BindView(R.id.tv_diamond_num)
    TextView tvDiamondNum;

    @BindView(R.id.rl_timer)
    RelativeLayout rlTimer;

    @BindView(R.id.pb_time)
    ProgressBar pbTime;

    @BindView(R.id.rl_layout_timer_bg)
    RelativeLayout rlLayoutTimeBg;

    @BindView(R.id.tv_timer)
    TextView tvTimeChat;

    @BindView(R.id.rl_follow)
    RelativeLayout rlFollow;

    @BindView(R.id.iv_follow)
    ImageView ivFollow;

    @BindView(R.id.tv_follow)
    TextView tvFollow;

    /**
     * The field name differs from the id; only the id decides which view is bound, so renaming the
     * field needs matching edits in the binding class.
     */
    @BindView(R.id.iv_ask_card)
    ImageView ivAskGift;

    @BindView(R.id.tips_add_time_auto)
    McAutoRemindTipView tvAddTimeAutoTips;

    @BindView(R.id.rv_game_msg)
    RecyclerView rvGameMsg;

    @BindView(R.id.rv_chat_msg)
    RecyclerView rvChatMsg;

    @BindView(R.id.rl_game)
    RelativeLayout rlGaming;

    @BindView(R.id.rl_touzihe)
    RelativeLayout rlTouzihe;

    @BindView(R.id.touzihe_result)
    TouziResultView touziResultView;

    @BindView(R.id.touzihe)
    ImageView touzihe;

    @BindView(R.id.dust)
    ImageView ivDust;

    @BindView(R.id.touzi_operate_view)
    TouziViewOperate touziOperateView;

    @BindView(R.id.rl_game_start)
    RelativeLayout rlGameStart;

    @BindView(R.id.tv_game_start_title)
    TextView tvGameStartTitle;

    @BindView(R.id.iv_game_start_img)
    ImageView ivGameStartImg;

    /**
     * Here too the id and the field name differ; keep both in step with the binding class when
     * changing either.
     */
    @BindView(R.id.iv_zhongyaoderen)
    ImageView ivStone;

    @BindView(R.id.iv_result)
    ImageView ivResult;

    /**
     * Bound to the bare id rl, which findViewById matches like any other id.
     */
    @BindView(R.id.rl)
    RelativeLayout layoutGameQuestion;

    /**
     * Declared as RelativeLayout even though the id starts with ll, so the layout element must be
     * a RelativeLayout or the binding's cast fails; the same holds for ll_title and ll_game below.
     */
    @BindView(R.id.ll_zhudong)
    RelativeLayout layoutZD;

    @BindView(R.id.tv_zhudong)
    TextView tvZD;

    @BindView(R.id.ll_title)
    RelativeLayout layoutQuestions;

    @BindView(R.id.tv_question_title)
    TextView tvQuestionsTitle;

    @BindView(R.id.rv_question)
    RecyclerView rvQuestions;

    @BindView(R.id.ll_game)
    RelativeLayout layoutQuestionFrom;

    @BindView(R.id.iv_game)
    ImageView iv;

    @BindView(R.id.tv_game)
    TextView tvQuestionFrom;

    @BindView(R.id.time)
    TextView time;

    @BindView(R.id.ll_judge)
    RelativeLayout layoutJudge;

    @BindView(R.id.tv_mycf)
    TextView tvJudge;

    @BindView(R.id.iv_result2)
    ImageView ivJudgeResultPic;

    /**
     * From here the ll_ ids are LinearLayouts, matching their declared field types.
     */
    @BindView(R.id.ll_game_choice)
    LinearLayout layoutGameChoice;

    //吹牛
    @BindView(R.id.ll_bull)
    LinearLayout layoutBoast;

    @BindView(R.id.ll_morra)
    LinearLayout layoutMorra;

    @BindView(R.id.ll_sz)
    LinearLayout layoutDice;

    @BindView(R.id.ll_bottom_chat)
    LinearLayout layoutBottomChat;

    @BindView(R.id.iv_text_chat)
    ImageView ivTextChat;

    @BindView(R.id.iv_play_game_chat)
    ImageView ivPlayGameChat;

    @BindView(R.id.iv_report_chat)
    ImageView ivReportChat;

    @BindView(R.id.iv_setting_chat)
    ImageView ivSettingChat;

    @BindView(R.id.ib_blur)
    ImageView ibBlur;

    /**
     * Typed as GiftNewAnimButton rather than ImageView, so the layout must use that class for this
     * id.
     */
    @BindView(R.id.iv_room_card_chat)
    GiftNewAnimButton ivRoomCardChat;

    @BindView(R.id.rl_match)
    RelativeLayout rlMatch;

    @BindView(R.id.tv_match_timer)
    TextView tvMatchTimer;

    @BindView(R.id.iv_match_exit)
    ImageView ivMatchExit;

    @BindView(R.id.ll_anim)
    RelativeLayout layoutAnim;

    @BindView(R.id.iv_anim)
    ImageView ivAnim;

    @BindView(R.id.tv_anim)
    TextView tvAnim;

    @BindView(R.id.tv_connect_tip)
    TextView tvConnectTip;

    @BindView(R.id.tip_view)
    McGameTipView gameTipView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_chat;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Annotated again so EventBus delivers the event to this override on the main thread; it lets
     * BaseActivity handle the event first.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameNoticeEvent(VideoGameManager.VideoGameEvent event) {
        super.onGameNoticeEvent(event);
        VideoGameManager.getSingleton().getSelfUser();
    }

    @Override
    public void onCallConnected() {

    }

    @Override
    public void onCallEnded() {

    }

    @Override
    public void onCallReset() {

    }

    /**
     * Returned to VideoChatManager through the callback; it is null before binding and again after
     * the binding class's unbind().
     */
    @Override
    public FrameLayout getFakeVideoContainer() {
        return fakeVideoContainer;
    }

    @Override
    public FrameLayout getLocalVideoContainer() {
        return localVideoContainer;
    }

    @Override
    public FrameLayout getRemoteVideoContainer() {
        return remoteVideoContainer;
    }
}
