/*
 * Drives a mixed-row list in which each item's type number picks both the row layout and the
 * holder class. The four listeners are stored by setters and handed to a holder only when that
 * holder is created, so they must be set before rows are first built. Changes made later do not
 * reach holders that already exist.
 */
package com.brarano.app.ui.adapter.me;

import android.view.View;

import com.brarano.app.ui.adapter.base.BaseRecyclerAdapter;

public class MeAdapter extends BaseRecyclerAdapter<MeItem, MeViewHolder> {

    /**
     * Every listener starts as null, and a holder keeps whatever value was read when it was built.
     */
    private HeaderListener headerListener;
    
    private MeOnHeaderListener taskListener;
    
    private DiamondListener diamondListener;
    
    private ImageListener imageListener;


    @Override
    public int getItemViewType(int i) {
        return getData().get(i).getItemType();
    }

    public DiamondListener getDiamondListener() {
        return this.diamondListener;
    }

    public HeaderListener getHeaderListener() {
        return this.headerListener;
    }

    public ImageListener getImageListener() {
        return this.imageListener;
    }

    public MeOnHeaderListener getTaskListener() {
        return this.taskListener;
    }

    public void setImageListener(ImageListener imageListener) {
        this.imageListener = imageListener;
    }

    /**
     * Returns null instead of throwing when the list is null or the index is negative or past the
     * end, so the divider decoration can pass -1 for a detached view and test for null.
     */
    public MeItem getItem(int i) {
        if (getData() == null || getData().size() <= i || i < 0) {
            return null;
        }
        return getData().get(i);
    }

    public void setTaskListener(MeOnHeaderListener onHeaderListener) {
        this.taskListener = onHeaderListener;
    }

    public void setHeaderListener(HeaderListener headerListener) {
        this.headerListener = headerListener;
    }

    public void setDiamondListener(DiamondListener diamondListener) {
        this.diamondListener = diamondListener;
    }

    @Override
    protected MeViewHolder createViewHolder(View view, int i) {
        MeViewHolder meItemHolder;
        // Header, diamond, task and image holders get their listener here; title, candy and option
        // holders get none.
        switch (i) {
            case 1:
                meItemHolder = new MeHeaderHolder(view);
                
                ((MeHeaderHolder) meItemHolder).setListener(getHeaderListener());

                break;
            case 2:
                meItemHolder = new MeDiamondHolder(view);
                ((MeDiamondHolder)meItemHolder).setListener(getDiamondListener());
                break;
            case 3:
                meItemHolder = new MeTitleHolder(view);
                
                break;
            case 4:
                meItemHolder = new MeCandyHolder(view);
                
                break;
            case 5:
                meItemHolder = new MeOptionHolder(view);
                
                break;
            case 6:
                meItemHolder = new MeTaskHolder(view);
                ((MeTaskHolder)meItemHolder).setListener(getTaskListener());
                break;
            case 7:
                meItemHolder = new MeImageHolder(view);
                ((MeImageHolder)meItemHolder).setListener(getImageListener());
                break;
            // Type 0 and any number outside 1 to 7 land here.
            default:
                meItemHolder = new MeItemHolder(view);
                break;
        }
        
        return meItemHolder;
    }

    @Override
    protected int getItemLayoutId(int i) {
        int i2;
        switch (i) {
            case 1:
                i2 = 2131493128;
                break;
            case 2:
                i2 = 2131493127;
                break;
            case 3:
                i2 = 2131493132;
                break;
            case 4:
                i2 = 2131493126;
                break;
            case 5:
                i2 = 2131493130;
                break;
            case 6:
                i2 = 2131493131;
                break;
            case 7:
                i2 = 2131493129;
                break;
            default:
                i2 = 2131493125;
                break;
        }
        return i2;
    }

}
