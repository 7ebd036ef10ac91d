/*
 * Fills a new-list cell from a profile like the hot cell does, but with a smaller 240 by 320 image
 * request, narrower badge allowances, and an optional score block with a rating and comment count.
 * The adapter's score flag both shows that block and changes the page opened when the image is
 * tapped for a gender other than 1.
 */
package com.brarano.app.ui.adapter.find;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.ui.Navigator;
import com.brarano.app.util.AppConfig;
import com.brarano.app.util.DensityUtils;
import com.brarano.app.util.StringUtils;

public class FindNewHolder extends FindBaseHolder {

    ImageView ivHeader;

    TextView tvUserName;

    TextView tvUserSignure;

    TextView tvAge;

    ImageView ivFlag;

    LinearLayout layoutScoreSomment;

    RatingBar ratingbar;

    TextView tvCommentCount;

    ImageView ivFree;


    public FindNewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(AnchorProfile item, int position) {
        // Each value has a default so a null item still binds: empty name and signature, no image
        // url, no id, and zero flag and gender.
        String nickName = "";
        String headerUrl = null;
        String signure = "";
        String uid = null;

        String ageDesc = null;
        int countryFlagRes = 0;
        int gender = 0;
        String score = null;
        String appraiseCnt = null;


        if (item != null){
            nickName = item.getNickName();
            headerUrl = item.getHeadImg();
            signure = item.getSignature();
            uid = item.getUId();

            ageDesc = item.getAgeAndZodiac();
            countryFlagRes = item.getCountryFlagRes();
            gender = item.getGender();

            appraiseCnt = item.getAppraiseCnt();
            score = item.getScore();
        }


        if (StringUtils.isEmpty(signure)){
            tvUserSignure.setVisibility(View.GONE);
        } else {
            tvUserSignure.setText(signure);
            tvUserSignure.setVisibility(View.VISIBLE);
        }

        // Final copies let the click handler created on each bind keep this item's id and gender.
        final String uidForClick = uid;
        final int genderForClick = gender;

        ivHeader.getLayoutParams().height = imageHeight;
        // The height is written on every bind from the value the adapter set at creation.
        ImageLoader.getInstance().displayImageResized(ivHeader, headerUrl,240,320);

        ivHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(uidForClick)){
                    // Gender 1 opens chat. Any other gender opens the host page with 5 when scores
                    // show and 2 otherwise.
                    if (genderForClick == 1){
                        Navigator.startChat(uidForClick);
                    } else
                        Navigator.showHostInfo(uidForClick, isShowScore()
                                ? 5 : 2);
                }
            }
        });


        // Room for the name shrinks by 40dp for a flag or 80dp for age text. For example, a 522px
        // column at 3px per dp keeps 402px with a flag or 282px with age.
        int userNamemaxWidth = textMaxWidth;
        // With AppConfig ready only the flag can show; otherwise only the age text can.
        if (AppConfig.isReady()){
            tvAge.setVisibility(View.GONE);
            if (countryFlagRes > 0){
                ivFlag.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadIntoView(ivFlag,null,countryFlagRes);
                userNamemaxWidth -= DensityUtils.dip2px(40);
            } else {
                ivFlag.setVisibility(View.GONE);
            }
        } else {
            ivFlag.setVisibility(View.GONE);
            if (StringUtils.isEmpty(ageDesc)){
                tvAge.setVisibility(View.GONE);
            } else {
                tvAge.setText(ageDesc);
                tvAge.setVisibility(View.VISIBLE);
                userNamemaxWidth -= DensityUtils.dip2px(80);
            }
        }


        tvUserName.setMaxWidth(userNamemaxWidth);
        tvUserName.setText(nickName);

        // The rating bar is set from the score when present, and cleared when the score is
        // blank.
        if (isShowScore()) {
            layoutScoreSomment.setVisibility(View.VISIBLE);
            tvCommentCount.setText(appraiseCnt);
            if (!StringUtils.isBlank(score)){
                // The score is halved for the bar, so "7.0" sets 3.5 stars. A score that is not
                // numeric makes parseFloat throw.
                float numStar = Float.parseFloat(score) / 2.0f;
                ratingbar.setRating(numStar);
            } else {
                ratingbar.setRating(0f);
            }
        } else {
            layoutScoreSomment.setVisibility(View.GONE);
        }

        // The marker shows only for a non-null item whose checked flag is set.
        boolean visible = item != null && item.isChecked();
        ivFree.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
