/*
 * Lists transaction records from RecordManager and fetches the list again on each count and bind.
 * Each row shows the record's start date and time, its diamond value, and a money amount that
 * formatAmount computes from the absolute diamond value. It also shows a success or failure status
 * with matching text, colour and background.
 */
package com.brarano.app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.brarano.app.core.MeowApp;
import com.brarano.app.data.AppUtils;
import com.brarano.app.logic.videogame.RecordManager;
import com.brarano.app.logic.videogame.model.TransactionRecord;
import com.brarano.app.util.DateUtil;
import com.brarano.app.util.DensityUtils;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.util.StringUtils;

import java.util.List;

public class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The rate and the string-resource prefix depend on AppUtils.isGoogleChannel. For example, 500
     * gives 500 * 0.0016 = 0.8 on that channel and 500 * 0.01 = 5.0 otherwise; each result goes
     * through StringUtils.formatFixed with 2 and is appended to the prefix.
     */
    private String formatAmount(int amount){
        String amountText = "";
        if (AppUtils.isGoogleChannel()) {
            amountText = ResourceUtils.getString(2131821199) + StringUtils.formatFixed(amount * 0.0016D, 2);
        } else {
            amountText = ResourceUtils.getString(2131820874)  + StringUtils.formatFixed(amount * 0.01D, 2);
        }
        return amountText;
    }

    @Override
    public int getItemCount() {
        List<TransactionRecord> list = RecordManager.getInstance().getRecords();
        return list == null ? 0 : list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // A null parent loses the root's XML layout params, so full width and a 64dp height are
        // set explicitly.
        View view = LayoutInflater.from(MeowApp.getInstance()).inflate(2131493224, null);
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dpToPx(64.0F)));

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ViewHolder) {
            final ViewHolder holder = (ViewHolder) viewHolder;
            List<TransactionRecord> list = RecordManager.getInstance().getRecords();

            // The position is checked against the list fetched now, so a list that shrank since
            // getItemCount leaves the row unchanged instead of throwing.
            if(list == null || position < 0 || position >= list.size()){
                return;
            }

            TransactionRecord rp = list.get(position);
            if(rp == null){
                return;
            }

            holder.tvDate.setText(DateUtil.formatDate(rp.startTime, "yy-MM-dd"));
            holder.tvTime.setText(DateUtil.formatDate(rp.startTime, "HH:mm:ss"));

            // The diamond value is shown with its sign, while the amount uses its absolute value,
            // so -500 shows "-500" next to the amount for 500.
            holder.tvDiamond.setText("" + rp.diamond);

            String amountStr = formatAmount(Math.abs(rp.diamond));
            holder.tvDoller.setText(amountStr);

            // Only a return value of exactly 1 gets the success text, colour and background; every
            // other value gets the failure styling.
            if(rp.isSuccess() == 1){
                holder.tvStatus.setText(2131821892);
                holder.tvStatus.setTextColor(ResourceUtils.getColor(2131099798));
                holder.tvStatus.setBackgroundResource(2131230906);
            }else{
                holder.tvStatus.setText(2131821891);
                holder.tvStatus.setTextColor(ResourceUtils.getColor(2131099802));
                holder.tvStatus.setBackgroundResource(2131230905);
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        TextView tvDate;

        TextView tvTime;

        TextView tvDiamond;

        TextView tvDoller;

        TextView tvStatus;
    }
}
