/*
 * Shows game history records as rows with an avatar, nickname, date, diamond count, an optional
 * type label and a count that appears only when positive. getItemLayoutId and createViewHolder are
 * overrides from BaseRecyclerAdapter that give the row layout and build a DailyHistroyHolder for
 * each row view. Each holder then fills its views in bindData. The showType flag decides for the
 * whole adapter whether the label text comes from getTypeText.
 */
package com.brarano.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brarano.app.R;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.model.GameHistoryItem;
import com.brarano.app.ui.adapter.base.BaseRecyclerAdapter;
import com.brarano.app.ui.adapter.base.BaseViewHolder;
import com.brarano.app.ui.widget.CCCircleImageView;
import com.brarano.app.util.DateUtil;
import com.brarano.app.util.ResourceUtils;

/**
 *
 *daily history adapter
 */
public class DailyHistroyAdpater extends BaseRecyclerAdapter<GameHistoryItem, DailyHistroyAdpater.DailyHistroyHolder> {

    /**
     * When this flag is false, every row's type label is set to an empty string.
     */
    private boolean showType;

    @Override
    protected DailyHistroyHolder createViewHolder(View view, int viewType) {
        return new DailyHistroyHolder(view);
    }

    public void setShowType(boolean showType) {
        this.showType = showType;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return 2131493116;
    }

    /**
     * The holder is an inner class, not a static one, so bindData can read the adapter's showType
     * directly.
     */
    public class DailyHistroyHolder extends BaseViewHolder<GameHistoryItem> {

        @BindView(R.id.iv_item_video_history_head)
        CCCircleImageView ivHeader;
        @BindView(R.id.tv_item_video_history_name)
        TextView tvName;
        @BindView(R.id.tv_item_video_history_date)
        TextView tvDate;
        @BindView(R.id.tv_item_video_history_diamond)
        TextView tvDiamond;
        @BindView(R.id.tv_item_video_history_type)
        TextView tvType;
        @BindView(R.id.tv_item_video_history_free_num)
        TextView tvCard;

        public DailyHistroyHolder(View view) {
            super(view);
        }

        /**
         * Maps a record type to a label. Types 11, 0, 1, 4 and 8 each have their own string, 2 and
         * 3 share one, and 5, 6 and 7 share another. Any other value gives an empty string.
         */
        public String getTypeText(int type){
            switch (type) {
                case 11:
                    return ResourceUtils.getString2(2131821595);
                case 0:
                    return ResourceUtils.getString2(2131821661);
                case 1:
                    return ResourceUtils.getString2(2131820599);
                case 2:
                case 3:
                    return ResourceUtils.getString2(2131820605);
                case 4:
                    return ResourceUtils.getString2(2131820606);
                case 5:
                case 6:
                case 7:
                    return ResourceUtils.getString2(2131820603);
                case 8:
                    return ResourceUtils.getString2(2131821885);
            }
            return "";
        }

        @Override
        public void bindData(GameHistoryItem item, int position) {
            // These defaults mean a null item still clears every view of a recycled holder: no
            // avatar URL, empty texts, zero diamonds and a hidden count.
            String headUrl = null;
            String name = "";
            String date = "";
            String type = "";
            int diamond = 0;
            int cardNo = 0;
            if (item != null) {
                headUrl = item.headUrl;
                name = item.nickName;
                if (name == null) {
                    name = "";
                }

                date = item.startTime;
                // A null startTime gives an empty date instead of being passed to
                // DateUtil.formatDate.
                if(date != null){
                    date = DateUtil.formatDate(date, "yyyy-MM-dd HH:mm:ss");
                } else {
                    date = "";
                }
                String orderStatus = item.orderStatus;

                if (showType) {
                    type = getTypeText(item.type);
                }
                diamond = item.diamond;
                // The count shown in tvCard comes from the record's price field.
                cardNo = item.price;
            }
            ImageLoader.getInstance().loadIntoView(ivHeader, headUrl, 2131231637);
            tvName.setText(name);
            tvDate.setText(date);
            // Concatenating with an empty string turns the int into text, so 120 becomes "120".
            // Passing a bare int to setText would be read as a string resource id.
            tvDiamond.setText(diamond + "");
            tvType.setText(type);
            // Only a positive price shows the count. Zero or a negative value hides the view, so a
            // price of 3 shows "3" and a price of 0 hides it.
            if(cardNo > 0) {
                tvCard.setVisibility(View.VISIBLE);
                tvCard.setText(""+cardNo);
            }else {
                tvCard.setVisibility(View.GONE);
            }
        }
    }
}
