/*
 * Shows a diamond entry on the Me page: an exchange line, a title, an icon picked from the item's
 * level, and two value texts. Clicks reach onClick through MeDiamondHolder_ViewBinding, which
 * attaches them to rl_daily and tv_action. onClick passes them on to whatever DiamondListener was
 * last given to setListener.
 */
package com.brarano.app.ui.adapter.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarano.app.R;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.util.NumberFormatUtil;

public class MeDiamondHolder extends MeViewHolder<MeDiamondItem> {
    TextView tvExchange;
    TextView tvTitle;
    ImageView ivIcon;
    TextView tvValue;
    TextView tvCurrency;
    RelativeLayout rlDaily;

    private DiamondListener listener;

    public MeDiamondHolder(View itemView) {
        super(itemView);

        setContentView(null);
    }

    public DiamondListener getListener() {
        return listener;
    }

    public void setListener(DiamondListener listener) {
        this.listener = listener;
    }

    @Override
    public void bind(MeDiamondItem item, int position) {
        // Defaults cover a null item: the count and level become 0 and every text becomes "", so
        // the exchange line reads "0 = " followed by the formatted 0.
        int count = 0;
        int level = 0;
        String exchange = "";
        String price = "";
        String title = "";
        String currency = "";
        if (item != null) {
            count = item.getCount();
            price = item.getValueText();
            currency = item.getPercent();
            title = item.getLabel();
            level = item.getLevel();
        }
        // Both sides come from the same count, the raw int on the left and the NumberFormatUtil
        // form on the right; for a count of 100 the text is "100 = " plus formatNumber(100).
        exchange = count + " = " + NumberFormatUtil.formatNumber(count);
        tvExchange.setText(exchange);
        // getPercent's text goes to tvValue and getValueText's text goes to tvCurrency.
        tvValue.setText(currency);
        tvCurrency.setText(price);
        tvTitle.setText(title);
        ImageLoader.getInstance().loadIntoView(ivIcon, null, level);
    }


    /**
     * Maps the clicked view's id to a callback: rl_daily calls onPrimaryAction and tv_action calls
     * onSecondaryAction. Any other id, or no listener, does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_daily:
                if (getListener() != null) {
                    getListener().onPrimaryAction();
                }
                break;
            case R.id.tv_action:
                if (getListener() != null) {
                    getListener().onSecondaryAction();
                }
                break;
        }
    }
}
