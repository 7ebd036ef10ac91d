/*
 * Connects each @BindView field of VideoChatActivity to its view under source, and later clears
 * them. The constructor does one required lookup per field and checks the view's class. A layout
 * that lacks an id, or holds a different view class, stops binding at that field. No click
 * listeners are set, so unbind() only nulls the target's fields and the stored target, and it may
 * run once; a second call throws.
 */
package com.brarano.app.ui.videogame;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarano.app.R;
import com.brarano.app.ui.video.McAutoRemindTipView;
import com.brarano.app.ui.video.McGameTipView;
import com.brarano.app.ui.video.McNewPermissonView;
import com.brarano.app.ui.video.view.GiftNewAnimButton;
import com.brarano.app.ui.widget.TouziResultView;
import com.brarano.app.ui.widget.TouziViewOperate;

public class VideoChatActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind(); null means the bindings were already
     * released.
     */
    private VideoChatActivity target;

    /**
     * Fields bind in declaration order. Each findRequiredViewAsType call finds the id under source
     * and casts it, throwing IllegalStateException that names the field if the view is absent or
     * of the wrong class. Fields before a failure stay set, and later ones stay null.
     */
    public VideoChatActivity_ViewBinding(VideoChatActivity target, View source) {
        this.target = target;

        // Writes straight into the activity's fields, so they must stay non-private, and any
        // rename must also be made here. These three containers are the ones the activity later
        // hands out through its VideoChatCallback getters.
        target.remoteVideoContainer = Utils.findRequiredViewAsType(source, R.id.remote_video_container, "field 'remoteVideoContainer'", FrameLayout.class);
        target.fakeVideoContainer = Utils.findRequiredViewAsType(source, R.id.fake_video_container, "field 'fakeVideoContainer'", FrameLayout.class);
        target.ivBlurBg = Utils.findRequiredViewAsType(source, R.id.iv_blur_bg, "field 'ivBlurBg'", ImageView.class);
        // Uses findRequiredView with no cast, so any view class is accepted for v_full_click_view.
        target.vFullClickView = Utils.findRequiredView(source, R.id.v_full_click_view, "field 'vFullClickView'");
        target.localVideoContainer = Utils.findRequiredViewAsType(source, R.id.local_video_container, "field 'localVideoContainer'", FrameLayout.class);
        // Custom view classes are checked the same way; the layout must inflate McNewPermissonView
        // or a subclass of it.
        target.persTipView = Utils.findRequiredViewAsType(source, R.id.pers_tip_view, "field 'persTipView'", McNewPermissonView.class);
        target.rlCard = Utils.findRequiredViewAsType(source, R.id.rl_card, "field 'rlCard'", RelativeLayout.class);
        target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tvCardNum'", TextView.class);
        target.tvDiamondNum = Utils.findRequiredViewAsType(source, R.id.tv_diamond_num, "field 'tvDiamondNum'", TextView.class);
        target.rlTimer = Utils.findRequiredViewAsType(source, R.id.rl_timer, "field 'rlTimer'", RelativeLayout.class);
        target.pbTime = Utils.findRequiredViewAsType(source, R.id.pb_time, "field 'pbTime'", ProgressBar.class);
        target.rlLayoutTimeBg = Utils.findRequiredViewAsType(source, R.id.rl_layout_timer_bg, "field 'rlLayoutTimeBg'", RelativeLayout.class);
        target.tvTimeChat = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimeChat'", TextView.class);
        target.rlFollow = Utils.findRequiredViewAsType(source, R.id.rl_follow, "field 'rlFollow'", RelativeLayout.class);
        target.ivFollow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'ivFollow'", ImageView.class);
        target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
        // The field name and the id differ (ivAskGift and iv_ask_card); only the id decides which
        // view is found.
        target.ivAskGift = Utils.findRequiredViewAsType(source, R.id.iv_ask_card, "field 'ivAskGift'", ImageView.class);
        // McAutoRemindTipView is checked by class here, just like the framework widgets.
        target.tvAddTimeAutoTips = Utils.findRequiredViewAsType(source, R.id.tips_add_time_auto, "field 'tvAddTimeAutoTips'", McAutoRemindTipView.class);
        target.rvGameMsg = Utils.findRequiredViewAsType(source, R.id.rv_game_msg, "field 'rvGameMsg'", RecyclerView.class);
        target.rvChatMsg = Utils.findRequiredViewAsType(source, R.id.rv_chat_msg, "field 'rvChatMsg'", RecyclerView.class);
        target.rlGaming = Utils.findRequiredViewAsType(source, R.id.rl_game, "field 'rlGaming'", RelativeLayout.class);
        target.rlTouzihe = Utils.findRequiredViewAsType(source, R.id.rl_touzihe, "field 'rlTouzihe'", RelativeLayout.class);

        // TouziResultView and TouziViewOperate are project widget classes. Moving or renaming
        // either class changes the type checked here, and a layout still naming the old class
        // fails at this line.
        target.touziResultView = Utils.findRequiredViewAsType(source, R.id.touzihe_result, "field 'touziResultView'", TouziResultView.class);
        target.touzihe = Utils.findRequiredViewAsType(source, R.id.touzihe, "field 'touzihe'", ImageView.class);
        target.ivDust = Utils.findRequiredViewAsType(source, R.id.dust, "field 'ivDust'", ImageView.class);
        target.touziOperateView = Utils.findRequiredViewAsType(source, R.id.touzi_operate_view, "field 'touziOperateView'", TouziViewOperate.class);
        target.rlGameStart = Utils.findRequiredViewAsType(source, R.id.rl_game_start, "field 'rlGameStart'", RelativeLayout.class);
        target.tvGameStartTitle = Utils.findRequiredViewAsType(source, R.id.tv_game_start_title, "field 'tvGameStartTitle'", TextView.class);
        target.ivGameStartImg = Utils.findRequiredViewAsType(source, R.id.iv_game_start_img, "field 'ivGameStartImg'", ImageView.class);
        // Again the id and field name differ; keep the activity field, this assignment and the
        // unbind() line in step.
        target.ivStone = Utils.findRequiredViewAsType(source, R.id.iv_zhongyaoderen, "field 'ivStone'", ImageView.class);
        target.ivResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'ivResult'", ImageView.class);
        // The bare id rl is matched like any other. If the layout holds more than one view with
        // this id, findViewById returns the first one it reaches.
        target.layoutGameQuestion = Utils.findRequiredViewAsType(source, R.id.rl, "field 'layoutGameQuestion'", RelativeLayout.class);
        // ll_zhudong is cast to RelativeLayout despite its prefix, as are ll_title and ll_game
        // below, so those layout elements must be RelativeLayouts.
        target.layoutZD = Utils.findRequiredViewAsType(source, R.id.ll_zhudong, "field 'layoutZD'", RelativeLayout.class);
        target.tvZD = Utils.findRequiredViewAsType(source, R.id.tv_zhudong, "field 'tvZD'", TextView.class);
        target.layoutQuestions = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'layoutQuestions'", RelativeLayout.class);
        target.tvQuestionsTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tvQuestionsTitle'", TextView.class);
        target.rvQuestions = Utils.findRequiredViewAsType(source, R.id.rv_question, "field 'rvQuestions'", RecyclerView.class);
        target.layoutQuestionFrom = Utils.findRequiredViewAsType(source, R.id.ll_game, "field 'layoutQuestionFrom'", RelativeLayout.class);
        // The layout's iv_game element must be an ImageView for this cast to pass.
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv_game, "field 'iv'", ImageView.class);
        target.tvQuestionFrom = Utils.findRequiredViewAsType(source, R.id.tv_game, "field 'tvQuestionFrom'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, butterknife.R.id.time, "field 'time'", TextView.class);
        target.layoutJudge = Utils.findRequiredViewAsType(source, R.id.ll_judge, "field 'layoutJudge'", RelativeLayout.class);
        target.tvJudge = Utils.findRequiredViewAsType(source, R.id.tv_mycf, "field 'tvJudge'", TextView.class);
        target.ivJudgeResultPic = Utils.findRequiredViewAsType(source, R.id.iv_result2, "field 'ivJudgeResultPic'", ImageView.class);
        // From here the ll_ ids are cast to LinearLayout, matching the activity's field types.
        target.layoutGameChoice = Utils.findRequiredViewAsType(source, R.id.ll_game_choice, "field 'layoutGameChoice'", LinearLayout.class);
        target.layoutBoast = Utils.findRequiredViewAsType(source, R.id.ll_bull, "field 'layoutBoast'", LinearLayout.class);
        target.layoutMorra = Utils.findRequiredViewAsType(source, R.id.ll_morra, "field 'layoutMorra'", LinearLayout.class);
        target.layoutDice = Utils.findRequiredViewAsType(source, R.id.ll_sz, "field 'layoutDice'", LinearLayout.class);
        target.layoutBottomChat = Utils.findRequiredViewAsType(source, R.id.ll_bottom_chat, "field 'layoutBottomChat'", LinearLayout.class);
        target.ivTextChat = Utils.findRequiredViewAsType(source, R.id.iv_text_chat, "field 'ivTextChat'", ImageView.class);
        target.ivPlayGameChat = Utils.findRequiredViewAsType(source, R.id.iv_play_game_chat, "field 'ivPlayGameChat'", ImageView.class);
        target.ivReportChat = Utils.findRequiredViewAsType(source, R.id.iv_report_chat, "field 'ivReportChat'", ImageView.class);
        target.ivSettingChat = Utils.findRequiredViewAsType(source, R.id.iv_setting_chat, "field 'ivSettingChat'", ImageView.class);
        target.ibBlur = Utils.findRequiredViewAsType(source, R.id.ib_blur, "field 'ibBlur'", ImageView.class);
        // Checked as GiftNewAnimButton rather than ImageView, matching the declared field type.
        target.ivRoomCardChat = Utils.findRequiredViewAsType(source, R.id.iv_room_card_chat, "field 'ivRoomCardChat'", GiftNewAnimButton.class);
        target.rlMatch = Utils.findRequiredViewAsType(source, R.id.rl_match, "field 'rlMatch'", RelativeLayout.class);
        target.tvMatchTimer = Utils.findRequiredViewAsType(source, R.id.tv_match_timer, "field 'tvMatchTimer'", TextView.class);
        target.ivMatchExit = Utils.findRequiredViewAsType(source, R.id.iv_match_exit, "field 'ivMatchExit'", ImageView.class);
        target.layoutAnim = Utils.findRequiredViewAsType(source, R.id.ll_anim, "field 'layoutAnim'", RelativeLayout.class);
        target.ivAnim = Utils.findRequiredViewAsType(source, R.id.iv_anim, "field 'ivAnim'", ImageView.class);
        target.tvAnim = Utils.findRequiredViewAsType(source, R.id.tv_anim, "field 'tvAnim'", TextView.class);
        target.tvConnectTip = Utils.findRequiredViewAsType(source, R.id.tv_connect_tip, "field 'tvConnectTip'", TextView.class);
        // Last lookup; reaching the end of the constructor means every field above was set to a
        // view of the right class.
        target.gameTipView = Utils.findRequiredViewAsType(source, R.id.tip_view, "field 'gameTipView'", McGameTipView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared first; a second call then sees null and
        // throws before touching any view field.
        VideoChatActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled in the same order they were bound. This binding attached no listeners,
        // so clearing these fields and target is all the release it needs.
        target.remoteVideoContainer = null;
        target.fakeVideoContainer = null;
        target.ivBlurBg = null;
        target.vFullClickView = null;
        target.localVideoContainer = null;
        target.persTipView = null;
        target.rlCard = null;
        target.tvCardNum = null;
        target.tvDiamondNum = null;
        target.rlTimer = null;
        target.pbTime = null;
        target.rlLayoutTimeBg = null;
        target.tvTimeChat = null;
        target.rlFollow = null;
        target.ivFollow = null;
        target.tvFollow = null;
        target.ivAskGift = null;
        target.tvAddTimeAutoTips = null;
        target.rvGameMsg = null;
        target.rvChatMsg = null;
        target.rlGaming = null;
        target.rlTouzihe = null;
        target.touziResultView = null;
        target.touzihe = null;
        target.ivDust = null;
        target.touziOperateView = null;
        target.rlGameStart = null;
        target.tvGameStartTitle = null;
        target.ivGameStartImg = null;
        target.ivStone = null;
        target.ivResult = null;
        target.layoutGameQuestion = null;
        target.layoutZD = null;
        target.tvZD = null;
        target.layoutQuestions = null;
        target.tvQuestionsTitle = null;
        target.rvQuestions = null;
        target.layoutQuestionFrom = null;
        target.iv = null;
        target.tvQuestionFrom = null;
        target.time = null;
        target.layoutJudge = null;
        target.tvJudge = null;
        target.ivJudgeResultPic = null;
        target.layoutGameChoice = null;
        target.layoutBoast = null;
        target.layoutMorra = null;
        target.layoutDice = null;
        target.layoutBottomChat = null;
        target.ivTextChat = null;
        target.ivPlayGameChat = null;
        target.ivReportChat = null;
        target.ivSettingChat = null;
        target.ibBlur = null;
        target.ivRoomCardChat = null;
        target.rlMatch = null;
        target.tvMatchTimer = null;
        target.ivMatchExit = null;
        target.layoutAnim = null;
        target.ivAnim = null;
        target.tvAnim = null;
        target.tvConnectTip = null;
        // After this the activity holds no views from this binding, and code that runs later must
        // expect these fields to be null.
        target.gameTipView = null;
    }
}
