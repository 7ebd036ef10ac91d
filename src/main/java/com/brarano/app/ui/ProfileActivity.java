/*
 * Shows another user's profile for the uid passed in the launching intent's extras. onCreate asks
 * UserProfileManager and GiftManager to load data for that uid. The results arrive later as
 * EventBus events, each filtered by event type and uid, and the screen then reads the loaded data
 * back from the same managers. refreshUserInfo fills the header, text and rating views from the
 * stored AnchorProfile, and onRecvGiftList rebuilds a short gift strip.
 */
package com.brarano.app.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarano.app.R;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.GiftManager;
import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.logic.videogame.model.GiftInfo;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.util.StringUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class ProfileActivity extends BaseActivity {
    /**
     * Read from the "uid" extra in getExtra and stays null if the intent carries none. In that
     * case no event matches, because each handler requires a non-empty event.uid equal to it.
     */
    private String uid;


    ImageView bgHeader;
    TextView tvNickname;
    TextView tvDesc;
    TextView tvId;
    ImageView iconVip;
    TextView tvPrice;
    RatingBar ratingbarReceiveJudge;
    TextView tvCommentCount;
    TextView tvLocation;
    RelativeLayout userGiftLayout;
    RelativeLayout commentLayout;
    ImageButton btnBack;
    TextView titleText;
    ImageButton btnRight;
    View titleLine;
    LinearLayout giftLayout;
    Button btnCall;


    /**
     * Returns without touching the views if the manager holds no profile for uid yet.
     */
    private void refreshUserInfo() {
        AnchorProfile profile = UserProfileManager.getSingleton().getProfile(uid);
        if (profile == null) return;
        tvNickname.setText(profile.getNickName());
        // Gender 1 gets one icon and every other value gets another, placed to the right of the
        // nickname. setBounds is needed because setCompoundDrawables draws with the drawable's own
        // bounds, which start out empty.
        if (profile.getGender() == 1) {
            Drawable drawable = getResources().getDrawable(2131232425);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tvNickname.setCompoundDrawables(null, null, drawable, null);
        } else {
            Drawable drawable = getResources().getDrawable(2131232452);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tvNickname.setCompoundDrawables(null, null, drawable, null);
        }
        tvDesc.setText(profile.getSignature());
        tvId.setText(profile.getUId());
        tvLocation.setText(profile.getLocation());
        // Price and unit are joined with no separator, so price 30 with unit "min" reads "30min".
        tvPrice.setText(new StringBuilder().append(profile.getPrice()).append(profile.getPriceUnit()));
        // An empty appraise count is shown as "0" in the formatted string.
        tvCommentCount.setText(StringUtils.format(this.getResources().getString(2131821603), new Object[]{StringUtils.isEmpty(profile.getAppraiseCnt()) ? "0" : profile.getAppraiseCnt()}));
        ImageLoader.getInstance().displayImage(bgHeader, profile.getHeadImg());

        // Any status other than the string "0", null included, shows the VIP icon.
        if (!"0".equals(profile.getVipStatus())) {
            iconVip.setVisibility(View.VISIBLE);
        } else {
            iconVip.setVisibility(View.GONE);
        }

        // The score is halved for the rating bar, so "9" becomes 4.5. An empty score leaves the
        // bar as it was, and a non-numeric one throws NumberFormatException.
        if (!StringUtils.isEmpty(profile.getScore())) {
            Float judge = Float.parseFloat(profile.getScore()) / 2;
            ratingbarReceiveJudge.setRating(judge);
        }
        //call button
        btnCall.setVisibility(profile.isIdentityVerified() ? View.VISIBLE : View.GONE);
    }

    /**
     * containsKey guards the read, so a missing extra leaves uid as it was.
     */
    @Override
    protected void getExtra() {
        super.getExtra();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("uid")) {
                uid = extras.getString("uid");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        btnBack.setImageResource(2131232129);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setImageResource(2131232133);
        titleLine.setVisibility(View.GONE);
        titleText.setText("");

        // Both calls only start loading; the screen fills in later from onRecvInfo and
        // onRecvGiftList.
        UserProfileManager.getSingleton().requestProfile(uid);
        GiftManager.getSingleton().requestGifts(uid);
    }

    @Override
    protected int getLayoutId() {
        return 2131493217;
    }


    /**
     * Only type 81 events for this uid refresh the view; events for other profiles are ignored.
     */
    @Subscribe
    public void onRecvInfo(UserProfileManager.UserInfoEvent event) {
        if (event.getType() == 81) {
            if (!StringUtils.isEmpty(event.uid) && event.uid.equals(uid)) {
                refreshUserInfo();
            }
        }
    }

    @Subscribe
    public void onRecvGiftList(GiftManager.GiftEvent event) {
        if (event.getType() == 153) {
            if (!StringUtils.isEmpty(event.uid) && event.uid.equals(uid)) {
                // Cleared first so that repeated gift events replace the strip instead of
                // appending to it.
                giftLayout.removeAllViews();
                ArrayList<GiftInfo> giftInfoArrayList = GiftManager.getSingleton().getGifts(uid);
                if (giftInfoArrayList != null && giftInfoArrayList.size() > 0) {
                    // Shows at most the first two gifts: five gifts yield two views, and one gift
                    // yields one.
                    int len = 2;
                    if (giftInfoArrayList.size() < 2) {
                        len = giftInfoArrayList.size();
                    }
                    for (int i = 0; i < len; i++) {
                        GiftInfo giftInfo = giftInfoArrayList.get(i);
                        View giftView = getLayoutInflater().inflate(2131493218, null);
                        ImageView ivGift = giftView.findViewById(R.id.iv_gift);
                        TextView txtCount = giftView.findViewById(R.id.txt_count);
                        ImageLoader.getInstance().displayImage(ivGift, giftInfo.imageUrl);
                        txtCount.setText("x" + giftInfo.sum);
                        giftLayout.addView(giftView);
                    }
                }
            }
        }
    }

    /**
     * Routes bound clicks by view id and passes uid on, so the opened screens show the same
     * profile.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_user_gift:
                Navigator.openUserGift(uid);
                break;
            case R.id.rl_comment:
                Navigator.openComment(uid);
                break;
            case R.id.btnBack:
                finish();
                break;
        }
    }


}
