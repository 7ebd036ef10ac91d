/*
 * A nearby-hosts list with a VIP gate. Each time it is shown it checks the account's VIP state and
 * shows the recharge image only to users without VIP. Tapping the image mounts a purchase fragment
 * into vip_content. Closing through the callback removes that fragment and reruns the shown check,
 * so the banner reflects a purchase made in the meantime.
 */
package com.brarano.app.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brarano.app.R;
import com.brarano.app.data.AccountManager;
import com.brarano.app.logic.videogame.model.VipInfo;
import com.brarano.app.ui.video.purchase.VipPurchaseCallback;
import com.brarano.app.ui.video.purchase.VipPurchaseFragment;
import com.brarano.app.util.FragmentUtils;

/**
 * Hosts near the user (data type 3, 2 columns). Users without VIP see a "recharge" banner that
 * opens the VIP purchase panel.
 */
public class FindNearByFragment extends BaseFindFragment implements VipPurchaseCallback {

    /**
     * onFragmentShown skips the VIP check while this is null.
     */
    ImageView iv_need_recharge;
    FrameLayout vip_content;

    private VipPurchaseFragment vipFragment;

    @Override
    protected int getDataType() {
        return 3;
    }

    @Override
    protected int getSpanCount() {
        return 2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find_near_by;
    }

    @Override
    protected void onFragmentShown() {
        super.onFragmentShown();
        if (iv_need_recharge != null) {
            VipInfo vipInfo = AccountManager.getSingleton().getVipInfo();
            // A missing VipInfo counts as no VIP, so the banner shows.
            boolean isVip = vipInfo != null && vipInfo.isVip();
            iv_need_recharge.setVisibility(isVip ? View.GONE : View.VISIBLE);
        }
    }

    void onNeedRechargeClick() {
        // Created once and reused across taps until closeVipPurchase drops it.
        if (vipFragment == null) {
            vipFragment = VipPurchaseFragment.newInstance(null, "1");
            vipFragment.setCallback(this);
        }
        FragmentUtils.replaceFragment(getChildFragmentManager(), R.id.vip_content, vipFragment);
        vip_content.setVisibility(View.VISIBLE);
    }

    @Override
    public void closeVipPurchase() {
        // Ignores a second close, which would otherwise hand an already-null vipFragment to
        // removeFragment.
        if (vip_content.getVisibility() != View.VISIBLE) {
            return;
        }
        FragmentUtils.removeFragment(getChildFragmentManager(), vipFragment);
        vipFragment = null;
        vip_content.setVisibility(View.GONE);
        // Rechecks VIP state so the banner disappears if the purchase went through.
        onFragmentShown();
    }
}
