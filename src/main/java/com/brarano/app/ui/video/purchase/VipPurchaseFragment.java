/*
 * Hosts the VIP purchase panel and the pay-method picker, and drives a purchase through
 * AccountManager and PayApi. Once the views are bound, setupViews configures the banner, registers
 * this fragment as listener on both views and asks AccountManager to refresh the VIP list. Changes
 * come back as ChannelEvents on the event bus. A purchase tap buys at once through the first pay
 * channel when channels are loaded. Otherwise it marks the purchase pending, shows a progress
 * dialog and retries when event 103 arrives.
 */
package com.brarano.app.ui.video.purchase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brarano.app.R;
import com.brarano.app.data.AccountManager;
import com.brarano.app.data.model.pay.PayChannel;
import com.brarano.app.logic.videogame.PayApi;
import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.model.VipInfo;
import com.brarano.app.ui.base.BaseFragment;
import com.brarano.app.util.StringUtils;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class VipPurchaseFragment extends BaseFragment implements VGVideoVipPurchaseView.VGVideoVipPurchaseListener,
        VGSelectPurchaseTypeView.VGSelectPurchaseTypeListener {
    VGVideoVipPurchaseView vipView;
    VGSelectPurchaseTypeView sptView;
    
    /**
     * Built from AccountManager's pay channels in the same order, so a position here is also an
     * index into getPayChannels().
     */
    private List<PurchaseTypeItem> purchaseTypes;
    private Unbinder unbinder;
    private boolean virtualCall;
    private VipPurchaseCallback callback;
    /**
     * Set when a purchase is tapped before channels are loaded, and consumed by the next event
     * 103.
     */
    private boolean pendingPurchase = false;
    private VipInfo selectedVip;
    /**
     * Set only through setSendToUserId, and isSelfPurchase reads only this field; newInstance
     * stores its user id in the arguments bundle instead.
     */
    private String sendToUserId = null;

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onFragmentShown() {

    }

    /**
     * Own purchases use the auto-renew VIP list and purchases for another user use the regular
     * one. selectCurrentVip and queryFirstVipDetail read the matching getter.
     */
    private void refreshVipList() {
        if (isSelfPurchase()) {
            AccountManager.getSingleton().refreshAutoRenewVips();
        } else {
            AccountManager.getSingleton().refreshVips();
        }
    }

    private void queryFirstVipDetail() {
        VipInfo[] vips;
        if (isSelfPurchase()) {
            vips = AccountManager.getSingleton().getAutoRenewVips();
        } else {
            vips = AccountManager.getSingleton().getVips();
        }
        if (vips != null && vips.length > 0) {
            // Only the first VIP's id is queried, turned into a string by concatenation.
            AccountManager.getSingleton().queryVipDetail(""+vips[0].getId());
        }
    }

    /**
     * For an own purchase, shows the first auto-renewing VIP. Otherwise it shows the first VIP
     * whose user id equals sendToUserId. With no match the panel keeps its previous data.
     */
    private void selectCurrentVip() {
        if (isSelfPurchase()) {
            VipInfo[] vips = AccountManager.getSingleton().getAutoRenewVips();
            if (vips != null && vips.length > 0) {
                for (VipInfo vip : vips) {
                    if (vip.isAutoRenew()) {
                        vipView.setAutoRenewVipData(vip);
                        return;
                    }
                }
            }
        } else {
            VipInfo[] vips = AccountManager.getSingleton().getVips();
            if (vips != null && vips.length > 0) {
                for (VipInfo vip : vips) {
                    if (vip.getUserId().equals(getSendToUserId())) {
                        vipView.setAutoRenewVipData(vip);
                        return;
                    }
                }
            }
        }
    }

    private void loadPayChannels() {
        PayChannel[] channels = AccountManager.getSingleton().getPayChannels();
        // A null or empty channel array leaves the previous list untouched.
        if (channels != null && channels.length > 0) {
            if (purchaseTypes == null) {
                purchaseTypes = new ArrayList<>();
            }
            purchaseTypes.clear();
            for(PayChannel channel : channels) {
                PurchaseTypeItem purchaseTypeItem = new PurchaseTypeItem();
                purchaseTypeItem.setType(channel.getType());
                purchaseTypeItem.setLogo(channel.getLogo());
                purchaseTypeItem.setName(channel.getName());
                purchaseTypes.add(purchaseTypeItem);
            }
        }
    }

    // true when no receiving user was set
    private boolean isSelfPurchase() {
        if (!StringUtils.isEmpty(getSendToUserId())) {
            return false;
        }
        return true;
    }

    private void setupViews() {
        Bundle bundle = getArguments();
        // The arguments must carry "from", as newInstance sets up.
        String from = bundle.getString("from");
        // This must come before setupBanner(true, ...). setIsVirtualCall rebuilds the four-image
        // banner and would overwrite the single image.
        vipView.setIsVirtualCall(virtualCall);
        if ("6".equals(from)) {
            if (isSelfPurchase()) {
                vipView.setupBanner(true, false);
            } else {
                vipView.setupBanner(true, true);
            }
        }
        vipView.setListener(this);
        sptView.setListener(this);
        refreshVipList();
        selectCurrentVip();

        if (getCallback() != null) {
            // Edits the picker's existing layout params in place so its bottom margin matches the
            // callback's value.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sptView.getLayoutParams();
            layoutParams.bottomMargin = getCallback().getBottomMargin();
        }
    }

    private boolean handleSelectedPurchase() {
        // Returns true whenever channels are known, even if no purchase starts because the VIP or
        // its title is null. A false result tells onPurchase to wait for channels.
        if (purchaseTypes != null && purchaseTypes.size() > 0) {
            if (selectedVip != null && selectedVip.getTitle() != null) {
                AccountManager.getSingleton().selectVip(selectedVip.getUserId());
                // Skips the picker and pays with the first channel, at index 0.
                onPurchaseTypeSelected(0);
            }
            return true;
        }
        return false;
    }

    /**
     * Both values go only into the arguments; the receiver is not copied into sendToUserId, so
     * callers set that separately.
     */
    public static VipPurchaseFragment newInstance(String sendToUserId, String from) {
        Bundle bundle = new Bundle();
        bundle.putString("send2UserID",sendToUserId);
        bundle.putString("from", from);
        VipPurchaseFragment fragment = new VipPurchaseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public String getSendToUserId() {
        return sendToUserId;
    }

    public VipPurchaseCallback getCallback() {
        return callback;
    }

    public boolean isVirtualCall() {
        return virtualCall;
    }

    @Subscribe
    public void onChargeCoreEvent(AccountManager.ChannelEvent event) {
        int eventId = event.getEventId();
        switch (eventId) {
            case 103: {
                loadPayChannels();
                if (pendingPurchase) {
                    handleSelectedPurchase();
                }
                // Cleared whether or not the retry started a purchase, so one tap yields at most
                // one retry.
                pendingPurchase = false;
                dismissProcessDialog();
                break;
            }
            case 102:
            case 158: {
                // Picks the VIP to show again and queries the details of the first one.
                selectCurrentVip();
                queryFirstVipDetail();
                break;
            }
            case 80:{
                UserProfileManager.getSingleton().refreshProfile();
                break;
            }
        }
    }

    @Override
    public void onClose() {
        if (getCallback() != null) {
            getCallback().dismiss();
        }
        // Clears the panel's VIP after dismissal, so a later purchase tap without new data passes
        // null.
        vipView.setAutoRenewVipData(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);
        // Binding must come before setupViews, which uses vipView and sptView.
        unbinder = ButterKnife.bind(this, rootView);
        setupViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulled after unbinding, so a repeated onDestroyView does not unbind twice, which would
        // throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        
        if (vipView != null) {
            vipView.setAutoRenewVipData(null);
        }
    }

    @Override
    public void onPurchase(VipInfo selectedVip) {
        this.selectedVip = selectedVip;
        if (!handleSelectedPurchase()) {
            // With no channels yet, remember the tap, ask for the first VIP's details and show
            // progress until event 103 retries it.
            pendingPurchase = true;
            queryFirstVipDetail();
            showProcessDialog();
        }
    }

    @Override
    public void onPurchaseTypeSelected(int selectedPosition) {
        PayChannel[] channels = AccountManager.getSingleton().getPayChannels();
        // With 3 channels, positions 0 to 2 pass and 3 is rejected; nothing happens without a
        // selected VIP.
        if (channels != null && selectedPosition >= 0 && channels.length > selectedPosition && selectedVip != null) {
            PayChannel payChannel = channels[selectedPosition];

            AccountManager.getSingleton().purchaseVip(selectedVip, payChannel.getType(), payChannel.geteType(), getActivity());


            // The PayApi report takes the receiver from the arguments bundle, while isSelfPurchase
            // reads the field.
            String sendToUserID = getArguments().getString("send2UserID");
            String from = getArguments().getString("from");
            // Own purchases are reported through subscribeVip and purchases for another user
            // through payVip.
            if (isSelfPurchase()) {
                PayApi.getInstance().subscribeVip(sendToUserID, PayApi.toPayFrom(from), selectedVip.getPrice(), selectedVip.getTitle());
            } else {
                PayApi.getInstance().payVip(sendToUserID, PayApi.toPayFrom(from), selectedVip.getPrice(), selectedVip.getTitle());
            }
        }
    }

    public void setCallback(VipPurchaseCallback callback) {
        this.callback = callback;
    }

    public void setSendToUserId(String sendToUserId) {
        this.sendToUserId = sendToUserId;
    }

    protected int getLayoutId() {
        return R.layout.fragment_vip_purchase;
    }

    public void setVirtualCall(boolean virtualCall) {
        this.virtualCall = virtualCall;
        // vipView is null before onCreateView; the stored flag is applied later in setupViews.
        if (vipView != null) {
            vipView.setIsVirtualCall(virtualCall);
        }
    }

}
