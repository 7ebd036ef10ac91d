/*
 * Shows the signed-in user's own video-game profile and lets them toggle their live state.
 * onCreate binds views and calls refreshState, which asks VideoGameManager to restore the self
 * user. onResume then calls refreshUi, which reads that user and fills level, diamonds, play time,
 * counts, tags, price, rating, cover image and an optional intro video fragment. The live switch
 * sends requestLiveState and flips its icon at once.
 */
package com.brarano.app.ui.videogame;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.video.PureVideoFragment;
import com.brarano.app.ui.video.VideoSource;
import com.brarano.app.ui.widget.TagGroup;
import com.brarano.app.util.DateUtil;
import com.brarano.app.util.FragmentUtils;
import com.brarano.app.util.StringUtils;
import com.brarano.app.util.ThreadUtils;
import com.brarano.app.util.callback.ActionCallback;

public class WndVideoGameUser extends BaseActivity {
    private ImageView ivSwitch;
    private ImageView ivCover;
    private TextView tvLevel;
    private TextView tvExp;
    private TextView tvRank;
    private TextView tvScore;
    private TagGroup tagGroup;
    private TextView tvName;
    private TextView tvDescription;
    private RatingBar ratingBar;
    private ImageView ivPlay;
    PureVideoFragment videoFragment;

    @Override
    protected boolean registerEventBus() {
        return false;
    }

    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2) {
        super.onActivityResult(arg0, arg1, arg2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493254);
        ImageView backBtn = findViewById(2131296785);
        ImageView diamondBtn = findViewById(2131296860);
        TextView titleTv = findViewById(2131297830);
        titleTv.setText(2131821705);

        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }

        });

        diamondBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Navigator.openByKey("my_diamond");
            }
        });

        this.ivSwitch = this.findViewById(2131296798);
        this.tvLevel = this.findViewById(2131297731);
        this.ivPlay = this.findViewById(2131296805);
        TextView callForwardTv = this.findViewById(2131297797);
        this.tvExp = this.findViewById(2131297191);
        this.tvRank = this.findViewById(2131297189);
        this.tvScore = this.findViewById(2131297186);
        this.tagGroup = this.findViewById(2131297542);
        this.tvName = this.findViewById(2131297663);
        this.tvDescription = this.findViewById(2131297801);
        this.ratingBar = this.findViewById(2131297292);
        LinearLayout tagsLayout = this.findViewById(2131297105);
        this.ivCover = this.findViewById(2131297194);
        this.ivCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        this.ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        // refreshState only triggers a restore; the views are filled by refreshUi from onResume,
        // which runs after onCreate.
        this.refreshState(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running here also redraws the profile whenever the screen comes back to the foreground.
        this.refreshUi();

    }


    /**
     * Safe to call repeatedly: listeners are replaced, not stacked, and each call with a video URL
     * replaces the previous fragment.
     */
    public void refreshUi() {
        AnchorProfile mine = VideoGameManager.getSingleton().getSelfUser();
        if (mine != null) {
            // The switch listener is reassigned on each refresh to match the current state: a live
            // user's tap requests state 0, any other user's tap requests state 1.
            if (mine.isLive()) {
                ivSwitch.setImageResource(2131232472);
                this.ivSwitch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VideoGameManager.getSingleton().requestLiveState(0);
                        // The icon flips on tap without waiting for the request, and the next
                        // refreshUi sets it from isLive again.
                        ivSwitch.setImageResource(2131232474);
                    }
                });
            } else {
                ivSwitch.setImageResource(2131232474);
                this.ivSwitch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VideoGameManager.getSingleton().requestLiveState(1);
                        ivSwitch.setImageResource(2131232472);
                    }
                });
            }
            tvLevel.setText("lv" + mine.getLvNum());
            tvExp.setText("" + mine.getDiamond());
            // Play time arrives as a string; null or non-numeric values fall back to 0, so "90"
            // formats 90 and "abc" formats 0.
            int showPlayTime = 0;
            if (null != mine.getShowPlayTime()) {
                try {
                    showPlayTime = Integer.parseInt(mine.getShowPlayTime());
                } catch (Exception e) {
                }
            }
            tvRank.setText(DateUtil.formatDuration(showPlayTime));
            // Shown as showPlay/showOnCall, e.g. 3 and 5 become "3/5".
            tvScore.setText(mine.getShowPlay() + "/" + mine.getShowOnCall());
            tagGroup.setTags(mine.getTags());

            tvName.setText(mine.getPrice());
            tvDescription.setText(StringUtils.format(getResources().getString(2131821853), mine.getAppraiseCnt()));
            ImageLoader.getInstance().loadIntoView(this.ivCover, mine.getHeadImg(), 2131231157);

            this.ratingBar.setRating(mine.getScoreValue());

            // Without a video URL, the current fragment is removed and the cover stays visible.
            if (StringUtils.isEmpty(mine.getVcrUrl())) {

                FragmentUtils.removeFragment(getSupportFragmentManager(), this.videoFragment);
                ivCover.setVisibility(View.VISIBLE);
            } else {
                // With a URL, the cover shows first and is hidden 1000 ms later by ThreadUtils,
                // while a new PureVideoFragment for the URL is put into the container.
                ivCover.setVisibility(View.VISIBLE);
                ThreadUtils.runDelayed(1000L, new ActionCallback() {
                    @Override
                    public void onAction(Object... params) {
                        ivCover.setVisibility(View.GONE);
                    }
                });
                VideoSource source = new VideoSource();
                source.setUrl(mine.getVcrUrl());
                // The new fragment replaces the one added by an earlier refresh.
                videoFragment = PureVideoFragment.newInstance(source);
                FragmentUtils.replaceFragment(getSupportFragmentManager(), 2131297333, videoFragment);
            }
        }
    }


    /**
     * Asks VideoGameManager to restore the self user; refreshUi reads the result.
     */
    public void refreshState(boolean isLoading) {
        VideoGameManager.getSingleton().restoreSelfUser();
    }
}
