/*
 * Shows the VIP purchase screen: a profile card styled by VIP level, a two-column grid of one-time
 * VIP products, a separate block for the auto-renewing product and a list of payment channels.
 * onCreate sends requests to AccountManager and VideoGameManager, and the answers arrive as
 * EventBus events in the @Subscribe handlers. AccountManager event 158 rebuilds the products and
 * then asks for pay channels, and event 103 fills the channel adapter. Tapping a product stores it
 * in selectedVip, passes its product id to AccountManager, reports the click and triggers the pay
 * button. The pay handler either pays through the adapter's selected channel or sets payPending,
 * so the next event 103 pays once channels exist.
 */
package com.brarano.app.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.Subscribe;

import com.brarano.app.R;
import com.brarano.app.data.AccountManager;
import com.brarano.app.data.model.pay.PayChannel;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.PayApi;
import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.logic.videogame.model.VipInfo;
import com.brarano.app.ui.adapter.VideoCardPayChannelAdapter;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.event.ResultHolder;
import com.brarano.app.ui.widget.CCCircleImageView;
import com.brarano.app.ui.widget.CustomLinearLayoutManager;
import com.brarano.app.util.DensityUtils;
import com.brarano.app.util.StringUtils;

public class VIPCenterActivity extends BaseActivity {

    /**
     * Scene tag sent with every click report; getExtra passes it through PayApi.formatSceneType
     * whenever the intent has extras, and it stays empty when there are none.
     */
    private String sceneType = "";

    /**
     * Id taken from the intent extra of the same name, used only in click reports; stays empty
     * when the extra is absent.
     */
    private String forUserId = "";

    /**
     * Product picked by the last tap on a grid item or on the subscription block; null until the
     * first tap, and handed to AccountManager.pay.
     */
    private VipInfo selectedVip;
    /**
     * True when the pay button ran with a product chosen but no channel selected; event 103 checks
     * it to retry the payment after the channels load.
     */
    private boolean payPending;

    /**
     * Views assigned by VIPCenterActivity_ViewBinding; they are package-private so that class can
     * set them, and it sets them back to null on unbind.
     */
    ImageButton btnBack;
    TextView titleText;
    TextView rightTextButton;
    ImageButton btnRight;
    View titleLine;
    CCCircleImageView ivHeader;
    TextView tvNickname;
    TextView tvVipStatus;
    LinearLayout vipList;
    RelativeLayout vipLayout;
    TextView tvValue;
    RecyclerView recyclerView1;
    Button buttonPay;
    RelativeLayout layoutPayDialog;
    TextView tv_vip_desc;
    RelativeLayout vip_layout_bg;
    TextView tv_mc;
    TextView tv_vip_card;

    TextView premiun_vip_name;
    TextView premiun_vip_price;

    RelativeLayout subscribe_vip_layout;
    RelativeLayout premiun_vip_price_layout;
    RelativeLayout subscribe_vip_view;

    TextView premiun_vip_desc;

    /**
     * Created in onCreate; it holds the channel list from event 103 and the user's channel choice,
     * which buttonPayOnClick reads.
     */
    VideoCardPayChannelAdapter payChannelAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vipcenter;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    /**
     * Each extra overrides its empty default only when its key is present; formatSceneType runs on
     * any non-null extras, so with the key missing it gets the empty string.
     */
    @Override
    protected void getExtra() {
        final Bundle extras = getIntent().getExtras();

        if (extras != null) {
            if (extras.containsKey("sceneType"))
                this.sceneType = extras.getString("sceneType");

            if (extras.containsKey("forUserId"))
                this.forUserId = extras.getString("forUserId");

            this.sceneType = PayApi.formatSceneType(this.sceneType);
        }
    }

    /**
     * Dispatches AccountManager events by code: 158 rebuilds the VIP section, 103 loads pay
     * channels and 80 asks for fresh user info.
     */
    @Subscribe
    public void onRecvVIP(final AccountManager.ChannelEvent event) {
        if (event.getCode() == 158) {
            updateVipLevelView();
            showSubscriptionVip();
            // Clearing the grid first keeps a repeated 158 event from adding the products a second
            // time.
            vipList.removeAllViews();
            final VipInfo[] list = AccountManager.getSingleton().getVipList();
            if (list != null && list.length > 0) {
                for (int j = 0; j < list.length; j++) {
                    final VipInfo vip = list[j];

                    // the auto-renewing item has its own block, see showSubscriptionVip()
                    if (vip.isAutoRenew()) {
                        continue;
                    }

                    // With a null parent the root's layout attributes from XML are not applied, so
                    // the params built below decide the item's size on addView.
                    View item = getLayoutInflater().inflate(R.layout.vip_item, null);
                    final TextView textName = item.findViewById(R.id.tv_content);
                    final TextView price = item.findViewById(R.id.price_text_ex);
                    final LinearLayout channelLayout = item.findViewById(R.id.layout_channel_ex);

                    textName.setText(vip.getName());

                    // The dollar sign is removed and the result trimmed, so "$9.99 " shows as
                    // "9.99"; an empty price leaves the text as inflated.
                    String ristPrice = vip.getPrice();
                    if (!StringUtils.isEmpty(ristPrice)) {
                        ristPrice = ristPrice.replace("$", "").trim();
                        price.setText(ristPrice);
                    }

                    // two items per row
                    int w = (DensityUtils.getScreenWidth(this) - DensityUtils.dp2px(64.0f)) / 2;

                    // Each item gets 16 dp margins on both sides, and the four margins of a row
                    // add up to the 64 dp taken off the width; on a 1080 px screen where dp2px(64)
                    // is 192, w = (1080 - 192) / 2 = 444.
                    final LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                            w, LinearLayout.LayoutParams.WRAP_CONTENT);
                    param.leftMargin = DensityUtils.dp2px(16.0f);
                    param.rightMargin = DensityUtils.dp2px(16.0f);
                    // A tap outlines this item, records it as the choice, reports it and clicks
                    // the pay button, so one tap starts the purchase.
                    item.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            highlightSelectedChannel(channelLayout);
                            selectedVip = vip;
                            AccountManager.getSingleton()
                                    .selectProduct(selectedVip.getProductId());

                            PayApi.getInstance().reportVipItemClick(forUserId,
                                    sceneType, vip.getName(), vip.getPrice());

                            buttonPay.performClick();
                        }
                    });

