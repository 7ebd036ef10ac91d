/*
 * VIP purchase panel with a swiping banner of images, a title, a price and a hint filled from a
 * VipInfo. Its purchase and close buttons report to a VGVideoVipPurchaseListener. setupBanner
 * rebuilds the banner on init and on every setIsVirtualCall, so a single-image banner must be
 * requested after the virtual-call flag is set. The root consumes all touches, so views behind the
 * panel receive none. The VipInfo last given to setAutoRenewVipData is the one handed back on
 * purchase.
 */
package com.brarano.app.ui.video.purchase;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.brarano.app.R;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.model.VipInfo;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class VGVideoVipPurchaseView extends RelativeLayout implements View.OnClickListener, View.OnTouchListener {
    public static interface VGVideoVipPurchaseListener {
        public void onClose();
        public void onPurchase(VipInfo selectedVip);
    }

    private BGABanner banner;
    private TextView priceView;
    private TextView purchaseButton;
    private TextView titleView;
    private ImageView closeButton;
    private TextView hintView;
    /**
     * Passed unchanged to onPurchase, so it is null if none was set or it was cleared.
     */
    private VipInfo vipInfo = null;
    private VGVideoVipPurchaseListener listener;

    /**
     * Decides which drawable the first page uses in the four-image banner.
     */
    private boolean virtualCall;

    public VGVideoVipPurchaseView(Context context) {
        super(context);
        initView(context);
    }

    public VGVideoVipPurchaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VGVideoVipPurchaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public VGVideoVipPurchaseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.video_game_vip_purchase_layout, this);
        banner = rootView.findViewById(R.id.banner);
        purchaseButton = rootView.findViewById(R.id.tv_purchase_vip);
        closeButton = rootView.findViewById(R.id.iv_close);
        priceView = rootView.findViewById(R.id.tv_unit);
        titleView = rootView.findViewById(R.id.tv_price);
        hintView = rootView.findViewById(R.id.tv_hint);
        // The listener sits on the root, so touches no child takes reach onTouch and are consumed
        // there.
        setOnTouchListener(this);

        closeButton.setOnClickListener(this);
        purchaseButton.setOnClickListener(this);

        setupBanner(false, false);
    }

    public VGVideoVipPurchaseListener getListener() {
        return listener;
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_purchase_vip: {
                if (getListener() != null) {
                    getListener().onPurchase(vipInfo);
                }
                break;
            }
            case R.id.iv_close: {
                if (getListener() != null) {
                    getListener().onClose();
                } else {
                    hide();
                }
                break;
            }
        }
    }

    public void setAutoRenewVipData(VipInfo vipInfo) {
        this.vipInfo = vipInfo;
        if (vipInfo != null) {
            String title = vipInfo.getTitle();
            // When the title starts with the month_cn string, exactly one leading character is
            // removed before display.
            if (title.startsWith(ResourceUtils.getString2(R.string.month_cn))) {
                titleView.setText(vipInfo.getTitle().substring(1));
            } else {
                titleView.setText(title);
            }

            // A VIP that does not auto-renew shows the discount-price label and a hint inviting
            // auto renewal in place of its real price.
            if (!vipInfo.isAutoRenew()) {
                priceView.setText(ResourceUtils.getString2(R.string.label_buy_vip_discount_price));
                hintView.setText(R.string.label_buy_vip_open_auto_renew);
            } else {
                hintView.setText(R.string.label_buy_vip_auto_renew);
                priceView.setText(vipInfo.getPrice());
            }
        }
    }

    public void setIsVirtualCall(boolean isVirtual) {
        this.virtualCall = isVirtual;
        // Always rebuilds the default four-image banner, replacing any single-image banner set
        // before.
        setupBanner(false, false);
    }

    public void setListener(VGVideoVipPurchaseListener listener) {
        this.listener = listener;
    }

    /**
     * singleResourceID switches to one page instead of four; isPushed then picks that page's image
     * and adds the discount-price label as its title.
     */
    public void setupBanner(boolean singleResourceID, boolean isPushed) {
        List<VipBannerItem> modelList = new ArrayList<>();
        List<View> viewList = new ArrayList<>();

        if (singleResourceID) {
            VipBannerItem model = new VipBannerItem();

            if (isPushed) {
                model.setImageRes(R.drawable.vip_banner);
                model.setTitle(ResourceUtils.getString2(R.string.label_buy_vip_discount_price));
            } else {
                model.setImageRes(R.drawable.banner_vip_img_top);
            }
            modelList.add(model);


            View view = View.inflate(getContext(), R.layout.item_vip_purchase_banner, null);
            viewList.add(view);
        } else {
            // Four pages use drawables named vip_dia_top1 to vip_dia_top4. With virtualCall set,
            // the first page becomes vip_dia_top0, giving top0, top2, top3, top4.
            for (int i = 0; i < 4; i++) {
                VipBannerItem model = new VipBannerItem();
                if(i == 0 && virtualCall){
                    model.setImageRes(ResourceUtils.getDrawableId("vip_dia_top"+i));
                }else {
                    model.setImageRes(ResourceUtils.getDrawableId("vip_dia_top"+(i+1)));
                }
                modelList.add(model);

                // Each page gets its own inflated view, paired by index with modelList.
                View view = View.inflate(getContext(), R.layout.item_vip_purchase_banner, null);
                viewList.add(view);
            }
        }

        banner.setAdapter(new BGABanner.Adapter<View, VipBannerItem>() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, VipBannerItem model, int position) {
                ImageView imageView = itemView.findViewById(R.id.image_view);

                // With no URL, the image comes from the resource id alone.
                ImageLoader.getInstance().loadIntoView(imageView, (String) null, model.getImageRes());
                // Pages without a title keep whatever the item layout's tv_title already shows.
                if (!StringUtils.isEmpty(model.getTitle())) {
                    TextView title = itemView.findViewById(R.id.tv_title);

                    title.setText(model.getTitle());
                }
            }
        });
        banner.setPageChangeDuration(1200);
        banner.setData(viewList, modelList, null);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // intercept touch event
        return true;
    }
}
