/*
 * Shows one user's profile page: header images, nickname, ID, age, signature, follow state, gift
 * count, and two grids of short videos switched by a radio group. onCreate reads what the manager
 * singletons already hold and requests anything missing. The EventBus handlers redraw the matching
 * part when a reply event arrives, and onResume redraws everything from those caches. The field
 * videoTab records the selected tab ("1" fills the private grid, "2" the public one) and decides
 * which grid refreshVideoList draws. Clicks on the bound views reach onViewClicked, which follows
 * or unfollows, opens chat or the gift wall, or closes the page.
 */
package com.brarano.app.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.github.mmin18.widget.RealtimeBlurView;
import com.brarano.app.R;
import com.brarano.app.data.AppUtils;
import com.brarano.app.data.CommentManager;
import com.brarano.app.data.ContactManager;
import com.brarano.app.data.model.FriendInfo;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.GiftManager;
import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.VideoListManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.logic.videogame.model.ChatSession;
import com.brarano.app.logic.videogame.model.ShortVideo;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.util.DensityUtils;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.util.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserProfileActivity extends BaseActivity {
    /**
     * Read from the "uid" extra in getExtra and stays null when the intent has no extras; every
     * manager lookup and request on this page is keyed on it.
     */
    private String userId;
    /**
     * The views from here down are assigned by UserProfileActivity_ViewBinding and set back to
     * null by its unbind. They are package-private so that class can write them, and they are only
     * usable between those two points.
     */
    ImageView bigUserHead;
    CircleImageView userHead;
    RelativeLayout btnFollow;
    TextView tvFollow;
    TextView tvNickname;
    TextView tvId;
    TextView tvAge;
    TextView tvSoco;
    TextView tvDesc;
    RadioButton rbPrivateVideo;
    RadioButton rbVideo;
    RadioGroup radioGroup;
    GridLayout gridPrivateVideo;
    GridLayout gridVideo;
    ImageButton btnBack;
    ImageButton btnRight;
    ImageView ivCountry;
    TextView tvGiftNum;
    TextView tvChat;
    RelativeLayout btnChat;
    TextView tvEmpty;
    View emptyView;

    /**
     * Starts at "2" so the public grid is the default tab, matching the list request onCreate
     * sends first.
     */
    private String videoTab = "2";

    @Override
    protected int getLayoutId() {
        return 2131493259;
    }

    @Override
    protected void getExtra() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userId = bundle.getString("uid");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Everything below needs userId and the bound views to be set once super.onCreate returns.
        super.onCreate(savedInstanceState);

        //请求主播消息
        AnchorProfile profile = UserProfileManager.getSingleton().getProfile(userId);
        // The profile is requested only when nothing is cached; the reply is handled by
        // onRecvUserInfo.
        if (profile == null) {
            UserProfileManager.getSingleton().requestProfile(userId);
        }

        // 请求视频列表
        VideoListManager.getSingleton().requestVideoList(userId, "2", "1");

        // 请求礼物数量
        GiftManager.getSingleton().requestGiftCount(userId);

        // The initial button look comes from ContactManager, not from the profile, so it is
        // correct even before any profile is cached.
        boolean isFriend = ContactManager.getSingleton().isFollowing(userId);
        updateFollowButton(isFriend);

        // Checking the private tab sends a fresh request every time, while the public tab reuses
        // the cached list. Either way refreshVideoList draws the cached data at once, and a later
        // reply redraws it.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_private_video:
                        VideoListManager.getSingleton().requestVideoList(userId, "1", "1");
                        videoTab = "1";
                        gridPrivateVideo.setVisibility(View.VISIBLE);
                        gridVideo.setVisibility(View.GONE);
                        break;
                    case R.id.rb_video:
                        videoTab = "2";
                        gridPrivateVideo.setVisibility(View.GONE);
                        gridVideo.setVisibility(View.VISIBLE);
                        break;
                }
                // For any other checkedId, videoTab keeps its value, so the previously shown grid
                // is redrawn.
                refreshVideoList();
            }
        });

    }

    @Subscribe
    public void onRecvRelation(ContactManager.ContactEvent event) {
        // A type 136 event carries a single uid and liked flag and is applied only when it
        // concerns this page's user. Type 135 carries no such detail, so the state is re-read from
        // ContactManager.
        if (event.getType() == 136) {
            //处理关注事件
            if (event.uid.equals(userId)) {
                updateFollowButton(event.liked);
            }
        } else if (event.getType() == 135) {
            boolean isFriend = ContactManager.getSingleton().isFollowing(userId);
            updateFollowButton(isFriend);
        }
    }

    @Subscribe
    public void onRecvUserInfo(UserProfileManager.UserInfoEvent event) {
        // Any type 81 event triggers a full redraw from the cache, whichever user it was for.
        if (event.getType() == 81) {
            //处理主播信息事件
            refreshUserInfo();
        }
    }

    @Subscribe
    public void onRecvVideoList(VideoListManager.VideoListEvent event) {
        if (event.getType() == 180) {
            // The list is fetched for the event's videoType, not for videoTab. A reply for the
            // hidden tab still fills its grid, but the grids only change visibility when the reply
            // matches the tab in view.
            ArrayList<ShortVideo> list = VideoListManager.getSingleton().getVideoList(userId, event.videoType, "1");

            if (event.videoType.equals("1")) {
                if (videoTab.equals(event.videoType)) {
                    gridPrivateVideo.setVisibility(View.VISIBLE);
                    gridVideo.setVisibility(View.GONE);
                }
                showVideoGrid(gridPrivateVideo, list, true);
            } else if (event.videoType.equals("2")) {
                if (videoTab.equals(event.videoType)) {
                    gridPrivateVideo.setVisibility(View.GONE);
                    gridVideo.setVisibility(View.VISIBLE);
                }
                showVideoGrid(gridVideo, list, false);
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return to the foreground, so data fetched while the page
        // was hidden appears without a new event.
        refreshUserInfo();
        refreshVideoList();
    }

    /**
     * Draws only from the cache and sends no request; an empty cache shows the empty view.
     */
    private void refreshVideoList() {
        ArrayList<ShortVideo> list = VideoListManager.getSingleton().getVideoList(userId, videoTab, "1");

        if (videoTab.equals("1")) {
            showVideoGrid(gridPrivateVideo, list, true);
        } else if (videoTab.equals("2")) {
            showVideoGrid(gridVideo, list, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVGRecvListMgrEvent(GiftManager.GiftEvent event) {
        // Ignores other event types, other users and a missing userId. ThreadMode.MAIN keeps the
        // TextView update on the UI thread.
        if (event == null || event.getType() != 153 || userId == null || event.uid == null || !event.uid.equals(userId)) {
            return;
        }

        refreshGiftNum();
    }

    private void refreshGiftNum() {
        if (tvGiftNum != null) {
            // String concatenation turns the numeric count into its decimal text; for example, 12
            // becomes "12".
            String digitGift = "" + GiftManager.getSingleton().getGiftCount(userId);
            tvGiftNum.setText(digitGift);
        }
    }

    private void refreshUserInfo() {
        // When no profile is cached, isFollow stays false, so the follow button is shown and only
        // the visibility rules and gift count below are applied.
        boolean isFollow = false;
        AnchorProfile profile = UserProfileManager.getSingleton().getProfile(userId);
        if (profile != null) {
            isFollow = profile.isFollowed();
            //展示背景头像
            ImageLoader.getInstance().displayImage(bigUserHead, profile.getHeaderUrl());
            Glide.with(this)
                    .load(profile.getHeaderUrl())
                    .into(userHead);
            // 主播昵称、年龄、id
            tvNickname.setText(profile.getNickName());
            tvId.setText("ID:" + profile.getUid());

            // Concatenating with "" makes this the text overload instead of the resource-id one;
            // an age of 25 shows as "25".
            tvAge.setText("" + profile.getAge());
            // 个性签名
            if (StringUtils.isEmpty(profile.getSignature())) {
                if (profile.isHost()) {
                    tvDesc.setText(getString(2131821721));
                } else {
                    tvDesc.setText(2131821812);
                }
            } else {
                tvDesc.setText(profile.getSignature());
            }
            // 星座
            tvSoco.setText(profile.getConstellation());
            // Only genders 0 and 1 set an icon and background; any other value leaves whatever
            // tvAge showed before.
            if (profile.getGender() == 0) {
                Drawable drawable = ContextCompat.getDrawable(this, 2131231922);
                // setCompoundDrawables draws with the drawable's current bounds, so they must be
                // set to the intrinsic size or the icon has no area.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                // drawable 放在文字右侧
                tvAge.setCompoundDrawables(null, null, drawable, null);
                tvAge.setBackgroundResource(2131230928);
            } else if (profile.getGender() == 1) {
                Drawable drawable = ContextCompat.getDrawable(this, 2131231920);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                // drawable 放在文字右侧
                tvAge.setCompoundDrawables(null, null, drawable, null);
                tvAge.setBackgroundResource(2131230927);
            }


            // 国家
            int resId = profile.getCountryIcon();
            ImageLoader.getInstance().loadIntoView(ivCountry, null, resId);

        }

        // The country icon and constellation visibility depend on AppUtils.isGoogleChannel() and
        // are set even when no profile is cached.
        ivCountry.setVisibility(AppUtils.isGoogleChannel() ? View.VISIBLE : View.GONE);
        tvSoco.setVisibility(AppUtils.isGoogleChannel() ? View.VISIBLE : View.GONE);
        tvSoco.setVisibility(View.GONE);
        // 如果已经关注了，就不需要展示关注按钮
        btnFollow.setVisibility(isFollow ? View.GONE : View.VISIBLE);
        refreshGiftNum();
    }


    /**
     * Receives every click bound by UserProfileActivity_ViewBinding. The follow case does not
     * restyle the button; that happens in onRecvRelation when a ContactEvent arrives.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_btn:
                finish();
                break;
            case R.id.btn_gift:
                Navigator.stopVoicePlayback();
                Navigator.openGiftWall(userId);
                break;
            case R.id.btn_follow:
                //关注或取消关注
                boolean isFriend = ContactManager.getSingleton().isFollowing(userId);
                if (isFriend) {
                    ContactManager.getSingleton().unfollow(userId);
                } else {
                    AnchorProfile profile = UserProfileManager.getSingleton().getProfile(userId);
                    FriendInfo friendInfo = new FriendInfo();
                    if (profile != null) {
                        friendInfo.uid = profile.getUid();
                        friendInfo.nickName = profile.getNickName();
                        friendInfo.headerUrl = profile.getHeaderUrl();
                    } else {
                        // Without a cached profile, only the uid is sent; nickname and header stay
                        // unset.
                        friendInfo.uid = userId;
                    }
                    ContactManager.getSingleton().follow(friendInfo);
                }

                break;
            case R.id.btn_chat:
                // Chat opens only when a profile is cached; otherwise the click does nothing.
                AnchorProfile profile = UserProfileManager.getSingleton().getProfile(userId);
                if (profile != null) {
                    ChatSession session = ChatSession.fromMessage(profile);
                    Navigator.openChat(session);
                }

        }
    }

    /**
     * 更新关注按钮
     */
    private void updateFollowButton(final boolean liked) {
        // Both states set text, text colour, a left icon and a background. The left bound is 3 * 2
        // = 6 px and the right bound is the minimum width, so an icon with a 40 px minimum width
        // spans 6..40, which is 34 px.
        if (liked) {
            tvFollow.setText(ResourceUtils.getString2(2131821157));
            tvFollow.setTextColor(ResourceUtils.getColor2(2131099808));
            Drawable drawable = getResources().getDrawable(2131231867);
            drawable.setBounds(3 * 2, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvFollow.setCompoundDrawables(drawable, null, null, null);
            btnFollow.setBackgroundResource(2131230894);
        } else {
            tvFollow.setText(ResourceUtils.getString2(2131821155));
            tvFollow.setTextColor(ResourceUtils.getColor2(2131099804));
            Drawable drawable = getResources().getDrawable(2131231866);
            drawable.setBounds(3 * 2, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvFollow.setCompoundDrawables(drawable, null, null, null);
            btnFollow.setBackgroundResource(2131230893);
        }
    }


    /**
     * 展示视频列表
     */
    private void showVideoGrid(GridLayout gridLayout, ArrayList<ShortVideo> list, final boolean isPrivate) {
        // On a null or empty list, the shared empty view gets tab-specific text and the method
        // returns before removeAllViews, so the grid keeps its previous cells.
        if (list == null || list.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            if (isPrivate) {
                tvEmpty.setText(2131821496);
            } else {
                tvEmpty.setText(2131821502);
            }
            return;
        }
        emptyView.setVisibility(View.GONE);
        gridLayout.removeAllViews();
        // Each cell is a square half the screen wide; for example, a 1080 px screen gives 540 ×
        // 540 cells.
        int width = DensityUtils.getScreenWidth(this) / 2;
        for (int i = 0; i < list.size(); i++) {
            final int position = i;
            final ShortVideo shortVideo = list.get(i);
            View view = getLayoutInflater().inflate(2131493216, null);
            LinearLayout llyCount = (LinearLayout) view.findViewById(R.id.lly_video_count);
            TextView tvVideoCount = (TextView) view.findViewById(R.id.tv_like);
            ImageView ivHeart = (ImageView) view.findViewById(R.id.iv_heart);
            ImageView ivPlay = (ImageView) view.findViewById(R.id.iv_play);
            ImageView ivVideoCover = (ImageView) view.findViewById(R.id.iv_video_cover);
            RealtimeBlurView rbvBgCover = (RealtimeBlurView) view.findViewById(R.id.bgLayout);

            if (isPrivate) {
                AnchorProfile selfUser = VideoGameManager.getSingleton().getSelfUser();
                // For private videos, the blur is hidden for any signed-in user whose VIP level is
                // not "0". Otherwise, including when there is no self user, it shows until the
                // video is bought.
                if (selfUser != null && !"0".equals(selfUser.getVipLevel())) {
                    rbvBgCover.setVisibility(View.GONE);
                } else {
                    rbvBgCover.setVisibility(shortVideo.isBought() ? View.GONE : View.VISIBLE);
                }
            } else {
                rbvBgCover.setVisibility(View.GONE);
            }

            // The like-count row and its text are shown only for public videos.
            llyCount.setVisibility(isPrivate ? View.GONE : View.VISIBLE);
            ImageLoader.getInstance().displayImage(ivVideoCover, shortVideo.thumbUrl);
            if (!isPrivate) {
                tvVideoCount.setText(CommentManager.getInstance().getLikeCountText(shortVideo));
            }

            // 拦截计数区域的点击，不打开视频
            llyCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cell's index in the list is passed as a string so the player can start
                    // at the tapped video.
                    if (isPrivate) {
                        Navigator.openPrivateVideos(userId, position + "", "1", false);
                    } else {
                        Navigator.openVideos(userId, position + "", true, "1");
                    }
                }
            });
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width);
            view.setLayoutParams(params);
            gridLayout.addView(view);
        }
    }
}
