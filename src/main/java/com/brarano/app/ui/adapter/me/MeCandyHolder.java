package com.brarano.app.ui.adapter.me;

import android.view.View;
import android.widget.TextView;

import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;

/**
 * Candy row: shows the own soco count; a tap goes through the adapter's item listener.
 */
public class MeCandyHolder extends MeViewHolder<MeCandyItem> {

    TextView tvSocoNum;

    public MeCandyHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(MeCandyItem item, int position) {
        AnchorProfile profile = VideoGameManager.getSingleton().getSelfUser();
        // Until the own profile is loaded the row shows "0.0" rather than an empty count.
        tvSocoNum.setText(profile != null ? profile.getSocoNum() : "0.0");
    }
}
