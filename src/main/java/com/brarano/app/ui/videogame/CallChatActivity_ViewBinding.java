/*
 * Connects a CallChatActivity to the views of its layout. The constructor looks up each view id
 * under the source view, checks the view's class and stores it in a field of the activity. For
 * clickable views it also attaches a debounced click listener that calls one handler method on the
 * activity. Each view that gets a listener is also kept in a private field of this binder, because
 * unbind needs those references to detach the listeners after it has cleared every view field on
 * the activity. The constructor runs once, and unbind can succeed only once; a second call throws.
 */
package com.brarano.app.ui.videogame;

import android.view.View;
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

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brarano.app.R;
import com.brarano.app.ui.video.McAutoRemindTipView;
import com.brarano.app.ui.video.McCalledView;
import com.brarano.app.ui.video.McGameTipView;
import com.brarano.app.ui.video.McNewPermissonView;
import com.brarano.app.ui.video.McPermissionTipView;
import com.brarano.app.ui.video.McPermissionsView;
import com.brarano.app.ui.video.McRemindTipView;
import com.brarano.app.ui.video.view.GiftNewAnimButton;
import com.brarano.app.ui.widget.CCCircleImageView;
import com.brarano.app.ui.widget.GiftAnimLayout;
import com.brarano.app.ui.widget.RingView;
import com.brarano.app.ui.widget.ScrollBottomScrollView;
import com.brarano.app.ui.widget.TouziResultView;
import com.brarano.app.ui.widget.TouziViewOperate;
import com.brarano.app.ui.widget.viewpager.CCViewPager;
import com.skyfishjy.library.RippleBackground;
import com.yy.mobile.rollingtextview.RollingTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ButterKnife's Unbinder so the owner can release the views through unbind. Besides the
 * activity, the binder keeps only the views that received listeners. Plain lookups are held by the
 * activity's own fields alone.
 */
