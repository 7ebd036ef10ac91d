/*
 * Shared base for the profile holders. It holds layout settings that the adapter pushes in right
 * after creating each holder: whether to show the score, the image height in pixels, and the
 * widest the name may be before room is taken for the age or flag.
 */
package com.brarano.app.ui.adapter.find;

import android.view.View;

import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.ui.adapter.base.BaseViewHolder;

public abstract class FindBaseHolder extends BaseViewHolder<AnchorProfile> {

   protected boolean showScore;

   protected int imageHeight; //图片高度

   protected int textMaxWidth;

    public boolean isShowScore(){
        return showScore;
    }

    public void setShowScore(boolean showScore){
        this.showScore = showScore;
    }

    public void setImageHeight(int imageHeight){
        this.imageHeight = imageHeight;
    }

    public void setTextMaxWidth(int textMaxWidth){
        this.textMaxWidth = textMaxWidth;
    }

    public FindBaseHolder(View itemView) {
        super(itemView);
    }
}
