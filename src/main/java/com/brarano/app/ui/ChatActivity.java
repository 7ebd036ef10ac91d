/*
 * Runs a one-to-one chat screen. It works out the peer from intent extras, opens a call-manager
 * session with itself as listener, and refreshes a message adapter whenever manager callbacks or
 * event-bus events arrive. Typed text goes to the call manager directly, or first to the translate
 * manager, whose result event then sends it. Voice uses a press-and-hold button with a cancel
 * zone, and picked or recorded media come back through onActivityResult to be sent as image or
 * video messages. Emoji, gift and VIP panels are toggled over the chat, while fields such as
 * inputMode, privateVideo and loadingHistory carry state from click handlers and dialogs into
 * later callbacks.
 */
package com.brarano.app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.facebook.login.R;
import com.google.gson.Gson;
import com.brarano.app.data.AccountManager;
import com.brarano.app.data.AppUtils;
import com.brarano.app.data.BlackListManager;
import com.brarano.app.data.ContactManager;
import com.brarano.app.data.FileUtil;
import com.brarano.app.data.RecordCallbacks;
import com.brarano.app.data.cache.BitmapCache;
import com.brarano.app.data.emoji.EmojiListener;
import com.brarano.app.data.emoji.EmojiPageLoader;
import com.brarano.app.data.message.ChatMessage;
import com.brarano.app.data.model.FriendInfo;
import com.brarano.app.data.translate.TranslateManager;
import com.brarano.app.logic.videogame.AudioPlayerManager;
import com.brarano.app.logic.videogame.CallManager;
import com.brarano.app.logic.videogame.GiftManager2;
import com.brarano.app.logic.videogame.LanguageManager;
import com.brarano.app.logic.videogame.MessageManager;
import com.brarano.app.logic.videogame.RecorderManager;
import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.VideoMessageManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.logic.videogame.model.ChatSession;
import com.brarano.app.logic.videogame.model.VipInfo;
import com.brarano.app.ui.adapter.ChatMessageAdapter;
import com.brarano.app.ui.adapter.ImageGridAdapter;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.dialog.DialogCallback;
import com.brarano.app.ui.dialog.DialogHelper;
import com.brarano.app.ui.event.ChannelHolder;
import com.brarano.app.ui.event.PayloadHolder;
import com.brarano.app.ui.event.ResultHolder;
import com.brarano.app.ui.gift.GiftFragment;
import com.brarano.app.ui.gift.ViewPageAdapter;
import com.brarano.app.ui.video.purchase.VipPurchaseCallback;
import com.brarano.app.ui.video.purchase.VipPurchaseFragment;
import com.brarano.app.ui.widget.CircleFlowIndicator;
import com.brarano.app.ui.widget.KeyboardLayout;
import com.brarano.app.ui.widget.RefreshViewHolder;
import com.brarano.app.ui.widget.TouchHelper;
import com.brarano.app.ui.widget.ViewFlow;
import com.brarano.app.util.AppConfig;
import com.brarano.app.util.DensityUtils;
import com.brarano.app.util.FileUtils;
import com.brarano.app.util.FragmentUtils;
import com.brarano.app.util.ListUtils;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.util.StringUtils;
import com.brarano.app.util.ToastUtils;
import com.brarano.app.util.ToastUtils2;
import com.brarano.app.util.picker.ImagePicker;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the listener interfaces so the call manager, the refresh layout, the audio player and
 * the VIP fragment can call back into this screen; the methods marked with Subscribe are event-bus
 * handlers and run only while the activity is registered on the bus.
 */
