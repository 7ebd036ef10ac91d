/*
 * Fills a user cell from a profile: round head image, name, an age badge styled by gender, an
 * optional flag, and a count taken from the show-play value. Tapping the cell opens chat for
 * gender 1 and the user detail page otherwise, while the chat icon always opens chat. Both taps do
 * nothing without a user id.
 */
package com.brarano.app.ui.adapter.find;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brarano.app.R;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.widget.CCCircleImageView;
import com.brarano.app.util.AppConfig;

public class FindUserHolder extends FindBaseHolder {
    CCCircleImageView ivHeader;

    ImageView ivChat;

    TextView tvName;

    ImageView ivFlag;

    TextView tvAge;

    TextView tvCall;

    public FindUserHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(AnchorProfile item, final int position) {
        Context context = itemView.getContext();
        // These defaults let a null item bind with an empty name, no image, an age and count of 0,
        // and no id.
        String nickName = "";
        String headerUrl = null;
        int age = 0;
        int countryFlagRes = 0;
        int visitCount = 0;
        int gender = 0;
        String uid = null;



        if (item != null){
            nickName = item.getNickName();
            headerUrl = item.getHeadImg();
            age = item.getAge();
            countryFlagRes = item.getCountryFlagRes();
            visitCount = item.getShowPlay();
            gender = item.getGender();
            uid = item.getUId();
        }

        tvName.setText(nickName);
        ImageLoader.getInstance().displayDefaultImage(ivHeader,headerUrl);



        // The count is always written, but it shows only for gender 1 with a count above zero;
        // gender 0 hides it.
        tvCall.setText(visitCount + "");
        // The flag view is changed only when AppConfig is ready. In that case a positive resource
        // id shows it and any other value hides it.
        if (AppConfig.isReady()){
            if (countryFlagRes > 0){
                ivFlag.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadIntoView(ivFlag,null,countryFlagRes);
            } else {
                ivFlag.setVisibility(View.GONE);
            }
        }

        // The age text always shows, including 0 for a null item.
        tvAge.setVisibility(View.VISIBLE);
        tvAge.setText(age + "");
        // Gender 0 and 1 pick the female or male icon and background. Any other gender leaves the
        // count visibility, icon and background as a previous bind set them.
        if (gender == 0){
            tvCall.setVisibility(View.GONE);
           Drawable drawable =  ContextCompat.getDrawable(context, R.drawable.icon_female_vp);
            // setCompoundDrawables uses the drawable's bounds, so the icon is given its intrinsic
            // width and height first.
            drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
            tvAge.setCompoundDrawables(null,null,drawable,null);
            tvAge.setBackgroundResource(R.drawable.ta_female_vp);
        } else if (gender == 1){
            if (visitCount > 0){
                tvCall.setVisibility(View.VISIBLE);
            } else {
                tvCall.setVisibility(View.GONE);
            }
            Drawable drawable =  ContextCompat.getDrawable(context, R.drawable.icon_male_vp);
            drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
            tvAge.setCompoundDrawables(null,null,drawable,null);
            tvAge.setBackgroundResource(R.drawable.ta_male_vp);
        }

        // Both click handlers capture these final copies and are replaced on each bind.
        final String uidForClick = uid;
        final int genderForClick = gender;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(uidForClick)){
                    if (genderForClick == 1){
                        Navigator.startChat(uidForClick);
                    } else
                        Navigator.showUserDetail(uidForClick);
                }
            }
        });

        ivChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(uidForClick)){
                    Navigator.startChat(uidForClick);
                }
            }
        });
    }
}
