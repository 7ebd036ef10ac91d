/*
 * Adapter for a grid of profiles. The first headerCount positions use a header layout picked by
 * spanCount: the hot layout for 2 and the new layout otherwise. Every later position uses the user
 * layout. It sizes each cell from the screen width and hands that size and the score flag to each
 * holder right after creating it. setHeaderCount does not refresh the list, so a new value takes
 * effect only at the next layout or data change.
 */
package com.brarano.app.ui.adapter.find;

import android.content.Context;
import android.view.View;

import com.brarano.app.R;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.ui.adapter.base.BaseRecyclerAdapter;
import com.brarano.app.util.ActivityBarUtils;
import com.brarano.app.util.DensityUtils;

public class FindAdapter extends BaseRecyclerAdapter<AnchorProfile,FindBaseHolder> {

    private boolean scoreVisible;

    private int headerCount;

    private int spanCount;

    private int itemWidth;

    private int itemHeight;

    public FindAdapter(Context context, int spanCount) {
        this.spanCount = spanCount;
        // Column width after 4dp gaps at both edges and between columns. For example, a 1080px
        // screen at 3px per dp with spanCount 2 gives (1080 - 12*3)/2 = 522, and the height is
        // then 704.
        itemWidth = (int) ((ActivityBarUtils.getScreenWidth(context) - DensityUtils.dip2px(4.0f) * (spanCount + 1)) * 1.0f / spanCount);
        itemHeight = (int) (itemWidth * 1.35f);
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= headerCount){
            return 0;
        }
        // Header type 1 maps to the hot holder and type 2 to the new holder in createViewHolder.
        return spanCount == 2 ? 1 : 2;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        if (viewType == 0) {
            return R.layout.item_user;
        } else {
            return spanCount == 2 ? R.layout.item_hot : R.layout.item_new;
        }
    }

    public int getHeaderCount() {
        return headerCount;
    }

    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    public void setScoreVisible(boolean visible){
        this.scoreVisible = visible;
    }


    /**
     *
     * @param position
     * @return 当头部项目时返回1，当普通项目时返回spanCount
     */
    public int getSpanSize(int position){
        if (position >= headerCount)
            return spanCount;
        else return 1;
    }

    @Override
    protected FindBaseHolder createViewHolder(View inflate, int viewType) {
        FindBaseHolder holder;
        switch (viewType){
            case 1:
                holder = new FindHotHolder(inflate);
                break;
            case 2:
                holder = new FindNewHolder(inflate);
                break;
            default:
                holder = new FindUserHolder(inflate);
                break;
        }
        // Holders get these settings only when created, so calling setScoreVisible later affects
        // only holders created after that call.
        holder.setShowScore(this.scoreVisible);
        holder.setTextMaxWidth(this.itemWidth);
        holder.setImageHeight(this.itemHeight);
        return holder;
    }
}
