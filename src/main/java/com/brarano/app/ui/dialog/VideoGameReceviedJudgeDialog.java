/*
 * Shows a full-screen dialog with a rating someone left: nickname, avatar, tags, comment, star
 * rating and the current date. Builder inflates the layout and binds its views through ButterKnife
 * in its constructor. bindJudge fills those views from a VideoGameManager.CallRating, and create()
 * attaches the layout to the dialog. The close button, wired by the view binding, calls onClose to
 * dismiss it.
 */
package com.brarano.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.adapter.TagTextAdapter;
import com.brarano.app.util.ArrayUtils;
import com.brarano.app.util.DateUtil;
import com.brarano.app.util.StringUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class VideoGameReceviedJudgeDialog extends Dialog {

    public VideoGameReceviedJudgeDialog(Context context, int themeResId) {
        super(context, themeResId);
        initWindow();
    }

    /**
     * Zero decor padding plus MATCH_PARENT in both dimensions makes the window cover the whole
     * screen.
     */
    private void initWindow() {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(lp);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * These field names are written directly by the view binding, so they stay package-private and
     * non-final and must keep matching it.
     */
    public static class Builder {

        ImageView ivReceiveJudge;
        ImageButton ibCloseReceiveJudge;
        TextView tvTitleReceiveJudge;
        TagFlowLayout hostRecvTagLayout;
        CircleImageView userHead;
        TextView userNick;
        RatingBar ratingbarReceiveJudge;
        TextView tvCommnet;
        TextView recvJudgeTime;

        private Context context;
        private View rootView;

        private VideoGameReceviedJudgeDialog dialog;

        public Builder(Context context) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.context = context;
            dialog = new VideoGameReceviedJudgeDialog(context, 2131886307);
            rootView = inflater.inflate(2131493166, null);
            // Fills the fields above from rootView; until this returns they are null, so bindJudge
            // must come after construction.
            ButterKnife.bind(this, rootView);
        }

        /**
         * Returns without touching any view when judge is null. When only profile is null, it
         * still records the tracking event but leaves the views unfilled; profile is not read
         * otherwise.
         */
        public void bindJudge(final VideoGameManager.CallRating judge, final AnchorProfile profile) {

            if (judge == null) {
                return;
            }

            // Tracked before the profile check, so the event fires even when the views stay empty.
            Navigator.trackEvent(context,"Open_Maser_Receive_Judge");

            if (profile == null) {
                return;
            }

            userNick.setText(judge.getNickName());
            // The shown date is the device's current date at bind time, formatted as a four-digit
            // year, two-digit month and two-digit day separated by dots.
            Date date = new Date();
            SimpleDateFormat dateFormat = DateUtil.getDateFormat("yyyy.MM.dd");
            String format = dateFormat.format(date);
            recvJudgeTime.setText(format);
            // With an empty avatar URL, both image views keep what the layout gave them.
            if(!StringUtils.isEmpty(judge.getAvatarUrl())){
                ImageLoader.getInstance().displayImage(ivReceiveJudge,judge.getAvatarUrl());
                ImageLoader.getInstance().displayImage(userHead,judge.getAvatarUrl());
            }

            // With no tags the flow layout is hidden; otherwise the array is copied into a mutable
            // list for TagTextAdapter.
            if (ArrayUtils.isEmpty(judge.getTags())) {
                hostRecvTagLayout.setVisibility(View.GONE);
            } else {
                List<String> tags = new ArrayList<String>(Arrays.asList(judge.getTags()));
                hostRecvTagLayout.setAdapter(new TagTextAdapter<>(tags, hostRecvTagLayout));
                hostRecvTagLayout.setVisibility(View.VISIBLE);
            }

            if (!StringUtils.isEmpty(judge.getKeys())) {
                tvCommnet.setText(judge.getKeys());
                tvCommnet.setVisibility(View.VISIBLE);
            } else {
                tvCommnet.setVisibility(View.GONE);
            }
            // The score is halved to get the star rating: a score of 8 sets 4 stars.
            ratingbarReceiveJudge.setRating(judge.getScore() / 2);
        }

        /**
         * Reached through the close-button binding.
         */
        public void onClose(){
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        /**
         * Returns the dialog made in the constructor; call bindJudge before showing it so the
         * views are filled.
         */
        public VideoGameReceviedJudgeDialog create() {
            dialog.setContentView(rootView);
            return dialog;
        }

    }
}
