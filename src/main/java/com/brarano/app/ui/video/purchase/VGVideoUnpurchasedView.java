/*
 * Overlay shown over a video that has not been bought: a thumbnail, a close button, a hint, a
 * purchase button and an optional pay-by-card button. Each of the three buttons forwards its click
 * to an UnpurchasedViewListener, and the view changes no state of its own on click. The card
 * button's visibility is decided when setPurchaseByCardDesc runs. It depends on the
 * showBuyWithCard flag, a non-null description and the app's ads flag.
 */
package com.brarano.app.ui.video.purchase;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarano.app.R;
import com.brarano.app.core.MeowApp;
import com.brarano.app.image.ImageLoader;

public class VGVideoUnpurchasedView extends RelativeLayout implements View.OnClickListener {
    /**
     * Callbacks for the overlay's three buttons: close, buy by card and plain buy.
     */
    public static interface UnpurchasedViewListener {
        public void onClose();
        public void onBuyWithCard();
        public void onBuy();
    }

    private ImageView closeButton;
    private ImageView thumbView;
    private TextView purchaseButton;
    private TextView hintView;

    private TextView purchaseByCardView;
    private UnpurchasedViewListener listener;
    /**
     * Read only inside setPurchaseByCardDesc, so set it before that call; changing it later does
     * not update a button already shown or hidden.
     */
    private boolean showBuyWithCard;

    public VGVideoUnpurchasedView(Context context) {
        super(context);
        initView(context);
    }

    public VGVideoUnpurchasedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VGVideoUnpurchasedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public VGVideoUnpurchasedView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.video_game_unpurchased_layout, this);
        thumbView = rootView.findViewById(R.id.iv_thumbnail);
        purchaseByCardView = rootView.findViewById(R.id.tv_purchase_by_card);
        purchaseButton = rootView.findViewById(R.id.tv_purchase);
        closeButton = rootView.findViewById(R.id.iv_close_video);
        hintView = rootView.findViewById(R.id.tv_play_hint);
        purchaseByCardView.setOnClickListener(this);
        purchaseButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored while no listener is set.
        switch (view.getId()) {
            case R.id.iv_close_video: {
                if (listener != null) {
                    listener.onClose();
                }
                break;
            }
            case R.id.tv_purchase_by_card: {
                if (listener != null) {
                    listener.onBuyWithCard();
                }
                break;
            }
            case R.id.tv_purchase: {
                if (listener != null) {
                    listener.onBuy();
                }
                break;
            }
        }
    }

    public void setCloseHidden(boolean isHidden) {
        if (isHidden) {
            closeButton.setVisibility(View.GONE);
        } else {
            closeButton.setVisibility(View.VISIBLE);
        }
    }

    public void setHintHidden(boolean isHidden) {
        if (hintView != null) {
            hintView.setVisibility(isHidden ? View.GONE : View.VISIBLE);
        }
    }

    public void setPurchaseByCardDesc(String desc) {
        // The card button is visible only when desc is non-null, showBuyWithCard is true and ads
        // are enabled. For example, desc "x" with the flag on but ads off gives GONE. An empty but
        // non-null desc still passes this test.
        if (desc != null && showBuyWithCard) {
            if (MeowApp.getInstance().isAdsEnabled()) {
                purchaseByCardView.setVisibility(VISIBLE);
                purchaseByCardView.setText(desc);
            } else {
                purchaseByCardView.setVisibility(GONE);
            }
        } else {
            purchaseByCardView.setVisibility(GONE);
        }
    }

    public void setShowBuyWithCard(boolean show) {
        showBuyWithCard = show;
    }

    public void setThumbUrl(String url) {
        ImageLoader.getInstance().loadIntoView(thumbView, url, 0);
    }

    /**
     * Replaces any earlier listener; passing null makes all three buttons inert.
     */
    public void setUnpurchasedViewListener(UnpurchasedViewListener listener) {
        this.listener = listener;
    }
}