public class ChatActivity extends BaseActivity
        implements VideoMessageManager.VideoMessageListener,
        BGARefreshLayout.BGARefreshLayoutDelegate,
        AudioPlayerManager.AudioPlayerListener,
        VipPurchaseCallback {
    /**
     * View fields dereferenced directly by setupRefresh, setupListeners and the rest of onCreate,
     * so they must be non-null by the time super.onCreate returns.
     */
    ImageButton btnBack;
    ImageButton btnRight;
    ImageView btnVip;
    TextView btn_top_bar;
    RelativeLayout top_tip_bar;
    TextView titleText;
    FrameLayout flVip;
    BGARefreshLayout refreshLayout;
    RecyclerView recyclerView;
    KeyboardLayout chatmenubar;
    ImageView btnExp;
    ImageView btnVoice;
    ImageView btnTranslate;
    ImageView btnTakePhoto;
    ImageView btnVideo;
    ImageView btnCall;
    EditText inputmsg;
    TextView sendmsg;
    Button recordbutton;
    FrameLayout giftContent;
    RelativeLayout giftLayout;
    View recordView;
    ImageView dialogImg;
    ImageView dialogImgCancel;
    TextView dialogRecText;
    ImageView dialogCloseImg;
    TextView tv_top_bar;

    /**
     * Set true when a pull-to-refresh starts; the next onMessageUpdate then ends the refresh,
     * skips the scroll to bottom so older messages stay in view, and clears the flag.
     */
    boolean loadingHistory = false;
    /**
     * The record button's touch listener ignores all events unless this is 1, and the voice button
     * in onViewClicked flips it between 0 and 1.
     */
    private int inputMode = 0;//0:文字，1：语音
    protected RelativeLayout panelLayout;
    private GridView gridView = null;
    private BaseAdapter gridAdapter = null;
    private ChatMessageAdapter messageAdapter;
    private ChatSession chatFriend;
    /**
     * Both are computed once in onCreate from the screen width and passed into the emoji pages as
     * items per page and grid columns.
     */
    private int pageSize;
    private int columnCount;
    private boolean recording;

    private VipPurchaseFragment vipFragment;
    private GiftFragment giftFragment;

    /**
     * Mirrors TranslateManager.isEnabled through updateTranslateButton; when true and the peer is
     * translatable, the send button routes text through translation instead of sending it
     * directly.
     */
    private boolean autoTranslate = true;
    /**
     * Raised when the video charge dialog opens and read when gallery result 233 arrives, so a
     * video picked from that dialog is sent with this flag; it is cleared after any 233 result, on
     * dialog cancel, or when the private-video route is taken.
     */
    private boolean privateVideo = false;

    @Override
    protected int getLayoutId() {
        return 2131492977;
    }

    @Override
    protected boolean isSetFullScreen() {
        return false;
    }

    @Override
    protected void getExtra() {
        Bundle extra = getIntent().getExtras();
        if (null != extra) {
            String uid = extra.getString("uid");
            // A malformed JSON string only logs its stack trace and leaves chatFriend null, so the
            // uid fallback below still runs.
            try {
                String user = extra.getString("user");
                if (!StringUtils.isEmpty(user)) {
                    chatFriend = new Gson().fromJson(user, ChatSession.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (chatFriend == null && !StringUtils.isEmpty(uid)) {
                chatFriend = MessageManager.getSingleton().getChatSession(uid);
                if (chatFriend == null) {
                    chatFriend = new ChatSession();
                    chatFriend.setUserId(uid);

                    // The bare session has no name yet; the profile request lets onUserUpdate fill
                    // in the name and title once a profile update event arrives.
                    UserProfileManager.getSingleton().requestUserProfile(uid);
                }
            }

            if (chatFriend == null) {
                finish();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Bundle extra = intent.getExtras();
        if (null != extra) {
            String uid = extra.getString("uid");
            System.out.println("onNewIntent uid=" + uid + " old uid=" + getFriendUid());
            if (chatFriend != null
                    && !StringUtils.isEmpty(uid)
                    && !uid.equals(chatFriend.getUserId())) {
                // Cleared first so the fallback checks below work on the new uid instead of
                // keeping the old peer.
                chatFriend = null;
                CallManager.getSingleton().stopSession();
                System.out.println("onNewIntent stopSession");
                try {
                    String user = extra.getString("user");
                    if (!StringUtils.isEmpty(user)) {
                        chatFriend = new Gson().fromJson(user, ChatSession.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (chatFriend == null && !StringUtils.isEmpty(uid)) {
                    chatFriend = MessageManager.getSingleton().getChatSession(uid);
                    if (chatFriend == null) {
                        chatFriend = new ChatSession();
                        chatFriend.setUserId(uid);
                        UserProfileManager.getSingleton().requestUserProfile(uid);
                    }
                }
                // A failed resolution finishes the activity; otherwise the title, session,
                // language request and message list are redone for the new peer, in the same order
                // onCreate uses.
                if (chatFriend == null) {
                    finish();
                } else {
                    titleText.setText(chatFriend.getName());
                    CallManager.getSingleton().startSession(chatFriend, this);
                    System.out.println("onNewIntent startSession uid = " + uid + " olchatFriendItem uid=" + chatFriend.getUserId());
                    ContactManager.getSingleton().isLiked(getFriendUid());
                    LanguageManager.getInstance().requestLanguage(getFriendUid());

                    // A new adapter is attached so the list is rebuilt for the new session instead
                    // of showing the previous peer's items.
                    messageAdapter = new ChatMessageAdapter();
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    recyclerView.setAdapter(messageAdapter);
                }
            }

        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupRefresh();
        setupListeners();
        btnRight.setImageResource(2131231581);
        btnRight.setVisibility(View.VISIBLE);

        // Integer division gives whole emoji cells of 54dp after an 18dp margin; at density 3 on a
        // 1080px screen, (1080 - 54) / 162 = 6 columns.
        columnCount = (AppUtils.getScreenWidth() - DensityUtils.dpToPx(18.0F)) / DensityUtils.dpToPx(54.0F);
        // Three rows minus one cell, so 6 columns give 17 emojis per page; the grid adapter gets
        // one more slot per page, and an item whose key is null acts as backspace in
        // EmojiItemClickListener.
        pageSize = columnCount * 3 - 1;

        // With no peer the title is left unset and no session starts, and getFriendUid returns
        // null to every later caller.
        if (chatFriend != null) {

            titleText.setText(chatFriend.getName());

            CallManager.getSingleton().startSession(chatFriend, this);
        }


        ContactManager.getSingleton().isLiked(getFriendUid());

        LanguageManager.getInstance().requestLanguage(getFriendUid());


        messageAdapter = new ChatMessageAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(messageAdapter);

        updateTopTip();

        AnchorProfile user = UserProfileManager.getSingleton().getSelfProfile();

        // A self profile with gender 0 gets one call icon; a missing profile or any other gender
        // gets the other.
        if (user != null && user.getGender() == 0) {
            btnCall.setImageResource(2131230999);
        } else {
            btnCall.setImageResource(2131231605);
        }

        updateTranslateButton();
    }

    private void setupListeners() {

        AudioPlayerManager.addListener(this);
        // super.onTouch runs before the input-mode check, and the handler always returns false so
        // the button still gets its normal touch handling.
        recordbutton.setOnTouchListener(new TouchHelper.RecordTouchListener() {
            int[] location = new int[2];
            int areaWidth = 0;
            int areaHeight = 0;
            int areaX = 0;
            int areaY = 0;

            @Override
            public boolean onTouch(View v, MotionEvent e) {
                super.onTouch(v, e);
                if (inputMode != 1) {
                    return false;
                }

                // ACTION_DOWN starts recording and hides the close icon; the area size taken from
                // the button here is overwritten from recordView before it is used on MOVE or UP.
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    recording = true;
                    startRecord();
                    dialogCloseImg.setVisibility(View.GONE);
                    areaWidth = recordbutton.getRight();
                    areaHeight = recordbutton.getBottom();
                    recordbutton.setText(2131821641);
                    dialogRecText.setText(2131821724);
                } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
                    // The on-screen bounds of recordView are the cancel zone: a finger inside
                    // shows the cancel image and text, outside shows the normal ones. A location
                    // of 0 or less on either axis counts as no zone, so nothing is treated as
                    // inside it.
                    recordView.getLocationOnScreen(location);
                    areaX = location[0];
                    areaY = location[1];
                    areaWidth = recordView.getMeasuredWidth();
                    areaHeight = recordView.getMeasuredHeight();
                    if(areaX > 0 && areaY > 0
                    && e.getRawX() > areaX && e.getRawY() > areaY && e.getRawX() < areaX + areaWidth && e.getRawY() < areaY + areaHeight){
                        dialogImgCancel.setVisibility(View.VISIBLE);
                        dialogImg.setVisibility(View.GONE);
                        dialogRecText.setText(2131821642);
                    }else {
                        dialogImgCancel.setVisibility(View.GONE);
                        dialogImg.setVisibility(View.VISIBLE);
                        dialogRecText.setText(2131821724);
                    }

                } else if (e.getAction() == MotionEvent.ACTION_UP) {
                    recording = false;
                    recordView.getLocationOnScreen(location);
                    areaX = location[0];
                    areaY = location[1];
                    areaWidth = recordView.getMeasuredWidth();
                    areaHeight = recordView.getMeasuredHeight();
                    // Releasing inside the cancel zone discards the clip through finishRecording,
                    // which stops the recorder without sending. Releasing outside first tries to
                    // send, and only an accepted clip then goes through finishRecording to stop
                    // the timer and reset the view; a rejected clip was already reset by
                    // sendVoiceRecord.
                    if(areaX > 0 && areaY > 0
                            && e.getRawX() > areaX && e.getRawY() > areaY && e.getRawX() < areaX + areaWidth && e.getRawY() < areaY + areaHeight){
                        finishRecording();
                    }else{
                        if (finishRecordIfValid()) {
                            finishRecording();
                        }
                    }

                    recordbutton.setText(2131821591);
                }

                return false;
            }

        });
        // When the layout reports state -3 the emoji panel is hidden; the single-argument variant
        // is a no-op.
        chatmenubar.setOnkbdStateListener(new KeyboardLayout.OnKeyboardStateListener() {

            @Override
            public void onKeyboardStateChanged(int state, int keyheight) {
                if (state == -3) {
                    hideExpPanel();
                }
            }

            @Override
            public void onKeyboardStateChanged(int arg0) {
            }
        });
        // Tapping the text field closes the emoji panel; returning false keeps the normal focus
        // and keyboard behaviour of the EditText.
        inputmsg.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent e) {

                if (e.getAction() == MotionEvent.ACTION_UP) {
                    hideExpPanel();
                }

                return false;
            }

        });

        // Any touch on the message list hides the keyboard, and returning false lets the list
        // still scroll.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard(inputmsg);
                return false;
            }
        });
    }

    private void setupRefresh() {
        // 为BGARefreshLayout设置代理
        refreshLayout.setDelegate(this);
        // 设置下拉刷新和上拉加载更多的风格
        RefreshViewHolder refreshViewHolder = new RefreshViewHolder(this, false);
        refreshViewHolder.setRefreshDrawable(2131232207);
        refreshViewHolder.setPullDrawable(2131232206);
        refreshViewHolder.setLoadingDrawable(2131232206);
        refreshViewHolder.setLoadingText(ResourceUtils.getString2(2131821610));
        refreshViewHolder.setRefreshOffset(0f);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    /**
     * Only switches the icon and shows the panel; initExpPanel must run first, or the null check
     * leaves the panel unshown.
     */
    private void showExpPanel() {

        btnExp.setImageResource(2131231863);

        if (panelLayout != null) {
            panelLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 初始化表情面板
     */
    protected void initExpPanel() {
        if (panelLayout == null) {
            ViewStub viewStub = findViewById(2131296486);
            if (viewStub == null) {
                panelLayout = findViewById(2131296485);
            } else {
                panelLayout = (RelativeLayout) viewStub.inflate();
            }

            setupEmojiPanel();

        }
    }


    private void hideExpPanel() {
        btnExp.setImageResource(2131231862);
        if (panelLayout != null) {
            panelLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A missing panel counts as hidden. Opening it hides the keyboard first so the two do not
     * stack, and the list is scrolled to the last message before either branch.
     */
    private void toggleExpPanel() {
        scrollToBottom();
        if (panelLayout != null && panelLayout.getVisibility() != View.GONE) {
            hideExpPanel();
        } else {
            hideKeyboard(inputmsg);
            initExpPanel();
            showExpPanel();
        }
    }

    /**
     * Jumps to the last adapter position, so the newest message is visible after sends and
     * updates.
     */
    private void scrollToBottom() {
        recyclerView.scrollToPosition(messageAdapter.getItemCount() - 1);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 100://发送小视频的result
                if (data != null) {
                    String picPath = data.getStringExtra("imageUrl");
                    String recPath = data.getStringExtra("videoUrl");
                    // Both the thumbnail and the video path are needed; a result missing either
                    // sends nothing.
                    if (!StringUtils.isEmpty(picPath) && !StringUtils.isEmpty(recPath)) {
                        CallManager.getSingleton().sendVideoMessage(picPath, recPath, 3, true,
                                "1");
                    }
                }
                break;
            case 233://相册选择的result
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<String> paths = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    // An empty selection or an empty first path returns before privateVideo is
                    // reset below.
                    if (ListUtils.isEmpty(paths) || StringUtils.isEmpty(paths.get(0))) return;
                    String recPath = paths.get(0);
                    // Whether the selection is sent as video or image depends on the picker's
                    // current mode, not on the file itself.
                    if (droidninja.filepicker.PickerManager.getInstance().showVideo()) {  //视频
                        long fileSize = FileUtils.getFileSize(recPath);
                        // The size must be above zero and at most 20 * 1024 * 1024 = 20,971,520
                        // bytes; a 25 MB clip or an unreadable size of 0 shows the long toast
                        // instead of sending.
                        if (fileSize > 0 && fileSize <= (1024 * 1024 * 20)) {
                            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(recPath, MediaStore.Images.Thumbnails.FULL_SCREEN_KIND);
                            String picPath = FileUtil.getFilePath(0, "thumb_" + System.currentTimeMillis() + ".jpg");
                            // A thumbnail file is written only when a frame could be extracted; an
                            // existing file at that path is deleted first and the frame is saved
                            // as JPEG at quality 90.
                            if (bitmap != null) {
                                try {
                                    File imgFile = new File(picPath);
                                    if (imgFile.exists()) {
                                        imgFile.delete();
                                    }
                                    FileOutputStream fos = new FileOutputStream(imgFile);
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                                    fos.flush();
                                    fos.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // On a write error the path is cleared, so the video is sent
                                    // with a null thumbnail path instead of one pointing at a
                                    // partial file.
                                    picPath = null;
                                }
                            }
                            CallManager.getSingleton().sendVideoMessage(picPath, recPath, 3, privateVideo, "0");
                        } else {
                            Toast.makeText(this, 2131821859, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        //检查文件是否存在
                        if (!new File(recPath).exists()) return;
                        // Images get a 640 by 640 bounded thumbnail under a generated name, and
                        // the original path is sent with it.
                        String picPath = FileUtil.getFilePath(0, "" + AppUtils.generateRequestId());
                        AppUtils.saveThumbnail(recPath, picPath, 640, 640);
                        //发送
                        CallManager.getSingleton().sendImageMessage(picPath, recPath, 3);
                    }
                }
                // Cleared after every 233 result, including cancels, so the flag from the charge
                // dialog never carries over to a later pick.
                privateVideo = false;
                break;
            case 10002://录制视频的result
                if (resultCode == RESULT_OK) {
                    String recPath = data.getStringExtra("recPath");
                    data.getStringExtra("picPath");
                    boolean isPrivateVideo = data.getBooleanExtra("isPrivateVideo", false);
                    // A missing or empty recording path sends nothing; the thumbnail below is
                    // built the same way as in the gallery branch.
                    if (recPath == null || recPath.length() == 0) {
                        return;
                    }
                    Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(recPath, MediaStore.Images.Thumbnails.FULL_SCREEN_KIND);
                    String picPath = FileUtil.getFilePath(0, "thumb_" + System.currentTimeMillis() + ".jpg");
                    if (bitmap != null) {
                        try {
                            File imgFile = new File(picPath);
                            if (imgFile.exists()) {
                                imgFile.delete();
                            }
                            FileOutputStream fos = new FileOutputStream(imgFile);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                            fos.flush();
                            fos.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                            picPath = null;
                        }
                    }
                    CallManager.getSingleton().sendVideoMessage(picPath, recPath, 3, isPrivateVideo, "0");
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }


    }

    protected void hideRecordView() {
        if (recordView != null) recordView.setVisibility(View.GONE);
    }

    /**
     * Stops the recorder and sends the clip through sendVoiceRecord; only an accepted clip
     * refreshes the list and the top tip, and the result tells the caller whether to finish the
     * recording UI.
     */
    private boolean finishRecordIfValid() {

        boolean valid = sendVoiceRecord(recordbutton, this);
        if(valid) {
            messageAdapter.notifyDataSetChanged();
            updateTopTip();
        }
        return valid;
    }

    /**
     * Removes the message from the call manager's cache for chat type 3; callers refresh the
     * adapter afterwards.
     */
    private void deleteMessage(ChatMessage msg) {
        CallManager.getSingleton().deleteCache(3, msg);
    }

    /**
     * Shows a one-item dialog. Choosing it deletes the message locally and reports the peer with
     * that message's id and its type as a string. A null message skips the delete and reports with
     * null id and type, and a null peer uid skips the report.
     */
    private void confirmDeleteMessage(ChatMessage chatMsg) {
        int[] items = {2131821654};

        DialogHelper.showItemsDialog(this, new DialogCallback() {
            @Override
            public void onDialogResult(int result, int which, int extra) {
                if (result == 0 && which == 0) {
                    String objId = null;
                    String type = null;
                    if(chatMsg != null) {
                        objId = chatMsg.getMsgId();
                        type = "" + chatMsg.getType();

                        deleteMessage(chatMsg);
                        //更新数据显示
                        messageAdapter.notifyDataSetChanged();
                    }
                    if(!StringUtils.isEmpty(getFriendUid())) {
                        Navigator.reportUser(ChatActivity.this.getFriendUid(), VideoGameManager.typeFour, type, objId);
                    }
                }
            }
            @Override
            public void onDialogResult(int result, int which) {

            }
        }, items, 0);
    }


    @Override
    public void onMessageUpdate(ChatMessage msg) {
        AnchorProfile user = VideoGameManager.getSingleton().getSelfUser();
        int gender = 0;
        if (user != null) {
            gender = user.getGender();
        }

        if (loadingHistory) {
            refreshLayout.endRefreshing();
            messageAdapter.notifyDataSetChanged();
            loadingHistory = false;
        } else {
            messageAdapter.notifyDataSetChanged();
            scrollToBottom();
        }

        updateTopTip();
        if (messageAdapter.getItemCount() == 8 && gender == 1) {
            CallManager.getSingleton().sendTipMessage(getString(2131820698), getFriendUid());
        }

        if (messageAdapter.getItemCount() == 16 && gender != 1 && user != null) {
            if (!user.isIdentityVerified()) {
                CallManager.getSingleton().sendWarnMessage(getString(2131820839), getFriendUid());
            }
        }
    }

    /**
     * With no self user the tip bar is left as it is. For gender 0 the bar stays while the
     * sent-message count is at most 3, and its button opens the video charge dialog with the price
     * formatted into the text. For other genders it stays while the list has at most 10 items, and
     * its button opens the gift panel. The click listener is replaced on each call.
     */
    private void updateTopTip() {
        AnchorProfile user = VideoGameManager.getSingleton().getSelfUser();
        if (user == null) {
            return;
        }
        if (user.getGender() == 0) {
            if (AppConfig.getSendMsgCount() <= 3) {
                top_tip_bar.setVisibility(View.VISIBLE);
                btn_top_bar.setText(2131821689);
                tv_top_bar.setText(StringUtils.format(getString(2131820722), new Object[]{user.getChatVideoTotalPrice()}));
                btn_top_bar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showVideoChargeDialog();
                    }
                });
            } else {
                top_tip_bar.setVisibility(View.GONE);
            }
        } else {
            if (messageAdapter.getItemCount() <= 10) {
                top_tip_bar.setVisibility(View.VISIBLE);
                btn_top_bar.setText(2131821689);
                tv_top_bar.setText(2131821191);
                btn_top_bar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openGiftPanel();
                    }
                });
            } else {
                top_tip_bar.setVisibility(View.GONE);
            }
        }
    }

    private void openGiftPanel() {
        showGiftPanel(getFriendUid());
    }


    /**
     * Raises privateVideo before anything else and lowers it again if there is no self user or the
     * dialog is dismissed. Option 0 opens the picker; option 1 opens the private-video page for
     * verified users, clearing the flag because that route does not come back as result 233, and
     * otherwise opens the picker with different flags.
     */
    private void showVideoChargeDialog() {
        privateVideo = true;
        AnchorProfile user = VideoGameManager.getSingleton().getSelfUser();
        if (user == null) {
            privateVideo = false;
            return;
        }

        // Row 1's label is picked from the identity check here, and the click handler repeats the
        // check against a fresh self user.
        int[] items = new int[2];
        items[0] = 2131820813;

        if (user != null && user.isIdentityVerified()) {
            items[1] = 2131820735;
        } else {
            items[1] = 2131821860;
        }

        //中间行text
        String desc = String.format(getString(2131821597), user.getChatVideoTotalPrice());
        SpannableStringBuilder builder = new SpannableStringBuilder(desc);
        ImageSpan imageSpan = new ImageSpan(this, 2131231517, ImageSpan.ALIGN_BASELINE);
        // The format string must contain the "[diamond]" marker, since indexOf returns -1
        // otherwise and setSpan is then given a negative start; the marker text is replaced on
        // screen by the baseline-aligned image.
        int start = desc.indexOf("[diamond]");
        int end = start + "[diamond]".length();
        builder.setSpan(imageSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        DialogHelper.showTitledItemsDialog(this, builder, new DialogCallback() {

            @Override
            public void onDialogResult(int result, int which, int extra) {
                if (result == 0) {
                    if (which == 0) {
                        ImagePicker.pickImage(ChatActivity.this, true,true, true);
                    } else if (which == 1) {
                        AnchorProfile user = VideoGameManager.getSingleton().getSelfUser();
                        if (user != null && user.isIdentityVerified()) {
                            privateVideo = false;
                            Navigator.pickPrivateVideo(user.getUId(), "100");
                        } else{
                            ImagePicker.pickImage(ChatActivity.this, true,false, true);
                        }

                    }
                } else {
                    privateVideo = false;
                }
            }
            @Override
            public void onDialogResult(int result, int which) {
            }
        }, items, 0);

    }

    @Override
    public void onMessageSent(int transType, ChatMessage msg, String tranString) {
    }

    /**
     * Null when no peer was resolved; many callers pass this straight on to managers and dialogs.
     */
    public String getFriendUid() {
        return chatFriend != null ? chatFriend.getUserId() : null;
    }


    @Override
    public int getChatType() {
        return 0;
    }

    /**
     * Dispatches on the clicked view's id. The voice button swaps between the text field with send
     * button and the record button, hiding the keyboard when entering voice mode. The video button
     * opens the charge dialog for gender 0 and the "scan" page otherwise. The two media buttons
     * first ask to add the peer as a contact when the self profile exists, the peer is not liked,
     * and the user is unverified.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case 2131296404:
                showMoreMenu();
                break;
            case 2131296406:
                showVipPurchase();
                break;
            case 2131296408://聊天界面点击说话按钮
                if (inputMode == 0) {
                    inputmsg.setVisibility(View.GONE);
                    sendmsg.setVisibility(View.GONE);
                    recordbutton.setVisibility(View.VISIBLE);
                    btnVoice.setImageResource(2131231877);
                    hideKeyboard(inputmsg);
                    inputMode = 1;
                } else {
                    inputmsg.setVisibility(View.VISIBLE);
                    sendmsg.setVisibility(View.VISIBLE);
                    recordbutton.setVisibility(View.GONE);
                    btnVoice.setImageResource(2131231975);
                    inputMode = 0;
                }
                break;
            case 2131296412:  // 点击返回按钮
                finish();
                break;
            case 2131296417: { //视频按钮事件点击
                AnchorProfile profile = UserProfileManager.getSingleton().getSelfProfile();
                if (profile != null && profile.getGender() == 0) {
                    showVideoChargeDialog();
                    break;
                }
                Navigator.openPage("scan", getFriendUid(), 4);
                break;
            }
            case 2131296425://聊天界面点击笑脸按钮
                toggleExpPanel();
                break;
            case 2131296444: {//选择相册
                AnchorProfile user = UserProfileManager.getSingleton().getSelfProfile();
                if (user != null && !ContactManager.getSingleton().isLiked(getFriendUid()) && !user.isIdentityVerified()) {
                    showConfirmDialog();
                    return;
                }
                openGallery();
                break;
            }
            case 2131296448: {
                AnchorProfile user = UserProfileManager.getSingleton().getSelfProfile();
                if (user != null && !ContactManager.getSingleton().isLiked(getFriendUid()) && !user.isIdentityVerified()) {
                    showConfirmDialog();
                    return;
                }
                showPhotoDialog();
                break;
            }
            case 2131296449:  // 点击礼物按钮
                openGiftPanel();
                break;
            case 2131296680:
                hideGiftPanel();
                break;
            case 2131297473: {//聊天界面点击发送按钮
                // Empty input does nothing. The translated path sends nothing yet: onRecvTranslate
                // sends the text when the matching result of type "1" arrives, the same type
                // passed here. Either way the field is cleared at once.
                String msg = inputmsg.getText().toString();
                if (StringUtils.isEmpty(msg)) {
                    return;
                }
                if(autoTranslate && TranslateManager.getSingleton().isTranslatable(getFriendUid())) {
                    String toLanguage = LanguageManager.getInstance().getLanguage(getFriendUid());
                    TranslateManager.getSingleton().translate(toLanguage, msg, false, "1");
                }
                else {
                    CallManager.getSingleton().sendTextMessage(msg, null, null);
                }
                messageAdapter.notifyDataSetChanged();
                scrollToBottom();
                inputmsg.setText("");
                updateTopTip();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Plain gallery pick with every picker flag false; the result arrives as request 233.
     */
    private void openGallery() {
        ImagePicker.pickImage(this, false,false, false);
    }

    private void showMoreMenu() {
        // The label of row 1 follows the liked state when the menu opens, but the click re-reads
        // it, so the add-or-remove action matches the state at the time of the tap.
        boolean liked = ContactManager.getSingleton().isLiked(getFriendUid());

        int[] items = new int[5];
        items[0] = 2131821716;
        if(liked) {
            items[1] = 2131820711;
        }
        else {
            items[1] = 2131821155;
        }
        items[2] = 2131820739;
        items[3] = 2131821654;
        items[4] = 2131820671;

        DialogHelper.showItemsDialog(this, new DialogCallback() {

            @Override
            public void onDialogResult(int result, int which, int extra) {
                if (result == 0) {
                    if (which == 0) {
                        Navigator.openProfile(getFriendUid());
                    } else if (which == 1) {
                        if (ContactManager.getSingleton().isLiked(getFriendUid())) {
                            ContactManager.getSingleton().removeContact(getFriendUid());
                        } else {
                            FriendInfo friend = new FriendInfo();
                            friend.uid = getFriendUid();
                            ContactManager.getSingleton().addContact(friend);
                        }
                    } else if(which == 2) {
                        // A second confirm dialog guards clearing; only a result of 0 clears every
                        // message of chat type 3.
                        DialogHelper.showConfirmDialogInternal(ChatActivity.this, new DialogCallback() {
                            @Override
                            public void onDialogResult(int result, int which) {
                                if (result == 0) {
                                    //清除所有聊天消息
                                    CallManager.getSingleton().clear(3);
                                }
                            }
                            @Override
                            public void onDialogResult(int result, int which, int extra) {
                            }
                        }, 2131821769, ChatActivity.this.getString(2131820832), 2131820801, 2131820709, 0, false);

                    } else if (which == 3) {

                        //用户举报
                        if(!StringUtils.isEmpty(getFriendUid())) {
                            Navigator.reportUser(ChatActivity.this.getFriendUid(), VideoGameManager.typeFour, null, null);
                        }
                    } else if(which == 4) {
                        showDeleteFriendDialog(getFriendUid());
                    }
                }
            }

            @Override
            public void onDialogResult(int result, int which) {

            }

        }, items, 0);
    }
    /**
     * 删除联系人
     */
    private void showDeleteFriendDialog(String uid) {
        // Confirming adds the uid to the black list through BlackListManager; no contact-list call
        // is made here.
        DialogHelper.showSimpleDialog(this, new DialogCallback() {

            @Override
            public void onDialogResult(int result, int which) {
                if (result == 0) {
                    //移除联系人
                    BlackListManager.getInstance().addToBlackList(uid);
                }
            }

            @Override
            public void onDialogResult(int result, int which, int extra) {
            }
        }, getString(2131820672), getString(2131820671), getString(2131821510), 0);
    }

    /**
     * Both options open the picker with the first flag true and the last false, differing only in
     * the second flag; the chosen file returns as request 233 with privateVideo unchanged.
     */
    private void showPhotoDialog() {
        int[] items = new int[2];
        items[0] = 2131820813;
        items[1] = 2131821860;
        DialogHelper.showItemsDialog(this, new DialogCallback() {

            @Override
            public void onDialogResult(int result, int which, int extra) {
                if (result == 0) {
                    if (which == 0) {
                        ImagePicker.pickImage(ChatActivity.this, true,true, false);
                    } else if (which == 1) {
                        ImagePicker.pickImage(ChatActivity.this, true,false, false);
                    }
                }
            }

            @Override
            public void onDialogResult(int result, int which) {

            }

        }, items, 0);
    }

    /**
     * A result of 0 adds the peer as a contact using only its uid.
     */
    private void showConfirmDialog() {

        DialogHelper.showMessageDialog(this, new DialogCallback() {
            @Override
            public void onDialogResult(int result, int which) {
                if (result == 0) {
                    FriendInfo friend = new FriendInfo();
                    friend.uid = getFriendUid();
                    ContactManager.getSingleton().addContact(friend);
                }
            }

            @Override
            public void onDialogResult(int result, int which, int extra) {
            }
        }, getString(2131820724), getString(2131820723), getString(2131821155), getString(2131820709), 0, false);
    }

    /**
     * Reuses the existing fragment and only points it at the new user, turns on gift mode, adds it
     * to its container, then shows both gift layouts and hides the keyboard.
     */
    private void showGiftPanel(String userId) {
        if (giftFragment == null) {
            giftFragment = GiftFragment.newInstance(userId);
        }else {
            giftFragment.setUserId(userId);
        }
        giftFragment.setGiftMode(true);
        FragmentUtils.addFragment(getSupportFragmentManager(), 2131296678, giftFragment);
        giftLayout.setVisibility(View.VISIBLE);
        giftContent.setVisibility(View.VISIBLE);
        hideKeyboard(inputmsg);
    }

    /**
     * A no-op unless the gift layout is visible. The fragment is removed and its reference
     * dropped, so the next showGiftPanel creates a new one.
     */
    public void hideGiftPanel() {
        if (giftLayout.getVisibility() != View.VISIBLE) {
            return;
        }

        FragmentUtils.removeFragment(getSupportFragmentManager(), giftFragment);
        giftFragment = null;

        giftLayout.setVisibility(View.GONE);
        giftContent.setVisibility(View.GONE);
    }

    private void startRecord() {
        // Starts recording and stopping it with recordbutton as the label target.
        beginRecording(recordbutton);
    }

    /**
     * Stops and discards through cancelRecording, then re-enables the emoji and send buttons.
     */
    private void finishRecording() {
        cancelRecording(recordbutton);
        setSendEnabled(true);
    }

    /**
     * Playback is stopped before the recorder starts. When the recorder reports completion, the
     * clip is sent, and if it was accepted recording restarts with the same button. The timer and
     * volume animation start only when startRecord reports success.
     */
    protected void beginRecording(final Button button) {
        //停止播放
        AudioPlayerManager.stopPlayback();
        button.setText(2131820800);
        showRecordView();
        boolean result = RecorderManager.getRecorder().startRecord(new RecordCallbacks.RecordListener() {
            @Override
            public void onRecordComplete() {

                if (sendVoiceRecord(button, ChatActivity.this)) {
                    beginRecording(button);
                }

            }

            @Override
            public void onRecordCancel() {
                hideRecordView();
            }

            @Override
            public void onRecordVolume(int volume) {
                setDialogAlpha(volume);
            }
        });

        if (result) {
            AudioPlayerManager.startRecordTimer();
            AudioPlayerManager.startVolumeAnimation();
        }

    }

    /**
     * Stops the timer, hides the overlay and resets the label; the recorder's returned path is
     * ignored, so nothing is sent from here.
     */
    public void cancelRecording(Button button) {
        AudioPlayerManager.stopRecordTimer();
        hideRecordView();
        button.setText(2131821591);
        RecorderManager.getRecorder().stopRecord(false);
    }

    /**
     * Resets the overlay to its normal state: recording image shown, cancel image hidden.
     */
    private void showRecordView() {
        recordView.setVisibility(View.VISIBLE);
        dialogImg.setVisibility(View.VISIBLE);
        dialogImgCancel.setVisibility(View.GONE);
        dialogImg.setVisibility(View.VISIBLE);

		dialogImg.setImageResource(2131232187);
    }

    /**
     * The recorder's integer volume is widened to a float and passed on as the ping icon level.
     */
    private void setDialogAlpha(float alpha) {
        ToastUtils.setPingIcon(dialogImg, alpha);
    }

    /**
     * stopRecord must return a non-null string: "short", "no" and "other" mean no usable clip and
     * reset the overlay and label, with a centred toast only for "short"; any other value is taken
     * as the file path and sent as a voice message.
     */
    public boolean sendVoiceRecord(Button button, Context context) {
        RecordCallbacks callbacks = RecorderManager.getRecorder();

        String voiceRecordPath = callbacks.stopRecord(false);

        if (voiceRecordPath.equals("short") || voiceRecordPath.equals("no")
                || voiceRecordPath.equals("other")) {
            hideRecordView();
            button.setText(2131821591);

            if (voiceRecordPath.equals("short")) {
                ToastUtils.showCenterToast(context);

            }

            return false;
        } else {
            CallManager.getSingleton().sendVoiceMessage(voiceRecordPath);
            return true;
        }
    }

    private void setSendEnabled(boolean enable) {
        btnExp.setEnabled(enable);
        sendmsg.setEnabled(enable);
    }

    @Override
    public void onRequestFailed(int reqType, String errMsg) {
        messageAdapter.notifyDataSetChanged();
    }


    /**
     * A long-press event carries the message and opens the delete-and-report dialog for it.
     */
    @Subscribe
    public void onItemLongClick(ChannelHolder holder) {
        confirmDeleteMessage(holder.getChannel());
    }

    @Override
    public void onDataEmpty(String reqType) {
        messageAdapter.notifyDataSetChanged();
    }


    /**
     * Returning false declines load-more; only the pull-down gesture is used, to load history.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }

    /**
     * Marks the load as history so onMessageUpdate keeps the scroll position, then loads local
     * messages for chat type 3; the refresh indicator is ended here and again by onMessageUpdate.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        loadingHistory = true;
        CallManager.getSingleton().loadLocalMessages(3, true);
        refreshLayout.endRefreshing();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftMgrEvent(GiftManager2.GiftListEvent event) {
        if(event == null) {
            return;
        }
        int eventId = event.getType();
        if (eventId == 147 && event.getCount() != 0) {
            if ("050101".equals(event.getCode())) {
                showCardPanel();
            }
        }
    }

    private void showCardPanel() {
        hideGiftPanel();
        showCardDialog(getFriendUid(), "0");
    }

    /**
     * The fragment is created once for the peer with "4" and reused; setting this as callback lets
     * onVipClosed hide the panel.
     */
    private void showVipPurchase() {
        if (vipFragment == null) {
            vipFragment = VipPurchaseFragment.newInstance(getFriendUid(), "4");
            vipFragment.setCallback(this);
        }
        FragmentUtils.addFragment(getSupportFragmentManager(), 2131296659, vipFragment);
        flVip.setVisibility(View.VISIBLE);
    }

    /**
     * A no-op unless the VIP container is visible; unlike the gift panel, the fragment instance is
     * kept for the next show.
     */
    private void hideVipPanel() {
        if (flVip.getVisibility() != View.VISIBLE) {
            return;
        }

        FragmentUtils.removeFragment(getSupportFragmentManager(), vipFragment);
        flVip.setVisibility(View.GONE);
    }

    @Override
    public void onVipClosed() {
        hideVipPanel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserUpdate(UserProfileManager.UserInfoEvent event) {
        AnchorProfile userProfile = UserProfileManager.getSingleton().getUserProfile(getFriendUid());
        if (userProfile != null && chatFriend != null) {
            chatFriend.setName(userProfile.getNickName());
            titleText.setText(userProfile.getNickName());
        }
    }

    @Override
    public void onStringEvent(String message) {
    }

    @Subscribe
    public void onTipsMessageClick(PayloadHolder headerHolder) {

        if (headerHolder.text.equals("EVENT_TYPE_VIDEO_MESSAGE")) {
            showVideoChargeDialog();
        } else if (headerHolder.text.equals("EVENT_TYPE_SHOW_GIFT_MESSAGE")) {
            openGiftPanel();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        if (messageAdapter != null) {
            messageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AudioPlayerManager.release();
        CallManager.getSingleton().stopSession();
    }
    /**
     * With translation enabled the button shows the on icon and is disabled; otherwise it shows
     * the off icon and can be tapped. autoTranslate follows the same state.
     */
    private void updateTranslateButton() {
        if(TranslateManager.getSingleton().isEnabled()) {
            autoTranslate = true;
            btnTranslate.setImageResource(2131231953);
            btnTranslate.setEnabled(false);
        }
        else {
            autoTranslate = false;
            btnTranslate.setImageResource(2131231952);
            btnTranslate.setEnabled(true);
        }
    }
    @Subscribe
    public void onRecvTranslate(TranslateManager.TranslateResult translateResult) {

        if(!"1".equals(translateResult.type)) {
            return;
        }

        if(translateResult.needVip) {
            hideKeyboard(inputmsg);
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showVipPurchase();
                }
            }, 2000L);
            ToastUtils2.showToast(2131821786);
        }
        CallManager.getSingleton().sendTextMessage(translateResult.content, translateResult.id, null);
        updateTranslateButton();
    }

    /**
     * 充值回调结果
     */
    @Subscribe
    public void onRecvGooglePayResult(ResultHolder holder) {
        // Only pay results tagged "CHAT" apply here. The VIP panel closes only after a successful
        // and valid VIP purchase; the quick recharge sheet after any successful one.
        if (!"CHAT".equals(holder.message)) return;
        VipInfo vipInfo = AccountManager.getSingleton().getVipInfo();
        if (holder.success) {
            if (null != vipInfo && vipInfo.isValid()) hideVipPanel();
            dismissCardDialog();
        } else {
            if (null != vipInfo) vipInfo.isValid();
        }
    }

    @Override
    public void onMessagesRefresh() {
        messageAdapter.notifyDataSetChanged();
    }

    /**
     * Handles taps in the emoji grids. A null key is the backspace cell; it always works on the
     * end of the text, not at the cursor. If the text ends in "]" or ")", the part from the last
     * "[" or "(" is removed when it is a known emoji tag; otherwise only the last character is
     * removed. For example, "hi[ab]" becomes "hi" when "[ab]" is a tag and "hi[ab" when it is not.
     */
    class EmojiItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            ImageGridAdapter gridAdapter = (ImageGridAdapter) parent
                    .getAdapter();
            String key = gridAdapter.getPageItem(position);

            if (null == key) {
                String text = inputmsg.getText().toString();
                if (null != text && !text.equals("")) {
                    String key2 = null;
                    int lastIndex = text.lastIndexOf("]");
                    if (lastIndex == (text.length() - 1)) {
                        key2 = "[";
                    } else {
                        int lastIndex2 = text.lastIndexOf(")");
                        if (lastIndex2 == (text.length() - 1)) {
                            key2 = "(";
                        }
                    }

                    if (null != key2) {
                        // lastIndex is reused here, so it holds the position of the opening
                        // bracket that the truncation below cuts at.
                        lastIndex = text.lastIndexOf(key2);
                        if (lastIndex >= 0) {
                            key2 = text.substring(lastIndex, text.length());
                        } else {
                            key2 = null;
                        }

                        if (!BitmapCache.getSingleton().isEmojiTag(key2)) {
                            key2 = null;
                        }

                    } else {
                        key2 = null;
                    }

                    if (null != key2) {
                        key = text.substring(0, lastIndex);
                    } else {
                        int index = text.length() - 1;
                        key = text.substring(0, index);
                    }

                    // The text is replaced and the cursor moved to its end, because setText resets
                    // the selection.
                    inputmsg.setText(key);
                    Editable edittext = inputmsg.getText();
                    Selection.setSelection(edittext, edittext.length());
                }
            } else if (!"".equals(key)) {
                int index = inputmsg.getSelectionStart();
                Editable editable = inputmsg.getText();

                if (index < 0 || index >= editable.length()) {
                    editable.append(key);
                } else {
                    editable.insert(index, key);
                }
            }
        }
    }

    /**
     * Builds the pages from the cached emoji list, with pageSize emojis per page across
     * columnCount columns, and uses EmojiItemClickListener for taps.
     */
    protected void setupEmojiPanel() {
        initEmojiPages(BitmapCache.getSingleton().getEmojiList(), pageSize, columnCount,
                new EmojiItemClickListener(), new EmojiPageLoader(this, pageSize, gridView, gridAdapter));
    }

    /**
     * A null key list just empties the content container. Inside this method pageSize is a local
     * holding the page count, not the field.
     */
    protected void initEmojiPages(List<String> keys, int lineSize, int colSize,
                                        AdapterView.OnItemClickListener clickListener, EmojiListener emojiPageLoader) {

        if (keys == null) {
            LinearLayout container = panelLayout.findViewById(R.id.content);
            container.removeAllViews();
            return;
        }

        // Ceiling division of keys by emojis per page; 40 keys at 17 per page give (40 + 16) / 17
        // = 3 pages.
        int pageSize = (keys.size() + lineSize - 1) / lineSize;
        LinearLayout container = panelLayout.findViewById(R.id.content);
        container.removeAllViews();

        // Inflating with the container as root attaches the layout to it and returns the
        // container, so the lookups below search the newly attached views.
        View groupView = LayoutInflater.from(this).inflate(
                2131493304, container);

        ViewFlow viewFlow = groupView.findViewById(2131298013);
        ViewPageAdapter emojiPageAdapter = new ViewPageAdapter();

        CircleFlowIndicator indic = groupView.findViewById(2131297994);
        indic.setRadius(2.5f);
        indic.setSelfSeparation(2f);
        viewFlow.setFlowIndicator(indic);

        // Each page gets its own grid sized to colSize columns. The adapter receives the full
        // list, the page index, lineSize + 1 slots and the page count, and the shared click
        // listener is set only when one is given.
        for (int i = 0; i < pageSize; ++i) {
            LayoutInflater inflater = getLayoutInflater();
            View view = inflater.inflate(2131492979, null);
            GridView gridView = view.findViewById(2131296481);
            gridView.setNumColumns(colSize);
            gridView.setLongClickable(true);
            gridView.setAdapter(new ImageGridAdapter(this, keys, i, lineSize + 1, pageSize));
            emojiPageAdapter.addPage(view);

            if (clickListener != null) {
                gridView.setOnItemClickListener(clickListener);
            }
        }

        // The pager starts on the first page each time the panel is built.
        viewFlow.setAdapter(emojiPageAdapter);
        viewFlow.setSelection(0);
    }
}
