/*
 * Draws the profile header of the Me page: avatar, gender icon, nickname, id, and two counters,
 * all taken from the generic fields of a MeHeaderItem. Taps on the name, avatar and settings views
 * arrive through MeHeaderHolder_ViewBinding at onClickVideo. onClickVideo passes each tap to the
 * HeaderListener that is set when the tap happens.
 */
package com.brarano.app.ui.adapter.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarano.app.R;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.ui.widget.CCCircleImageView;
import com.brarano.app.util.StringUtils;

public class MeHeaderHolder extends MeViewHolder<MeHeaderItem> {

    RelativeLayout layoutHeader;
    CCCircleImageView ivHeader;
    ImageView ivGender;
    TextView tvNickName;
    TextView tvID;
    TextView tvGiftValue;
    TextView tvFollowValue;

    private HeaderListener listener;

    public MeHeaderHolder(View itemView) {
        super(itemView);
    }

    public HeaderListener getListener() {
        return listener;
    }

    public void setListener(HeaderListener listener) {
        this.listener = listener;
    }

    @Override
    public void bind(MeHeaderItem item, int position) {
        // The fields are mapped as follows: getTitle gives the avatar URL, getCount the gender,
        // getSubtitle the name, getIcon the id, getLevel the gift counter and getStatus the follow
        // counter. A null item leaves the defaults here.
        String headerUrl = null;
        int gender = 0;
        String name = "";
        String id = "";
        int income = 0;
        int borrow = 0;
        if (item != null) {
            headerUrl = item.getTitle();
            gender = item.getCount();
            // StringUtils.isEmpty is checked first so that an empty or null subtitle, or an empty
            // or null icon, shows as "" instead of being passed on unchanged.
            name = StringUtils.isEmpty(item.getSubtitle()) ? "" : item.getSubtitle();
            id = StringUtils.isEmpty(item.getIcon()) ? "" : item.getIcon();
            income = item.getLevel();
            borrow = item.getStatus();

        }
        ImageLoader.getInstance().displayImageWithPlaceholder(ivHeader, headerUrl, R.drawable.ic_avatar);
        // Only gender 1 gets the female icon. Every other value, including the 0 used for a null
        // item, shows mine_male.
        if (gender == 1) {
            ImageLoader.getInstance().loadIntoView(ivGender, null, R.drawable.mine_female);
        } else {
            ImageLoader.getInstance().loadIntoView(ivGender, null, R.drawable.mine_male);
        }
        tvNickName.setText(name);
        tvID.setText(id);
        // The counters are turned into text by concatenation, so a gift value of 12 shows as "12"
        // and a null item shows "0".
        tvGiftValue.setText(income + "");
        tvFollowValue.setText(borrow + "");
    }

    /**
     * Picks the callback from the view's id: header_settings, header_avatar and header_name each
     * go to their own callback. The listener check comes before the switch, so with no listener
     * even known ids are ignored, and ids outside these three are never handled.
     */
    public void onClickVideo(View view) {
        if (getListener() != null) {
            switch (view.getId()) {
                case R.id.header_settings:
                    getListener().onSettingsClick();
                    break;
                case R.id.header_avatar:
                    getListener().onAvatarClick();
                    break;
                case R.id.header_name:
                    getListener().onNameClick();
                    break;
            }
        }
    }
}
