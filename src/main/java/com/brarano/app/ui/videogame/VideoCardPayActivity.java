/*
 * Card purchase screen. It shows the user's card count, a list of packages and a list of payment
 * channels, and starts payment through AccountManager when a package is chosen. onCreate builds
 * both adapters, sends requests to VideoGameManager and AccountManager, and shows whatever is
 * already cached; event-bus handlers then refresh the count, packages, channels and auto-renew
 * badge. A VipInfo posted on the bus becomes the pending order, is paid at once with the selected
 * channel, and is reported to PayApi. A VIP purchase fragment can be shown over the screen and is
 * removed after a successful CARD_PAY result for a VIP package.
 */
package com.brarano.app.ui.videogame;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarano.app.analytics2.Logger;
import com.brarano.app.data.AccountManager;
import com.brarano.app.data.model.pay.PayChannel;
import com.brarano.app.logic.videogame.PayApi;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.logic.videogame.model.VipInfo;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.adapter.VideoCardPayAdapter;
import com.brarano.app.ui.adapter.VideoCardPayChannelAdapter;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.event.ResultHolder;
import com.brarano.app.ui.video.purchase.VipPurchaseCallback;
import com.brarano.app.ui.video.purchase.VipPurchaseFragment;
import com.brarano.app.ui.widget.CustomLinearLayoutManager;
import com.brarano.app.util.FragmentUtils;
import com.brarano.app.util.ResourceUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoCardPayActivity extends BaseActivity implements VipPurchaseCallback {
    TextView tvTitle;
    TextView tvRight;
    ImageButton btnRight;
    ImageButton btnBack;
    /**
     * Self user profile, reassigned in onCreate and on events 81 and 101; refreshCardCount reads
     * the count from VideoGameManager again rather than from this field.
     */
    AnchorProfile cardInfo;

    View titleLine;
    TextView tvCardNum;
    TextView tvValue;
    RecyclerView recyclerView;
    RecyclerView recyclerView1;
    RelativeLayout layoutPayDialog;
    ImageView vip_autorenew;
    VideoCardPayAdapter cardAdapter;
    VideoCardPayChannelAdapter channelAdapter;
    FrameLayout vip_content;
    /**
     * Package picked most recently through the bus; buttonPayOnClick pays for it, and it stays
     * null until the first VipInfo event.
     */
    private VipInfo pendingOrder;
    /**
     * Scene and target user from the intent; both are passed to PayApi.reportPurchase, and
     * forUserId is also passed to VipPurchaseFragment.
     */
    private String sceneType;
    private String forUserId;

    /**
     * Hides the auto-renew badge when AccountManager reports VIP state 2 and shows it for every
     * other state.
     */
    private void refreshAutoRenew(){
        if(AccountManager.getSingleton().getVipState() == 2){
            vip_autorenew.setVisibility(View.GONE);
        }else{
            vip_autorenew.setVisibility(View.VISIBLE);
        }
    }

    private void refreshCardCount() {
        AnchorProfile anchorProfile = VideoGameManager.getSingleton().getSelfUser();
        if (anchorProfile == null) {
            return;
        }
        // The count is turned into a String first, because TextView.setText(int) would treat a
        // bare int as a resource id.
        tvCardNum.setText(anchorProfile.getCardCount() + "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnVgCardPackageEvent(VipInfo event) {
        if (event == null) {
            return;
        }
        // Stored before paying because buttonPayOnClick reads pendingOrder instead of taking the
        // order as an argument.
        pendingOrder = event;
        AccountManager.getSingleton().setSelectedProduct(pendingOrder.getProductId());

        buttonPayOnClick();

        // Reported right after payment starts, with the scene and target user taken from the
        // intent extras.
        PayApi.getInstance().reportPurchase(forUserId, sceneType, event.getName(), event.getAmount());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoGameMgrEvent(VideoGameManager.GameMessageEvent event) {
        Logger.logSimple("onVideoGameMgrEvent");
        if (event == null) {
            return;
        }
        switch (event.getType()) {
            // Refreshes on every such event; refreshCardCount returns early if the self user is
            // still null.
            case 81:
                cardInfo = VideoGameManager.getSingleton().getSelfUser();
                refreshCardCount();
                break;

            // Type 101 updates the count only on code 0, and only once the self user is loaded.
            case 101:
                if (event.getCode() == 0) {
                    cardInfo = VideoGameManager.getSingleton().getSelfUser();
                    refreshCardCount();
                }
                break;

            default:
                break;
        }
    }

    public void layoutPayDialogOnClick() {
        layoutPayDialog.setVisibility(View.GONE);
    }

    public void onBack() {
        finish();
    }

    public void btnRightOnClick() {
        Navigator.openCardHistory();
    }

    /**
     * Hides the dialog, then pays for pendingOrder with the channel selected in channelAdapter;
     * with no channel selected, nothing is paid but the dialog still closes.
     */
    public void buttonPayOnClick() {
        layoutPayDialog.setVisibility(View.GONE);

        PayChannel payChannel = channelAdapter.getSelectedChannel();
        if (payChannel != null) {
            AccountManager.getSingleton().startPay(pendingOrder, payChannel.getType(), payChannel.geteType(), this);
        }
    }

    @Override
    protected void getExtra() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("sceneType"))
                sceneType = bundle.getString("sceneType");

            if (bundle.containsKey("forUserId"))
                forUserId = bundle.getString("forUserId");

            // Normalized whenever a bundle exists, even when the sceneType extra was absent.
            sceneType = PayApi.normalizeSceneType(sceneType);
        }
    }

    @Override
    protected int getLayoutId() {
        return 2131492916;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChargeCoreEvent(AccountManager.ChannelEvent event) {
        // Negative event types are dropped before the switch.
        if (event == null || event.getType() < 0) {
            return;
        }

        switch (event.getType()) {
            case 158: {

                refreshAutoRenew();
            }
            break;

            case 102: {
                // New packages fill the card list; channels are requested only if none are cached
                // yet, keyed by the first package's id, the same way as in onCreate.
                VipInfo[] vip = AccountManager.getSingleton().getPackages();
                cardAdapter.setItems(vip);

                vip = AccountManager.getSingleton().getPackages();
                if(vip != null && vip.length > 0 &&
                        AccountManager.getSingleton().getPayChannels() == null){
                    AccountManager.getSingleton().requestPayChannels("" + vip[0].getId());
                }
            }
            break;

            case 103: {
                // Channels replace the list, and buttonPayOnClick takes its selected channel from
                // this adapter.
                channelAdapter.setChannels(AccountManager.getSingleton().getPayChannels());
            }
            break;

            default:
                break;
        }
    }

    @Subscribe
    public void onRecvGooglePayResult(ResultHolder holder) {
        // Only results tagged CARD_PAY belong to this screen; all others are ignored.
        if (!"CARD_PAY".equals(holder.message)) {
            return;
        }

        VipInfo order = AccountManager.getSingleton().getCurrentPackage();
        if (holder.success) {
            // A successful VIP package closes the purchase fragment; closeVipPurchase does nothing
            // if its container is already hidden.
            if (order != null && order.isVip()) {
                closeVipPurchase();
            }
        } else {
            if (order != null && order.isVip()) {

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleLine.setVisibility(View.GONE);
        btnBack.setImageResource(2131232029);
        tvTitle.setTextColor(ResourceUtils.getColor2(2131099798));
        tvTitle.setText(2131821163);
        tvRight.setVisibility(View.GONE);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setImageResource(2131232035);

        // May be null on first open; in that case restoreSelfUser is called below, and the count
        // is filled later by the event handler.
        cardInfo = VideoGameManager.getSingleton().getSelfUser();

        recyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
        cardAdapter = new VideoCardPayAdapter();
        recyclerView.setAdapter(cardAdapter);

        recyclerView1.setLayoutManager(new CustomLinearLayoutManager(this));
        channelAdapter = new VideoCardPayChannelAdapter();
        recyclerView1.setAdapter(channelAdapter);

        // Requests are sent first, the cached values below are shown at once, and newer data is
        // applied by the bus handlers.
        VideoGameManager.getSingleton().requestGameConfig();
        VideoGameManager.getSingleton().requestCardsInfo();
        if (cardInfo != null) {
            refreshCardCount();
        } else {
            VideoGameManager.getSingleton().restoreSelfUser();
        }

        AccountManager.getSingleton().requestPackages();
        if (AccountManager.getSingleton().getPackages() != null) {
            cardAdapter.setItems(AccountManager.getSingleton().getPackages());
        }

        if (AccountManager.getSingleton().getPayChannels() != null) {
            channelAdapter.setChannels(AccountManager.getSingleton().getPayChannels());
        }else{
            // Without cached channels, they are requested for the first cached package's id; if no
            // package is cached yet, the packages event handler makes that request instead.
            VipInfo[] vip = AccountManager.getSingleton().getPackages();
            if(vip != null && vip.length > 0)
                AccountManager.getSingleton().requestPayChannels("" + vip[0].getId());
        }

        refreshAutoRenew();
    }

    @Override
    public int getPageType() {
        return 0;
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Room status is requested on every return to the screen, not only when it is first
        // created.
        VideoGameManager.getSingleton().requestRoomStatus();
    }

    private VipPurchaseFragment vipFragment;

    @Override
    public void closeVipPurchase() {
        // Returns early when the container is already hidden, so a second call does nothing and
        // vipFragment is kept.
        if (vip_content.getVisibility() != View.VISIBLE)
            return;

        FragmentUtils.removeFragment(getSupportFragmentManager(), vipFragment);
        vipFragment = null;
        vip_content.setVisibility(View.GONE);
    }

    public void vipOnClick(){
        showVipPurchase();
    }

    public void showVipPurchase(){
        // Created once and reused until closeVipPurchase drops it; later calls only put it back
        // into the container and show it.
        if (vipFragment == null) {
            vipFragment = VipPurchaseFragment.newInstance(forUserId, "3");
            vipFragment.setCallback(this);
        }
        FragmentUtils.replaceFragment(getSupportFragmentManager(), 2131298052, vipFragment);
        vip_content.setVisibility(View.VISIBLE);
    }
}
