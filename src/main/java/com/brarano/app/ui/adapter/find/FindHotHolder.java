/*
 * Fills a hot-list cell from a profile: signature, resized head image, name, a flag or age badge,
 * and a checked marker. Missing profile data falls back to empty text and hidden extras. Tapping
 * the image opens chat for gender 1 and the host page otherwise, and does nothing without a user
 * id.
 */
package com.brarano.app.ui.adapter.find;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.ui.Navigator;
import com.brarano.app.util.AppConfig;
import com.brarano.app.util.DensityUtils;
import com.brarano.app.util.StringUtils;

public class FindHotHolder extends FindBaseHolder {

    ImageView ivHeader;

    TextView tvUserName;

    TextView tvUserSignure;

    TextView tvAge;

    ImageView ivFlag;

    ImageView ivFree;


    public FindHotHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(AnchorProfile item, int position) {
        // These defaults let a null item bind as a blank cell instead of failing.
        String nickName = "";
        String headerUrl = null;
        String signure = "";
        String uid = null;

        String ageDesc = null;
        int countryFlagRes = 0;
        int gender = 0;


        if (item != null){
            nickName = item.getNickName();
            headerUrl = item.getHeadImg();
            signure = item.getSignature();
            uid = item.getUId();

            ageDesc = item.getAgeAndZodiac();
            countryFlagRes = item.getCountryFlagRes();
            gender = item.getGender();
        }


        if (StringUtils.isEmpty(signure)){
            tvUserSignure.setVisibility(View.GONE);
        } else {
            tvUserSignure.setText(signure);
            tvUserSignure.setVisibility(View.VISIBLE);
        }

        // Final copies let the click handler, which is recreated on each bind, keep this item's id
        // and gender.
        final String uidForClick = uid;
        final int genderForClick = gender;

        // The height is written on every bind from the value the adapter set at creation, and the
        // image is requested at 480 by 640.
        ivHeader.getLayoutParams().height = imageHeight;
        ImageLoader.getInstance().displayImageResized(ivHeader, headerUrl,480,640);

        ivHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(uidForClick)){
                    if (genderForClick == 1){
                        Navigator.startChat(uidForClick);
                    } else
                        Navigator.showHostInfo(uidForClick,1);
                }
            }
        });


        // The name width starts from the column width and loses room for whichever badge shows:
        // 50dp for the flag or 90dp for the age text. For example, a 522px column at 3px per dp
        // keeps 372px with a flag or 252px with age.
        int userNamemaxWidth = textMaxWidth;
        // When AppConfig is ready the age is always hidden and only the flag can show; otherwise
        // the flag is always hidden.
        if (AppConfig.isReady()){
            tvAge.setVisibility(View.GONE);
            if (countryFlagRes > 0){
                ivFlag.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadIntoView(ivFlag,null,countryFlagRes);
                userNamemaxWidth -= DensityUtils.dip2px(50);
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
                userNamemaxWidth -= DensityUtils.dip2px(90);
            }
        }


        tvUserName.setMaxWidth(userNamemaxWidth);
        tvUserName.setText(nickName);

        // The marker shows only for a non-null item whose checked flag is set.
        boolean visible = item != null && item.isChecked();
        ivFree.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