                    vipList.addView(item, param);
                }
            }
            // Channels are requested for the first list entry's id, which can be the auto-renewing
            // item skipped in the loop; nothing is requested for an empty or null list.
            if (list != null && list.length > 0) {
                AccountManager.getSingleton().requestPayChannels("" + list[0].getId());
            }
        } else if (event.getCode() == 103) {
            payChannelAdapter.setChannels(AccountManager.getSingleton().getPayChannels());
            // a product tapped before the channels were here is paid now
            if (payPending) {
                buttonPayOnClick();
            }
        } else if (event.getCode() == 80) {
            // Only starts a profile request; the header is redrawn when onRecvUserInfo receives
            // code 81.
            UserProfileManager.getSingleton().requestUserInfo();
        } else if (event.getCode() == 190) {
            event.getMessage();
        }
    }

    /**
     * Resets the channel frame of every grid item to light gray and clears the subscription
     * block's background, then outlines the given view in green, so only one choice is outlined.
     * Every child of vipList must be a vip_item holding layout_channel_ex, or the lookup returns
     * null.
     */
    private void highlightSelectedChannel(final View channelLayout) {
        for (int i = 0; i < vipList.getChildCount(); i++) {
            View ll = vipList.getChildAt(i).findViewById(R.id.layout_channel_ex);
            ll.setBackgroundResource(R.drawable.border_light_gray);

        }

        subscribe_vip_view.setBackground(null);

        channelLayout.setBackgroundResource(R.drawable.border_green);
    }

    /**
     * Fills the header only when a current profile exists, then restyles by VIP level in both
     * cases.
     */
    private void refreshUserInfo() {
        final AnchorProfile user = UserProfileManager.getSingleton().getCurrentUser();
        if (user != null) {
            tvNickname.setText(user.getNickname());
            ImageLoader.getInstance().displayDefaultImage(ivHeader, user.getHeadImg());
            tvVipStatus.setText(R.string.premium_VIP);
            tv_vip_desc.setText(user.getVipDesc());
        }
        updateVipLevelView();

    }

    /**
     * Uses the first auto-renewing entry in the VIP list for the subscription block's name and
     * stripped price. At VIP level 2 its click listener is removed, so taps on the block do
     * nothing; at other levels a tap acts like a grid item tap. Without an auto-renewing entry the
     * block is not touched.
     */
    private void showSubscriptionVip() {
        VipInfo[] list = AccountManager.getSingleton().getVipList();
        VipInfo vip = null;
        boolean hasAutoPay=false;
        if (list != null && list.length > 0) {
            for (int j = 0; j < list.length; j++) {
                if (list[j].isAutoRenew()) {
                    vip = list[j];
                    hasAutoPay=true;
                    break;
                }
            }
        }

        if (hasAutoPay) {
            String ristPrice = vip.getPrice();
            if (!StringUtils.isEmpty(ristPrice)) {
                ristPrice = ristPrice.replace("$", "").trim();
                premiun_vip_price.setText(ristPrice);
            }
            premiun_vip_name.setText(vip.getName());

            if(AccountManager.getSingleton().getVipLevel()!=2) {
                // vip is reassigned above, so the anonymous listener needs this effectively final
                // copy to capture it.
                VipInfo finalVip = vip;
                subscribe_vip_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        highlightSelectedChannel(subscribe_vip_view);
                        selectedVip = finalVip;
                        AccountManager.getSingleton().selectProduct(selectedVip.getProductId());
                        PayApi.getInstance().reportVipItemClick(forUserId, sceneType, finalVip.getName(), finalVip.getPrice());
                        buttonPay.performClick();
                    }
                });
            }else{
                subscribe_vip_layout.setOnClickListener(null);
            }
        }
    }

    /**
     * Level 0 hides the card background, 1 and 2 show it with their own styling, and any other
     * value leaves the views unchanged.
     */
    private void updateVipLevelView() {
        int vipFlag = AccountManager.getSingleton().getVipLevel();

        if (vipFlag == 0) {
            vip_layout_bg.setVisibility(View.GONE);
        } else if (vipFlag == 1) {
            vip_layout_bg.setVisibility(View.VISIBLE);

            showVipLevelOne();
        } else if (vipFlag == 2) {
            vip_layout_bg.setVisibility(View.VISIBLE);
            showVipLevelTwo();
        }
    }

    private void showVipLevelOne() {
        vipLayout.setBackgroundResource(R.drawable.mc_bg);
        tvNickname.setTextColor(ContextCompat.getColor(this, R.color.white_FFFFFF));
        tvVipStatus.setTextColor(Color.parseColor("#fcd98e"));

        Drawable dw = ContextCompat.getDrawable(this, R.drawable.mc_vip);
        // setCompoundDrawables draws with the drawable's current bounds, so they are set to the
        // intrinsic size first, or the icon would have no size.
        dw.setBounds(0, 0, dw.getIntrinsicWidth(), dw.getIntrinsicHeight());
        tvVipStatus.setCompoundDrawables(null, null, dw, null);
        tv_mc.setTextColor(ContextCompat.getColor(this, R.color.white_FFFFFF));
        tv_vip_card.setTextColor(ContextCompat.getColor(this, R.color.white_FFFFFF));
        tv_vip_card.setText(R.string.MC);
        tv_vip_desc.setTextColor(ContextCompat.getColor(this, R.color.white_FFFFFF));

        premiun_vip_price_layout.setVisibility(View.VISIBLE);

    }

    /**
     * Besides recoloring, level 2 hides the subscription price and the whole product grid, and
     * replaces the subscription description.
     */
    private void showVipLevelTwo() {
        vipLayout.setBackgroundResource(R.drawable.congcong_bg);
        tvNickname.setTextColor(ContextCompat.getColor(this, R.color.congcong_color));
        tvVipStatus.setTextColor(Color.parseColor("#b97840"));

        Drawable dw = ContextCompat.getDrawable(this, R.drawable.congvip);
        dw.setBounds(0, 0, dw.getIntrinsicWidth(), dw.getIntrinsicHeight());
        tvVipStatus.setCompoundDrawables(null, null, dw, null);
        tv_mc.setTextColor(ContextCompat.getColor(this, R.color.congcong_color));
        tv_vip_card.setTextColor(ContextCompat.getColor(this, R.color.congcong_color));
        tv_vip_card.setText(R.string.CongCong);
        tv_vip_desc.setTextColor(Color.parseColor("#b97840"));
        premiun_vip_price_layout.setVisibility(View.GONE);
        vipList.setVisibility(View.GONE);
        premiun_vip_desc.setText(R.string.Do_not_gift_Gold_Privileges_and_VIP_Privileges_will_continue_to_take_effect);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void onBackClicked() {
        finish();
    }

    /**
     * The bound views are used right after super.onCreate, so by then the base class must have set
     * the layout and run the binding. The header is drawn at once from cached data, and the
     * requests sent just before it update it through events.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleText.setText(R.string.VIP_Center);
        AccountManager.getSingleton().requestVipInfo();
        VideoGameManager.getSingleton().requestSelfInfo();

        refreshUserInfo();
        recyclerView1.setLayoutManager(new CustomLinearLayoutManager(this));
        payChannelAdapter = new VideoCardPayChannelAdapter();
        recyclerView1.setAdapter(payChannelAdapter);

    }


    /**
     * Pays for selectedVip through the adapter's selected channel. The channels are requested
     * once the products are here (158): a product tapped before they come (103) is paid then.
     */
    public void buttonPayOnClick() {

        layoutPayDialog.setVisibility(View.GONE);

        PayChannel channel = payChannelAdapter.getSelectedChannel();
        // Stays true only while a product is chosen and no channel is; when a later event 103
        // calls this method and a channel is selected by then, the flag is cleared and the payment
        // is sent.
        payPending = channel == null && selectedVip != null;
        if (channel != null) {
            AccountManager.getSingleton().pay(selectedVip, channel.getType(),
                    channel.geteType(), this);
        }

    }

    /**
     * Tapping the overlay only hides it.
     */
    public void layoutPayDialogOnClick() {
        layoutPayDialog.setVisibility(View.GONE);
    }


    /**
     * Code 105 from VideoGameManager redraws the header and level styling.
     */
    @Subscribe
    public void onRecvStatus(VideoGameManager.GameMessageEvent event) {
        if (event.getCode() == 105) {
            refreshUserInfo();
        }
    }

    /**
     * Code 81 redraws the header with the freshly loaded profile.
     */
    @Subscribe
    public void onRecvUserInfo(UserProfileManager.UserInfoEvent event) {
        if (event.getCode() == 81) {
            refreshUserInfo();
        }
    }

    @Subscribe
    public void onRecvGooglePayResult(ResultHolder result) {
        // Results whose message is not "VIP_CENTER" are dropped, so results meant for other
        // screens are ignored here.
        if (!"VIP_CENTER".equals(result.message)) {
            return;
        }

        final boolean success = result.success;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