public class CallChatActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. The constructor sets it and unbind clears it to null,
   * and unbind then treats that null as its sign that the bindings are already gone.
   */
  private CallChatActivity target;

  /**
   * Each private View field from here to the constructor holds one view that got a click listener
   * in the constructor. unbind reads these fields to call setOnClickListener(null) and then nulls
   * them. They are kept apart from the activity's own fields because unbind clears those first, so
   * the listener views could not be reached through the activity any more.
   */
  private View viewLocalVideoViewContainer;

  private View viewVGameChat;

  private View viewLayoutCardView;

  private View viewIbTimeAdd;

  private View viewIvRightChat;

  private View viewIvTouziOpen;

  private View viewBtnZhenxinhua;

  private View viewBtnDamaoxian;

  private View viewIvJudgeGood;

  private View viewIvJudgeBad;

  private View viewLayoutBoast;

  private View viewLayoutMorra;

  private View viewLayoutDice;

  private View viewIvPlayGameChat;

  private View viewIvTextChat;

  private View viewIvRoomCardChat;

  private View viewBtnAskGift;

  private View viewBtnBuySubscribeVip;

  private View viewIbBeatutiy;

  /**
   * Holds the ImageButton with id ib_switch_camera_chat. A second view, iv_switch_camera, is kept
   * in viewIvSwitchCamera and is wired to the same handler, onClickIbSwitchCameraChat.
   */
  private View viewIbSwitchCameraChat;

  private View viewIbBlur;

  private View viewIbCloseChat;

  private View viewIvReportChat;

  private View viewIvSettingChat;

  private View viewIvGameStartImg;

  private View viewCardContent;

  private View viewGiftLayout;

  private View viewBtnSend;

  private View viewRlFollow;

  private View viewIvMatchExit;

  private View viewIvMatchQuit;

  private View viewIvSwitchCamera;

  private View viewLayoutFilter;

  private View viewIvLeft;

  private View viewIvRight;

  private View viewIvBottomRight;

  private View viewIvNextXz;

  private View viewIvCalling;

  private View viewTvBottomSwitch;

  private View viewRlChat;

  private View viewIbCloseReceiveJudge;

  private View viewRlJudgeFollow;

  /**
   * Binds all views in one pass, where source is the view searched for every id. The anonymous
   * listeners capture the final target parameter, not the this.target field. They therefore keep a
   * reference to the activity and keep calling its handlers until unbind removes them. If any id
   * is missing or has an unexpected class, the lookup throws, and the fields assigned before that
   * point stay set on the activity.
   */
  public CallChatActivity_ViewBinding(final CallChatActivity target, View source) {
    this.target = target;

    // Scratch variable reused for every clickable view. Each one is found into it, cast into the
    // activity field, copied into the matching binder field and given its listener before the next
    // clickable lookup overwrites it.
    View view;
    // findRequiredViewAsType looks up the id under source and checks the class in one call. The
    // quoted text is used only in the exception message when the lookup or the cast fails, so it
    // should keep naming the real field.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    // Uses plain findRequiredView with no class argument, because the field takes the view as a
    // generic View. Any widget type under this id is accepted; the same holds for the next few
    // container lookups.
    target.layoutVideoGameChat = Utils.findRequiredView(source, R.id.layout_video_game_chat, "field 'layoutVideoGameChat'");
    target.layoutVideoGameSelect = Utils.findRequiredView(source, R.id.layout_video_game_select, "field 'layoutVideoGameSelect'");
    target.layoutCalling = Utils.findRequiredView(source, R.id.layout_calling, "field 'layoutCalling'");
    target.layoutReceiveJudgeMaster = Utils.findRequiredView(source, R.id.layout_receive_judge_master, "field 'layoutReceiveJudgeMaster'");
    target.layoutJudgeMaster = Utils.findRequiredView(source, R.id.layout_judge_master, "field 'layoutJudgeMaster'");
    target.layoutUserComment = Utils.findRequiredView(source, R.id.layout_user_comment, "field 'layoutUserComment'");
    // McCalledView is an app class, so the cast fails unless the layout element with id calledView
    // is that class or a subclass of it.
    target.calledView = Utils.findRequiredViewAsType(source, R.id.calledView, "field 'calledView'", McCalledView.class);
    target.tvHostLevel = Utils.findRequiredViewAsType(source, R.id.tvHostLevel, "field 'tvHostLevel'", TextView.class);
    target.remoteVideoViewContainer = Utils.findRequiredViewAsType(source, R.id.remote_video_view_container, "field 'remoteVideoViewContainer'", FrameLayout.class);
    // The field name differs from the id here: fakeVideoView is bound to R.id.videoView. Searching
    // the layout for a fake_video_view id finds nothing; search for videoView instead.
    target.fakeVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'fakeVideoView'", FrameLayout.class);
    // For clickable views the lookup is split in two. findRequiredView runs first, with a message
    // naming both the field and the handler method, and then castView checks the class. A failure
    // message therefore tells which field and handler pair broke.
    view = Utils.findRequiredView(source, R.id.local_video_view_container, "field 'localVideoViewContainer' and method 'onClickLocalVideoViewContainer'");
    target.localVideoViewContainer = Utils.castView(view, R.id.local_video_view_container, "field 'localVideoViewContainer'", FrameLayout.class);
    // Kept so unbind can detach this listener. The activity field can't serve that purpose because
    // unbind sets it to null before the listener loop runs.
    viewLocalVideoViewContainer = view;
    // ButterKnife's DebouncingOnClickListener forwards a click to doClick only while a flag shared
    // by all such listeners is enabled. It disables the flag on each click and re-enables it in a
    // post to the view's message queue. A second tap that arrives before that post runs, on this
    // view or any other bound view, is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view v is ignored and the handler takes no arguments. Each view therefore
        // needs its own handler method unless, as with the two camera-switch views, both should
        // act the same.
        target.onClickLocalVideoViewContainer();
      }
    });
    target.voiceHeadBg = Utils.findRequiredViewAsType(source, R.id.voiceHeadBg, "field 'voiceHeadBg'", ImageView.class);
    // Another name mismatch: the field ivBlurBg is bound to R.id.iv_bg_blur, with the words in a
    // different order than the id.
    target.ivBlurBg = Utils.findRequiredViewAsType(source, R.id.iv_bg_blur, "field 'ivBlurBg'", ImageView.class);
    // vGameChat, like layoutFilter further down, is stored without castView because its field is a
    // plain View. The same view is still the click target for onClickVGameChat.
    view = Utils.findRequiredView(source, R.id.vGameChat, "field 'vGameChat' and method 'onClickVGameChat'");
    target.vGameChat = view;
    viewVGameChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickVGameChat();
      }
    });
    // The card container itself is clickable and calls ibCardViewOnClick. The ib_card_add button
    // bound a few lines below gets no listener in this class, so a tap on it is handled only if
    // something else sets one.
    view = Utils.findRequiredView(source, R.id.layout_card_view, "field 'layoutCardView' and method 'ibCardViewOnClick'");
    target.layoutCardView = Utils.castView(view, R.id.layout_card_view, "field 'layoutCardView'", RelativeLayout.class);
    viewLayoutCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ibCardViewOnClick();
      }
    });
    target.ivCard = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'ivCard'", ImageView.class);
    // RollingTextView comes from the com.yy.mobile.rollingtextview library, and the layout element
    // must be that class for the cast to pass.
    target.tvCardNumChat = Utils.findRequiredViewAsType(source, R.id.tv_card_num_chat, "field 'tvCardNumChat'", RollingTextView.class);
    target.ibCardAdd = Utils.findRequiredViewAsType(source, R.id.ib_card_add, "field 'ibCardAdd'", ImageButton.class);
    target.layoutDiamondAnimView = Utils.findRequiredViewAsType(source, R.id.layout_diamond_anim_view, "field 'layoutDiamondAnimView'", RelativeLayout.class);
    target.tvDiamondAdd = Utils.findRequiredViewAsType(source, R.id.tv_diamond_add, "field 'tvDiamondAdd'", TextView.class);
    target.rlLayoutTime = Utils.findRequiredViewAsType(source, R.id.rl_Layout_time, "field 'rlLayoutTime'", RelativeLayout.class);
    target.timeView2 = Utils.findRequiredViewAsType(source, R.id.timeView2, "field 'timeView2'", ProgressBar.class);
    target.rlLayoutTimeBg = Utils.findRequiredViewAsType(source, R.id.rl_Layout_time_bg, "field 'rlLayoutTimeBg'", RelativeLayout.class);
    // ib_time is bound as a field only. Its neighbour ib_time_add, looked up next, is the
    // clickable one.
    target.ibTime = Utils.findRequiredViewAsType(source, R.id.ib_time, "field 'ibTime'", ImageButton.class);
    target.tvTimeChat = Utils.findRequiredViewAsType(source, R.id.tvTimeChat, "field 'tvTimeChat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_time_add, "field 'ibTimeAdd' and method 'onClickIbTimeAdd'");
    target.ibTimeAdd = Utils.castView(view, R.id.ib_time_add, "field 'ibTimeAdd'", ImageButton.class);
    viewIbTimeAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickIbTimeAdd();
      }
    });
    // The two tip views use different app classes, McRemindTipView and McAutoRemindTipView.
    // Swapping their elements in the layout would make one of these casts throw.
    target.tvAddTimeTips = Utils.findRequiredViewAsType(source, R.id.tv_addTime_tips, "field 'tvAddTimeTips'", McRemindTipView.class);
    target.tvAddTimeAutoTips = Utils.findRequiredViewAsType(source, R.id.tv_addTime_autoTips, "field 'tvAddTimeAutoTips'", McAutoRemindTipView.class);
    view = Utils.findRequiredView(source, R.id.iv_right_chat, "field 'ivRightChat' and method 'onClickIvRightChat'");
    target.ivRightChat = Utils.castView(view, R.id.iv_right_chat, "field 'ivRightChat'", ImageButton.class);
    viewIvRightChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickIvRightChat();
      }
    });
    // Two separate RecyclerViews are bound here, rv_chat and recyclerView_text_msg. Neither gets a
    // listener from this binder; item clicks, if any, are outside this class.
    target.rvChat = Utils.findRequiredViewAsType(source, R.id.rv_chat, "field 'rvChat'", RecyclerView.class);
    target.recyclerViewTextMsg = Utils.findRequiredViewAsType(source, R.id.recyclerView_text_msg, "field 'recyclerViewTextMsg'", RecyclerView.class);
    target.layoutGaming = Utils.findRequiredViewAsType(source, R.id.layout_gaming, "field 'layoutGaming'", RelativeLayout.class);
    target.layoutTouzihe = Utils.findRequiredViewAsType(source, R.id.layout_touzihe, "field 'layoutTouzihe'", RelativeLayout.class);
    target.touziResultView = Utils.findRequiredViewAsType(source, R.id.touzi_result_view, "field 'touziResultView'", TouziResultView.class);
    target.touzihe = Utils.findRequiredViewAsType(source, R.id.touzihe, "field 'touzihe'", ImageView.class);
    target.ivDust = Utils.findRequiredViewAsType(source, R.id.iv_dust, "field 'ivDust'", ImageView.class);
    // Cast to Button even though the id starts with iv. The activity field and the layout element
    // must both be Button or a subclass.
    view = Utils.findRequiredView(source, R.id.iv_touzi_open, "field 'ivTouziOpen' and method 'onClickIvTouziOpen'");
    target.ivTouziOpen = Utils.castView(view, R.id.iv_touzi_open, "field 'ivTouziOpen'", Button.class);
    viewIvTouziOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickIvTouziOpen();
      }
    });
    target.ivLookAgain = Utils.findRequiredViewAsType(source, R.id.iv_look_again, "field 'ivLookAgain'", ImageView.class);
    // TouziViewOperate and TouziResultView are app widgets from the widget package. Every
    // touzi_result_view lookup in this constructor, the single one above and the two indexed ones
    // below, requires TouziResultView.
    target.touziOperateView = Utils.findRequiredViewAsType(source, R.id.touzi_operate_view, "field 'touziOperateView'", TouziViewOperate.class);
    target.ivStone = Utils.findRequiredViewAsType(source, R.id.iv_stone, "field 'ivStone'", ImageView.class);
    target.layoutGameResult = Utils.findRequiredViewAsType(source, R.id.layout_game_result, "field 'layoutGameResult'", RelativeLayout.class);
    target.layoutBragResult = Utils.findRequiredViewAsType(source, R.id.layout_brag_result, "field 'layoutBragResult'", LinearLayout.class);
    // The views with suffixes 0 and 1 come in matching sets, each with a result view, a touzihe
    // image, a bottom header image and a CCCircleImageView header. A third set would need new ids
    // in the layout, new fields on the activity, new lookups here and new clears in unbind.
    target.touziResultView0 = Utils.findRequiredViewAsType(source, R.id.touzi_result_view_0, "field 'touziResultView0'", TouziResultView.class);
    target.touzihe0 = Utils.findRequiredViewAsType(source, R.id.touzihe_0, "field 'touzihe0'", ImageView.class);
    target.bottomHeader0 = Utils.findRequiredViewAsType(source, R.id.bottom_header0, "field 'bottomHeader0'", ImageView.class);
    target.civHeader0 = Utils.findRequiredViewAsType(source, R.id.civ_header0, "field 'civHeader0'", CCCircleImageView.class);
    target.touziResultView1 = Utils.findRequiredViewAsType(source, R.id.touzi_result_view_1, "field 'touziResultView1'", TouziResultView.class);
    target.touzihe1 = Utils.findRequiredViewAsType(source, R.id.touzihe_1, "field 'touzihe1'", ImageView.class);
    target.bottomHeader1 = Utils.findRequiredViewAsType(source, R.id.bottom_header1, "field 'bottomHeader1'", ImageView.class);
    target.civHeader1 = Utils.findRequiredViewAsType(source, R.id.civ_header1, "field 'civHeader1'", CCCircleImageView.class);
    target.ivResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'ivResult'", ImageView.class);
    // layoutGameQuestion, layoutZD and tvZD are plain lookups. The two buttons after them are the
    // clickable part of this group.
    target.layoutGameQuestion = Utils.findRequiredViewAsType(source, R.id.layout_game_question, "field 'layoutGameQuestion'", RelativeLayout.class);
    target.layoutZD = Utils.findRequiredViewAsType(source, R.id.layout_zd, "field 'layoutZD'", RelativeLayout.class);
    target.tvZD = Utils.findRequiredViewAsType(source, R.id.tv_zd, "field 'tvZD'", TextView.class);
    // btnZhenxinhua and btnDamaoxian are both Buttons with separate handlers, onClickBtnZhenxinhua
    // and onClickBtnDamaoxian.
    view = Utils.findRequiredView(source, R.id.btn_zhenxinhua, "field 'btnZhenxinhua' and method 'onClickBtnZhenxinhua'");
    target.btnZhenxinhua = Utils.castView(view, R.id.btn_zhenxinhua, "field 'btnZhenxinhua'", Button.class);
    viewBtnZhenxinhua = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtnZhenxinhua();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_damaoxian, "field 'btnDamaoxian' and method 'onClickBtnDamaoxian'");
    target.btnDamaoxian = Utils.castView(view, R.id.btn_damaoxian, "field 'btnDamaoxian'", Button.class);
    viewBtnDamaoxian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtnDamaoxian();
      }
    });
    target.layoutQuestions = Utils.findRequiredViewAsType(source, R.id.layout_questions, "field 'layoutQuestions'", RelativeLayout.class);
    target.tvQuestionsTitle = Utils.findRequiredViewAsType(source, R.id.tv_questions_title, "field 'tvQuestionsTitle'", TextView.class);
    target.rvQuestions = Utils.findRequiredViewAsType(source, R.id.rv_questions, "field 'rvQuestions'", RecyclerView.class);
    target.layoutQuestionFrom = Utils.findRequiredViewAsType(source, R.id.layout_question_from, "field 'layoutQuestionFrom'", RelativeLayout.class);
    // The short names iv and time are bound to ids of the same name as a plain ImageView and a
    // plain TextView, with no listener.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvQuestionFrom = Utils.findRequiredViewAsType(source, R.id.tv_question_from, "field 'tvQuestionFrom'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.layoutJudge = Utils.findRequiredViewAsType(source, R.id.layout_judge, "field 'layoutJudge'", RelativeLayout.class);
    target.tvJudge = Utils.findRequiredViewAsType(source, R.id.tv_judge, "field 'tvJudge'", TextView.class);
    // Both judge buttons are cast to Button, and each has its own handler because the ignored view
    // argument cannot tell them apart.
    view = Utils.findRequiredView(source, R.id.iv_judge_good, "field 'ivJudgeGood' and method 'onClickIvJudgeGood'");
    target.ivJudgeGood = Utils.castView(view, R.id.iv_judge_good, "field 'ivJudgeGood'", Button.class);
    viewIvJudgeGood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickIvJudgeGood();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_judge_bad, "field 'ivJudgeBad' and method 'onClickIvJudgeBad'");
    target.ivJudgeBad = Utils.castView(view, R.id.iv_judge_bad, "field 'ivJudgeBad'", Button.class);
    viewIvJudgeBad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickIvJudgeBad();
      }
    });
    target.ivJudgeResultPic = Utils.findRequiredViewAsType(source, R.id.iv_judge_result_pic, "field 'ivJudgeResultPic'", ImageView.class);
    target.tvDescChat = Utils.findRequiredViewAsType(source, R.id.tv_desc_chat, "field 'tvDescChat'", TextView.class);
    // The spelling layoutBottonsChat and layout_bottons_chat is used consistently in field, id and
    // message. A rename has to change all three together with the clear in unbind.
    target.layoutBottonsChat = Utils.findRequiredViewAsType(source, R.id.layout_bottons_chat, "field 'layoutBottonsChat'", LinearLayout.class);
    // The mute indicators are bound as ImageViews without listeners.
    target.ivMuteVideo = Utils.findRequiredViewAsType(source, R.id.iv_mute_video, "field 'ivMuteVideo'", ImageView.class);
    target.ivMuteVoice = Utils.findRequiredViewAsType(source, R.id.iv_mute_voice, "field 'ivMuteVoice'", ImageView.class);
    target.layoutGameChoice = Utils.findRequiredViewAsType(source, R.id.layout_game_choice, "field 'layoutGameChoice'", LinearLayout.class);
    // layoutBoast, layoutMorra and layoutDice are LinearLayouts whose whole area is the click
    // target. Each calls its own handler: layoutBoastOnClick, layoutMorraOnClick and
    // layoutDiceOnClick.
    view = Utils.findRequiredView(source, R.id.layout_boast, "field 'layoutBoast' and method 'layoutBoastOnClick'");
    target.layoutBoast = Utils.castView(view, R.id.layout_boast, "field 'layoutBoast'", LinearLayout.class);
    viewLayoutBoast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.layoutBoastOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_morra, "field 'layoutMorra' and method 'layoutMorraOnClick'");
    target.layoutMorra = Utils.castView(view, R.id.layout_morra, "field 'layoutMorra'", LinearLayout.class);
    viewLayoutMorra = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.layoutMorraOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_dice, "field 'layoutDice' and method 'layoutDiceOnClick'");
    target.layoutDice = Utils.castView(view, R.id.layout_dice, "field 'layoutDice'", LinearLayout.class);
    viewLayoutDice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.layoutDiceOnClick();
      }
    });
    target.layoutBottomChat = Utils.findRequiredViewAsType(source, R.id.layout_bottom_chat, "field 'layoutBottomChat'", LinearLayout.class);
    // The first of the bottom chat controls. From here to ivSettingChat almost every lookup is
    // clickable, each with its own handler method.
    view = Utils.findRequiredView(source, R.id.iv_play_game_chat, "field 'ivPlayGameChat' and method 'onClickIvPlayGameChat'");
    target.ivPlayGameChat = Utils.castView(view, R.id.iv_play_game_chat, "field 'ivPlayGameChat'", ImageView.class);
    viewIvPlayGameChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickIvPlayGameChat();
      }
    });
    // The handler name onClickTextChat drops the Iv that the field name has. Keep that in mind
    // when searching the activity for it.
    view = Utils.findRequiredView(source, R.id.iv_text_chat, "field 'ivTextChat' and method 'onClickTextChat'");
    target.ivTextChat = Utils.castView(view, R.id.iv_text_chat, "field 'ivTextChat'", ImageView.class);
    viewIvTextChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTextChat();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_room_card_chat, "field 'ivRoomCardChat' and method 'onClickIvRoomCardChat'");
    // Cast to the app class GiftNewAnimButton rather than ImageView, so the layout element must be
    // that class.
    target.ivRoomCardChat = Utils.castView(view, R.id.iv_room_card_chat, "field 'ivRoomCardChat'", GiftNewAnimButton.class);
    viewIvRoomCardChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickIvRoomCardChat();
      }
    });
    // btnAskGift is an ImageView despite the btn prefix. The send button for the same flow,
    // btn_send, is wired further down to onClickAskGiftSend.
    view = Utils.findRequiredView(source, R.id.btn_ask_gift, "field 'btnAskGift' and method 'onClickAskGift'");
    target.btnAskGift = Utils.castView(view, R.id.btn_ask_gift, "field 'btnAskGift'", ImageView.class);
    viewBtnAskGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAskGift();
      }
    });
    // Naming styles are mixed here: the activity field is btn_buy_subscribe_vip while the binder
    // field is viewBtnBuySubscribeVip. Both quoted messages use the activity's field name.
    view = Utils.findRequiredView(source, R.id.btn_buy_subscribe_vip, "field 'btn_buy_subscribe_vip' and method 'onClickBuySubscribeVip'");
    target.btn_buy_subscribe_vip = Utils.castView(view, R.id.btn_buy_subscribe_vip, "field 'btn_buy_subscribe_vip'", ImageView.class);
    viewBtnBuySubscribeVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBuySubscribeVip();
      }
    });
    // The misspelled name ibBeatutiy appears in the id, the field and the handler
    // onClickIbBeatutiy. All three must stay in step with the activity and the layout.
    view = Utils.findRequiredView(source, R.id.ib_beatutiy, "field 'ibBeatutiy' and method 'onClickIbBeatutiy'");
    target.ibBeatutiy = Utils.castView(view, R.id.ib_beatutiy, "field 'ibBeatutiy'", ImageButton.class);
    viewIbBeatutiy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickIbBeatutiy();
      }
    });
    // The first of two views bound to onClickIbSwitchCameraChat. iv_switch_camera below calls the
    // same method, so any change to that handler affects both views.
    view = Utils.findRequiredView(source, R.id.ib_switch_camera_chat, "field 'ibSwitchCameraChat' and method 'onClickIbSwitchCameraChat'");
    target.ibSwitchCameraChat = Utils.castView(view, R.id.ib_switch_camera_chat, "field 'ibSwitchCameraChat'", ImageButton.class);
    viewIbSwitchCameraChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickIbSwitchCameraChat();
      }
    });
    // ibBlur is an ImageView field even though its id starts with ib, and its handler is
    // onClickBlur rather than onClickIbBlur.
    view = Utils.findRequiredView(source, R.id.ib_blur, "field 'ibBlur' and method 'onClickBlur'");
    target.ibBlur = Utils.castView(view, R.id.ib_blur, "field 'ibBlur'", ImageView.class);
    viewIbBlur = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBlur();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_close_chat, "field 'ibCloseChat' and method 'onClickIbCloseChat'");
    target.ibCloseChat = Utils.castView(view, R.id.ib_close_chat, "field 'ibCloseChat'", ImageButton.class);
    viewIbCloseChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickIbCloseChat();
      }
    });
    // The handler onClickivReportChat has a lowercase i after onClick. If the activity method is
    // renamed, this call has to change too or the class no longer compiles.
    view = Utils.findRequiredView(source, R.id.iv_report_chat, "field 'ivReportChat' and method 'onClickivReportChat'");
    target.ivReportChat = Utils.castView(view, R.id.iv_report_chat, "field 'ivReportChat'", ImageView.class);
    viewIvReportChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickivReportChat();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting_chat, "field 'ivSettingChat' and method 'onClickIvSettingChat'");
    target.ivSettingChat = Utils.castView(view, R.id.iv_setting_chat, "field 'ivSettingChat'", ImageView.class);
    viewIvSettingChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickIvSettingChat();
      }
    });
    // The anim layout and its image and text, the connect tip and the game tip are plain lookups.
    // McGameTipView must match the layout element's class.
    target.layoutAnim = Utils.findRequiredViewAsType(source, R.id.layout_anim, "field 'layoutAnim'", RelativeLayout.class);
    target.ivAnim = Utils.findRequiredViewAsType(source, R.id.iv_anim, "field 'ivAnim'", ImageView.class);
    target.tvAnim = Utils.findRequiredViewAsType(source, R.id.tv_anim, "field 'tvAnim'", TextView.class);
    target.tvConnectTip = Utils.findRequiredViewAsType(source, R.id.tv_connect_tip, "field 'tvConnectTip'", TextView.class);
    target.gameTipView = Utils.findRequiredViewAsType(source, R.id.game_tip_view, "field 'gameTipView'", McGameTipView.class);
    target.rlGameStart = Utils.findRequiredViewAsType(source, R.id.rl_game_start, "field 'rlGameStart'", RelativeLayout.class);
    target.tvGameStartTitle = Utils.findRequiredViewAsType(source, R.id.tv_game_start_title, "field 'tvGameStartTitle'", TextView.class);
    // Only the start image is clickable in the game-start group; rlGameStart and tvGameStartTitle
    // are fields only.
    view = Utils.findRequiredView(source, R.id.iv_game_start_img, "field 'ivGameStartImg' and method 'onClickIvGameStartImg'");
    target.ivGameStartImg = Utils.castView(view, R.id.iv_game_start_img, "field 'ivGameStartImg'", ImageView.class);
    viewIvGameStartImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickIvGameStartImg();
      }
    });
    target.giftContent = Utils.findRequiredViewAsType(source, R.id.gift_content, "field 'giftContent'", FrameLayout.class);
    // cardContent and giftLayout are clickable containers whose handlers are named for clicks
    // outside a card or gift panel. A click on a clickable child inside them is consumed by that
    // child under normal Android touch dispatch and does not reach these listeners.
    view = Utils.findRequiredView(source, R.id.card_content, "field 'cardContent' and method 'onClickCardOutSide'");
    target.cardContent = Utils.castView(view, R.id.card_content, "field 'cardContent'", FrameLayout.class);
    viewCardContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCardOutSide();
      }
    });
    // vip_content and giftContent are FrameLayouts bound without listeners. giftAnimView is a
    // Fresco SimpleDraweeView, so the layout element must be that class.
    target.vip_content = Utils.findRequiredViewAsType(source, R.id.vip_content, "field 'vip_content'", FrameLayout.class);
    target.giftAnimView = Utils.findRequiredViewAsType(source, R.id.gift_anim_view, "field 'giftAnimView'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.gift_layout, "field 'giftLayout' and method 'onClickGiftOutSide'");
    target.giftLayout = Utils.castView(view, R.id.gift_layout, "field 'giftLayout'", RelativeLayout.class);
    viewGiftLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGiftOutSide();
      }
    });
    target.tvChooseGiftTips = Utils.findRequiredViewAsType(source, R.id.tv_choose_gift_tips, "field 'tvChooseGiftTips'", TextView.class);
    // GiftAnimLayout is an app widget. This lookup and the two ask-gift views after it are plain
    // field bindings.
    target.giftMessageAnimView = Utils.findRequiredViewAsType(source, R.id.gift_message_anim_view, "field 'giftMessageAnimView'", GiftAnimLayout.class);
    target.ll_ask_gift_send_layout = Utils.findRequiredViewAsType(source, R.id.ll_ask_gift_send_layout, "field 'll_ask_gift_send_layout'", RelativeLayout.class);
    target.iv_ask_gift_image = Utils.findRequiredViewAsType(source, R.id.iv_ask_gift_image, "field 'iv_ask_gift_image'", ImageView.class);
    // btn_send is cast to TextView, not Button, and its handler is onClickAskGiftSend rather than
    // a name built from the field.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'onClickAskGiftSend'");
    target.btn_send = Utils.castView(view, R.id.btn_send, "field 'btn_send'", TextView.class);
    viewBtnSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAskGiftSend();
      }
    });
    // McNewPermissonView keeps its spelling, and the id is mnpv_view. Don't confuse it with
    // McPermissionsView bound as mpvPerms further down.
    target.mnpvView = Utils.findRequiredViewAsType(source, R.id.mnpv_view, "field 'mnpvView'", McNewPermissonView.class);
    target.llSetting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    // rlFollow is clickable; tvFollow, looked up right after it, is a field only.
    view = Utils.findRequiredView(source, R.id.rl_follow, "field 'rlFollow' and method 'onClickRlFollow'");
    target.rlFollow = Utils.castView(view, R.id.rl_follow, "field 'rlFollow'", RelativeLayout.class);
    viewRlFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRlFollow();
      }
    });
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.rlMatch = Utils.findRequiredViewAsType(source, R.id.rl_match, "field 'rlMatch'", RelativeLayout.class);
    // RippleBackground comes from the com.skyfishjy library and is bound without a listener.
    target.rbMatch = Utils.findRequiredViewAsType(source, R.id.rb_match, "field 'rbMatch'", RippleBackground.class);
    // ivMatchExit and ivMatchQuit are two separate views with separate handlers, onClickMatchExit
    // and onClickMatchQuit.
    view = Utils.findRequiredView(source, R.id.iv_match_exit, "field 'ivMatchExit' and method 'onClickMatchExit'");
    target.ivMatchExit = Utils.castView(view, R.id.iv_match_exit, "field 'ivMatchExit'", ImageView.class);
    viewIvMatchExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMatchExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_match_quit, "field 'ivMatchQuit' and method 'onClickMatchQuit'");
    target.ivMatchQuit = Utils.castView(view, R.id.iv_match_quit, "field 'ivMatchQuit'", ImageView.class);
    viewIvMatchQuit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMatchQuit();
      }
    });
    // The second route into onClickIbSwitchCameraChat. This ImageView shares the handler with the
    // ImageButton ib_switch_camera_chat, so both views trigger the same activity method.
    view = Utils.findRequiredView(source, R.id.iv_switch_camera, "field 'ivSwitchCamera' and method 'onClickIbSwitchCameraChat'");
    target.ivSwitchCamera = Utils.castView(view, R.id.iv_switch_camera, "field 'ivSwitchCamera'", ImageView.class);
    viewIvSwitchCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickIbSwitchCameraChat();
      }
    });
    // layoutFilter is stored as a plain View, as vGameChat is, so no castView check applies to it.
    view = Utils.findRequiredView(source, R.id.layout_filter, "field 'layoutFilter' and method 'onClickLayoutFilter'");
    target.layoutFilter = view;
    viewLayoutFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLayoutFilter();
      }
    });
    // CCViewPager is an app class bound without a listener. The ivLeft and ivRight views around it
    // each get their own handler.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CCViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClickIvLeft'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickIvLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClickIvRight'");
    // ivRight is an ImageButton while ivLeft is an ImageView. A layout change to either element
    // must match the type of its activity field, or the matching cast throws.
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageButton.class);
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickIvRight();
      }
    });
    target.layoutButtons = Utils.findRequiredViewAsType(source, R.id.layout_buttons, "field 'layoutButtons'", LinearLayout.class);
    // ivBottomLeft is only a field. Its partner ivBottomRight, looked up next, is the clickable
    // one.
    target.ivBottomLeft = Utils.findRequiredViewAsType(source, R.id.iv_bottom_left, "field 'ivBottomLeft'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_bottom_right, "field 'ivBottomRight' and method 'onClickIvBottomRight'");
    target.ivBottomRight = Utils.castView(view, R.id.iv_bottom_right, "field 'ivBottomRight'", ImageView.class);
    viewIvBottomRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickIvBottomRight();
      }
    });
    // The spellings tvBttomText and tv_bttom_text are kept as declared. The field and the id must
    // keep matching.
    target.tvBttomText = Utils.findRequiredViewAsType(source, R.id.tv_bttom_text, "field 'tvBttomText'", TextView.class);
    target.tvOnLineStatus = Utils.findRequiredViewAsType(source, R.id.tv_on_line_status, "field 'tvOnLineStatus'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.rlGuide = Utils.findRequiredViewAsType(source, R.id.rl_guide, "field 'rlGuide'", RelativeLayout.class);
    target.ivGuide = Utils.findRequiredViewAsType(source, R.id.iv_guide, "field 'ivGuide'", ImageView.class);
    target.tvGuide = Utils.findRequiredViewAsType(source, R.id.tv_guide, "field 'tvGuide'", TextView.class);
    // The field is ivNextXz but the handler is nextXiaozhu, which does not use the onClick or
    // OnClick naming of the other handlers.
    view = Utils.findRequiredView(source, R.id.iv_next_xz, "field 'ivNextXz' and method 'nextXiaozhu'");
    target.ivNextXz = Utils.castView(view, R.id.iv_next_xz, "field 'ivNextXz'", ImageView.class);
    viewIvNextXz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nextXiaozhu();
      }
    });
    // The spelling mptBackgtound is used as declared for both field and id. It is an
    // McPermissionTipView.
    target.mptBackgtound = Utils.findRequiredViewAsType(source, R.id.mpt_backgtound, "field 'mptBackgtound'", McPermissionTipView.class);
    target.mpvPerms = Utils.findRequiredViewAsType(source, R.id.mpv_perms, "field 'mpvPerms'", McPermissionsView.class);
    // itemCallingHeader is taken as a plain View, so any element type under item_calling_header is
    // accepted.
    target.itemCallingHeader = Utils.findRequiredView(source, R.id.item_calling_header, "field 'itemCallingHeader'");
    // ivCalling is the only clickable view in this group of calling-state views. The texts and the
    // delay loading image are fields only.
    view = Utils.findRequiredView(source, R.id.iv_calling, "field 'ivCalling' and method 'onClickIvCalling'");
    target.ivCalling = Utils.castView(view, R.id.iv_calling, "field 'ivCalling'", ImageView.class);
    viewIvCalling = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickIvCalling();
      }
    });
    target.tvButtonText = Utils.findRequiredViewAsType(source, R.id.tv_button_text, "field 'tvButtonText'", TextView.class);
    target.tvLevelCalling = Utils.findRequiredViewAsType(source, R.id.tv_level_calling, "field 'tvLevelCalling'", TextView.class);
    target.ivDelayLoading = Utils.findRequiredViewAsType(source, R.id.iv_delay_loading, "field 'ivDelayLoading'", ImageView.class);
    target.tvDelayTip = Utils.findRequiredViewAsType(source, R.id.tv_delay_tip, "field 'tvDelayTip'", TextView.class);
    // A TextView used as a click target, wired to onClickTvBottomSwitch.
    view = Utils.findRequiredView(source, R.id.tv_bottom_switch, "field 'tvBottomSwitch' and method 'onClickTvBottomSwitch'");
    target.tvBottomSwitch = Utils.castView(view, R.id.tv_bottom_switch, "field 'tvBottomSwitch'", TextView.class);
    viewTvBottomSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTvBottomSwitch();
      }
    });
    target.tvErrorInfo = Utils.findRequiredViewAsType(source, R.id.tv_error_info, "field 'tvErrorInfo'", TextView.class);
    target.ivExpress = Utils.findRequiredViewAsType(source, R.id.iv_express, "field 'ivExpress'", ImageView.class);
    // rlChat is clickable. The express image bound just before it has no listener.
    view = Utils.findRequiredView(source, R.id.rl_chat, "field 'rlChat' and method 'onClickRlChat'");
    target.rlChat = Utils.castView(view, R.id.rl_chat, "field 'rlChat'", RelativeLayout.class);
    viewRlChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRlChat();
      }
    });
    // The recommend host container and list are both LinearLayouts, bound with the snake_case
    // field names the activity declares.
    target.recommend_host_layout = Utils.findRequiredViewAsType(source, R.id.recommend_host_layout, "field 'recommend_host_layout'", LinearLayout.class);
    target.recommend_host_list = Utils.findRequiredViewAsType(source, R.id.recommend_host_list, "field 'recommend_host_list'", LinearLayout.class);
    target.ivReceiveJudge = Utils.findRequiredViewAsType(source, R.id.iv_receive_judge, "field 'ivReceiveJudge'", ImageView.class);
    // In the judge panels only this close button gets a listener from this class. ibCloseJudge and
    // ibCloseUserJudge further down are bound as fields only.
    view = Utils.findRequiredView(source, R.id.ib_close_receive_judge, "field 'ibCloseReceiveJudge' and method 'ibCloseReceiveJudgeOnClick'");
    target.ibCloseReceiveJudge = Utils.castView(view, R.id.ib_close_receive_judge, "field 'ibCloseReceiveJudge'", ImageButton.class);
    viewIbCloseReceiveJudge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ibCloseReceiveJudgeOnClick();
      }
    });
    target.tvTitleReceiveJudge = Utils.findRequiredViewAsType(source, R.id.tv_title_receive_judge, "field 'tvTitleReceiveJudge'", TextView.class);
    // Three RatingBars are bound in this constructor: ratingbarReceiveJudge, ratingbarJudge and
    // ratingbarUserJudge. Each needs its own id in the layout.
    target.ratingbarReceiveJudge = Utils.findRequiredViewAsType(source, R.id.ratingbar_receive_judge, "field 'ratingbarReceiveJudge'", RatingBar.class);
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", CircleImageView.class);
    target.userNick = Utils.findRequiredViewAsType(source, R.id.user_nick, "field 'userNick'", TextView.class);
    target.tvCommnet = Utils.findRequiredViewAsType(source, R.id.tv_commnet, "field 'tvCommnet'", TextView.class);
    target.recvJudgeTime = Utils.findRequiredViewAsType(source, R.id.recv_judge_time, "field 'recvJudgeTime'", TextView.class);
    // TagFlowLayout comes from the com.zhy.view.flowlayout library. hostRecvTagLayout,
    // hostTagLayout and hostPraiseDissLayout all require that class.
    target.hostRecvTagLayout = Utils.findRequiredViewAsType(source, R.id.host_recv_tag_layout, "field 'hostRecvTagLayout'", TagFlowLayout.class);
    target.ivBgJudgeMasterHeader = Utils.findRequiredViewAsType(source, R.id.iv_bg_judge_master_header, "field 'ivBgJudgeMasterHeader'", ImageView.class);
    target.ibCloseJudge = Utils.findRequiredViewAsType(source, R.id.ib_close_judge, "field 'ibCloseJudge'", ImageButton.class);
    target.tvTitleJudge = Utils.findRequiredViewAsType(source, R.id.tv_title_judge, "field 'tvTitleJudge'", TextView.class);
    target.ratingbarJudge = Utils.findRequiredViewAsType(source, R.id.ratingbar_judge, "field 'ratingbarJudge'", RatingBar.class);
    target.tvHostTagTitle = Utils.findRequiredViewAsType(source, R.id.tv_host_tag_title, "field 'tvHostTagTitle'", TextView.class);
    // vHostTagLine is a plain View lookup with no type check.
    target.vHostTagLine = Utils.findRequiredView(source, R.id.v_host_tag_line, "field 'vHostTagLine'");
    target.hostTagLayout = Utils.findRequiredViewAsType(source, R.id.host_tag_layout, "field 'hostTagLayout'", TagFlowLayout.class);
    target.hostPraiseDissLayout = Utils.findRequiredViewAsType(source, R.id.host_praise_diss_layout, "field 'hostPraiseDissLayout'", TagFlowLayout.class);
    // The RadioGroup and its two RadioButtons are bound as separate fields. Exclusive selection
    // between them depends on how the layout nests them, not on this code.
    target.praiseDissGroup = Utils.findRequiredViewAsType(source, R.id.praise_diss_group, "field 'praiseDissGroup'", RadioGroup.class);
    target.radioPraise = Utils.findRequiredViewAsType(source, R.id.radio_praise, "field 'radioPraise'", RadioButton.class);
    target.radioDiss = Utils.findRequiredViewAsType(source, R.id.radio_diss, "field 'radioDiss'", RadioButton.class);
    // btnJudgeMaster is bound without a listener, unlike the follow container right after it.
    target.btnJudgeMaster = Utils.findRequiredViewAsType(source, R.id.btn_judge_master, "field 'btnJudgeMaster'", Button.class);
    // rlJudgeFollow is the last clickable view bound here, and viewRlJudgeFollow is the last
    // binder field that unbind detaches.
    view = Utils.findRequiredView(source, R.id.rl_judge_follow, "field 'rlJudgeFollow' and method 'onClickRlJudgeFollow'");
    target.rlJudgeFollow = Utils.castView(view, R.id.rl_judge_follow, "field 'rlJudgeFollow'", RelativeLayout.class);
    viewRlJudgeFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRlJudgeFollow();
      }
    });
    target.tvJudgeFollow = Utils.findRequiredViewAsType(source, R.id.tv_judge_follow, "field 'tvJudgeFollow'", TextView.class);
    target.ivJudgeUserHead = Utils.findRequiredViewAsType(source, R.id.iv_judge_user_head, "field 'ivJudgeUserHead'", CCCircleImageView.class);
    target.ivJudgeUserNick = Utils.findRequiredViewAsType(source, R.id.iv_judge_user_nick, "field 'ivJudgeUserNick'", TextView.class);
    target.ivUserJudge = Utils.findRequiredViewAsType(source, R.id.iv_user_judge, "field 'ivUserJudge'", ImageView.class);
    // ScrollBottomScrollView and RingView are app widgets, and the matching layout elements must
    // be those classes.
    target.markScrollview = Utils.findRequiredViewAsType(source, R.id.mark_scrollview, "field 'markScrollview'", ScrollBottomScrollView.class);
    target.rlRingView = Utils.findRequiredViewAsType(source, R.id.rl_ring_view, "field 'rlRingView'", RelativeLayout.class);
    target.ivUserHeadJudge = Utils.findRequiredViewAsType(source, R.id.iv_user_head_judge, "field 'ivUserHeadJudge'", CCCircleImageView.class);
    target.ivUserRingView = Utils.findRequiredViewAsType(source, R.id.iv_user_ring_view, "field 'ivUserRingView'", RingView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.ratingbarUserJudge = Utils.findRequiredViewAsType(source, R.id.ratingbar_user_judge, "field 'ratingbarUserJudge'", RatingBar.class);
    target.commentContent = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'commentContent'", LinearLayout.class);
    // The last lookup. If construction reaches the end, every required id was found with the
    // expected class.
    target.ibCloseUserJudge = Utils.findRequiredViewAsType(source, R.id.ib_close_user_judge, "field 'ibCloseUserJudge'", ImageButton.class);
  }

  @Override
  public void unbind() {
    // Copies the field to a local so the activity can still be reached after this.target is set to
    // null on the next lines.
    CallChatActivity target = this.target;
    // This guard makes a second call to unbind fail at once with a clear message. Without it, the
    // second call would reach the nulled listener fields below and throw a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any clearing. If a later step throws, the binding still counts as released and
    // a retry hits the guard above.
    this.target = null;

    // Clears every view field the constructor set on the activity, so the activity no longer
    // points into the old view tree. This list has to match the constructor's assignments. A field
    // added there but not here keeps its view after unbind.
    target.ivBg = null;
    target.layoutVideoGameChat = null;
    target.layoutVideoGameSelect = null;
    target.layoutCalling = null;
    target.layoutReceiveJudgeMaster = null;
    target.layoutJudgeMaster = null;
    target.layoutUserComment = null;
    target.calledView = null;
    target.tvHostLevel = null;
    target.remoteVideoViewContainer = null;
    // fakeVideoView is cleared like the rest, even though its id is videoView.
    target.fakeVideoView = null;
    target.localVideoViewContainer = null;
    target.voiceHeadBg = null;
    target.ivBlurBg = null;
    target.vGameChat = null;
    target.layoutCardView = null;
    target.ivCard = null;
    target.tvCardNumChat = null;
    target.ibCardAdd = null;
    target.layoutDiamondAnimView = null;
    target.tvDiamondAdd = null;
    target.rlLayoutTime = null;
    target.timeView2 = null;
    target.rlLayoutTimeBg = null;
    target.ibTime = null;
    target.tvTimeChat = null;
    target.ibTimeAdd = null;
    target.tvAddTimeTips = null;
    target.tvAddTimeAutoTips = null;
    target.ivRightChat = null;
    target.rvChat = null;
    target.recyclerViewTextMsg = null;
    target.layoutGaming = null;
    target.layoutTouzihe = null;
    target.touziResultView = null;
    target.touzihe = null;
    target.ivDust = null;
    target.ivTouziOpen = null;
    target.ivLookAgain = null;
    target.touziOperateView = null;
    target.ivStone = null;
    target.layoutGameResult = null;
    target.layoutBragResult = null;
    target.touziResultView0 = null;
    target.touzihe0 = null;
    target.bottomHeader0 = null;
    target.civHeader0 = null;
    target.touziResultView1 = null;
    target.touzihe1 = null;
    target.bottomHeader1 = null;
    target.civHeader1 = null;
    target.ivResult = null;
    target.layoutGameQuestion = null;
    target.layoutZD = null;
    target.tvZD = null;
    target.btnZhenxinhua = null;
    target.btnDamaoxian = null;
    target.layoutQuestions = null;
    target.tvQuestionsTitle = null;
    target.rvQuestions = null;
    target.layoutQuestionFrom = null;
    target.iv = null;
    target.tvQuestionFrom = null;
    target.time = null;
    target.layoutJudge = null;
    target.tvJudge = null;
    target.ivJudgeGood = null;
    target.ivJudgeBad = null;
    target.ivJudgeResultPic = null;
    target.tvDescChat = null;
    target.layoutBottonsChat = null;
    target.ivMuteVideo = null;
    target.ivMuteVoice = null;
    target.layoutGameChoice = null;
    target.layoutBoast = null;
    target.layoutMorra = null;
    target.layoutDice = null;
    target.layoutBottomChat = null;
    target.ivPlayGameChat = null;
    target.ivTextChat = null;
    target.ivRoomCardChat = null;
    target.btnAskGift = null;
    target.btn_buy_subscribe_vip = null;
    target.ibBeatutiy = null;
    target.ibSwitchCameraChat = null;
    target.ibBlur = null;
    target.ibCloseChat = null;
    target.ivReportChat = null;
    target.ivSettingChat = null;
    target.layoutAnim = null;
    target.ivAnim = null;
    target.tvAnim = null;
    target.tvConnectTip = null;
    target.gameTipView = null;
    target.rlGameStart = null;
    target.tvGameStartTitle = null;
    target.ivGameStartImg = null;
    target.giftContent = null;
    target.cardContent = null;
    target.vip_content = null;
    target.giftAnimView = null;
    target.giftLayout = null;
    target.tvChooseGiftTips = null;
    target.giftMessageAnimView = null;
    target.ll_ask_gift_send_layout = null;
    target.iv_ask_gift_image = null;
    target.btn_send = null;
    target.mnpvView = null;
    target.llSetting = null;
    target.rlFollow = null;
    target.tvFollow = null;
    target.rlMatch = null;
    target.rbMatch = null;
    target.ivMatchExit = null;
    target.ivMatchQuit = null;
    // ivSwitchCamera is cleared here as a field; its listener is detached separately through
    // viewIvSwitchCamera below.
    target.ivSwitchCamera = null;
    target.layoutFilter = null;
    target.viewpager = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.layoutButtons = null;
    target.ivBottomLeft = null;
    target.ivBottomRight = null;
    target.tvBttomText = null;
    target.tvOnLineStatus = null;
    target.tvDesc = null;
    target.rlGuide = null;
    target.ivGuide = null;
    target.tvGuide = null;
    target.ivNextXz = null;
    target.mptBackgtound = null;
    target.mpvPerms = null;
    target.itemCallingHeader = null;
    target.ivCalling = null;
    target.tvButtonText = null;
    target.tvLevelCalling = null;
    target.ivDelayLoading = null;
    target.tvDelayTip = null;
    target.tvBottomSwitch = null;
    target.tvErrorInfo = null;
    target.ivExpress = null;
    target.rlChat = null;
    target.recommend_host_layout = null;
    target.recommend_host_list = null;
    target.ivReceiveJudge = null;
    target.ibCloseReceiveJudge = null;
    target.tvTitleReceiveJudge = null;
    target.ratingbarReceiveJudge = null;
    target.userHead = null;
    target.userNick = null;
    target.tvCommnet = null;
    target.recvJudgeTime = null;
    target.hostRecvTagLayout = null;
    target.ivBgJudgeMasterHeader = null;
    target.ibCloseJudge = null;
    target.tvTitleJudge = null;
    target.ratingbarJudge = null;
    target.tvHostTagTitle = null;
    target.vHostTagLine = null;
    target.hostTagLayout = null;
    target.hostPraiseDissLayout = null;
    target.praiseDissGroup = null;
    target.radioPraise = null;
    target.radioDiss = null;
    target.btnJudgeMaster = null;
    target.rlJudgeFollow = null;
    target.tvJudgeFollow = null;
    target.ivJudgeUserHead = null;
    target.ivJudgeUserNick = null;
    target.ivUserJudge = null;
    target.markScrollview = null;
    target.rlRingView = null;
    target.ivUserHeadJudge = null;
    target.ivUserRingView = null;
    target.tvCommentCount = null;
    target.ratingbarUserJudge = null;
    target.commentContent = null;
    target.ibCloseUserJudge = null;

    // Listeners are removed after the fields are cleared. Each anonymous listener holds the
    // constructor's target, so a view that outlives the binding would otherwise keep the activity
    // reachable and could still call its handlers.
    viewLocalVideoViewContainer.setOnClickListener(null);
    viewLocalVideoViewContainer = null;
    viewVGameChat.setOnClickListener(null);
    viewVGameChat = null;
    viewLayoutCardView.setOnClickListener(null);
    viewLayoutCardView = null;
    viewIbTimeAdd.setOnClickListener(null);
    viewIbTimeAdd = null;
    viewIvRightChat.setOnClickListener(null);
    viewIvRightChat = null;
    viewIvTouziOpen.setOnClickListener(null);
    viewIvTouziOpen = null;
    viewBtnZhenxinhua.setOnClickListener(null);
    viewBtnZhenxinhua = null;
    viewBtnDamaoxian.setOnClickListener(null);
    viewBtnDamaoxian = null;
    viewIvJudgeGood.setOnClickListener(null);
    viewIvJudgeGood = null;
    viewIvJudgeBad.setOnClickListener(null);
    viewIvJudgeBad = null;
    viewLayoutBoast.setOnClickListener(null);
    viewLayoutBoast = null;
    viewLayoutMorra.setOnClickListener(null);
    viewLayoutMorra = null;
    viewLayoutDice.setOnClickListener(null);
    viewLayoutDice = null;
    viewIvPlayGameChat.setOnClickListener(null);
    viewIvPlayGameChat = null;
    viewIvTextChat.setOnClickListener(null);
    viewIvTextChat = null;
    viewIvRoomCardChat.setOnClickListener(null);
    viewIvRoomCardChat = null;
    viewBtnAskGift.setOnClickListener(null);
    viewBtnAskGift = null;
    viewBtnBuySubscribeVip.setOnClickListener(null);
    viewBtnBuySubscribeVip = null;
    viewIbBeatutiy.setOnClickListener(null);
    viewIbBeatutiy = null;
    // ib_switch_camera_chat and iv_switch_camera each have their own binder field and listener, so
    // each one is detached even though they share a handler.
    viewIbSwitchCameraChat.setOnClickListener(null);
    viewIbSwitchCameraChat = null;
    viewIbBlur.setOnClickListener(null);
    viewIbBlur = null;
    viewIbCloseChat.setOnClickListener(null);
    viewIbCloseChat = null;
    viewIvReportChat.setOnClickListener(null);
    viewIvReportChat = null;
    viewIvSettingChat.setOnClickListener(null);
    viewIvSettingChat = null;
    viewIvGameStartImg.setOnClickListener(null);
    viewIvGameStartImg = null;
    viewCardContent.setOnClickListener(null);
    viewCardContent = null;
    viewGiftLayout.setOnClickListener(null);
    viewGiftLayout = null;
    viewBtnSend.setOnClickListener(null);
    viewBtnSend = null;
    viewRlFollow.setOnClickListener(null);
    viewRlFollow = null;
    viewIvMatchExit.setOnClickListener(null);
    viewIvMatchExit = null;
    viewIvMatchQuit.setOnClickListener(null);
    viewIvMatchQuit = null;
    // The second camera-switch view is detached here. Skipping either this step or the one for
    // viewIbSwitchCameraChat would leave one path into onClickIbSwitchCameraChat active.
    viewIvSwitchCamera.setOnClickListener(null);
    viewIvSwitchCamera = null;
    viewLayoutFilter.setOnClickListener(null);
    viewLayoutFilter = null;
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewIvBottomRight.setOnClickListener(null);
    viewIvBottomRight = null;
    viewIvNextXz.setOnClickListener(null);
    viewIvNextXz = null;
    viewIvCalling.setOnClickListener(null);
    viewIvCalling = null;
    viewTvBottomSwitch.setOnClickListener(null);
    viewTvBottomSwitch = null;
    viewRlChat.setOnClickListener(null);
    viewRlChat = null;
    viewIbCloseReceiveJudge.setOnClickListener(null);
    viewIbCloseReceiveJudge = null;
    // This is the final detach. After it, the binder holds no view and no activity references.
    viewRlJudgeFollow.setOnClickListener(null);
    viewRlJudgeFollow = null;
  }
}
