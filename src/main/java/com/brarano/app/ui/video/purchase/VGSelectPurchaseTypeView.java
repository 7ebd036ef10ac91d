/*
 * Panel for choosing a pay method. It inflates its layout into itself, lists purchase types
 * through a PurchaseTypeAdapter, and shows a title and a price. The buy button hands the adapter's
 * selected index to the listener and hides the panel; the close button only hides it. Callers fill
 * it through setData, setTitle and setPriceText, and register a listener with setListener.
 */
package com.brarano.app.ui.video.purchase;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarano.app.R;
import com.brarano.app.ui.widget.CustomLinearLayoutManager;

import java.util.List;

public class VGSelectPurchaseTypeView extends RelativeLayout implements View.OnClickListener {
    /**
     * Receives the chosen row position, so callers map it back to a list kept in the same order.
     */
    public static interface VGSelectPurchaseTypeListener {
        public void onPurchaseTypeSelected(int selectedPosition);
    }

    private TextView titleView;
    private TextView priceView;
    private RecyclerView recyclerView;
    private PurchaseTypeAdapter adapter;
    private VGSelectPurchaseTypeListener listener;

    public VGSelectPurchaseTypeView(Context context) {
        super(context);
        initView(context);
    }

    public VGSelectPurchaseTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VGSelectPurchaseTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public VGSelectPurchaseTypeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as the parent makes the layout's views children of this
        // RelativeLayout, so the findViewById calls below can reach them.
        inflater.inflate(R.layout.video_game_select_purchase_layout, this);
        titleView = findViewById(R.id.tv_title);
        priceView = findViewById(R.id.tv_price);
        recyclerView = findViewById(R.id.rv_cards);
        findViewById(R.id.btn_buy).setOnClickListener(this);
        findViewById(R.id.view_close).setOnClickListener(this);
        adapter = new PurchaseTypeAdapter();
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public void hide() {
        // GONE also gives up the panel's layout space.
        if (getVisibility() == View.VISIBLE) {
            setVisibility(View.GONE);
        }
    }

    public VGSelectPurchaseTypeListener getListener() {
        return listener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_close: {
                hide();
                break;
            }
            case R.id.btn_buy: {
                // Without a listener the buy click does nothing and the panel stays open.
                if (listener != null && adapter != null) {
                    listener.onPurchaseTypeSelected(adapter.getSelectedPosition());
                    hide();
                }
                break;
            }
        }
    }

    public void setData(List<PurchaseTypeItem> data) {
        if (adapter != null) {
            adapter.setData(data);
        }
    }

    public void setListener(VGSelectPurchaseTypeListener listener) {
        this.listener = listener;
    }

    /**
     * Null or empty text clears the view instead of keeping the old value, and setTitle does the
     * same.
     */
    public void setPriceText(String priceText) {
        if (!TextUtils.isEmpty(priceText)) {
            priceView.setText(priceText);
        } else {
            priceView.setText("");
        }
    }

    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setText("");
        }
    }
}
