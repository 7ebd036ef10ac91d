/*
 * Finds each view of the received-judgement layout and assigns it to the matching package-private
 * field of VideoGameReceviedJudgeDialog.Builder. It also makes the close button call the builder's
 * onClose. unbind() reverses this by nulling every field and removing the click listener, so the
 * builder stops holding the views; it may run only once.
 */
package com.brarano.app.ui.dialog;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class VideoGameReceviedJudgeDialog$Builder_ViewBinding implements Unbinder {
    /**
     * Set while bound; null after unbind() marks the bindings as cleared.
     */
    private VideoGameReceviedJudgeDialog.Builder target;

    /**
     * Kept apart from the target's field so unbind() can still detach the listener after that
     * field has been nulled.
     */
    private View closeView;

    public VideoGameReceviedJudgeDialog$Builder_ViewBinding(final VideoGameReceviedJudgeDialog.Builder target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the source view or the view has the wrong
        // type; the quoted text names the field in that error.
        target.ivReceiveJudge = Utils.findRequiredViewAsType(source, R.id.iv_receive_judge, "field 'ivReceiveJudge'", ImageView.class);
        // The close button is fetched once as a plain View and then cast, so one lookup serves
        // both the field and the click binding.
        view = Utils.findRequiredView(source, R.id.ib_close_receive_judge, "field 'ibCloseReceiveJudge' and method 'onClose'");
        target.ibCloseReceiveJudge = Utils.castView(view, R.id.ib_close_receive_judge, "field 'ibCloseReceiveJudge'", ImageButton.class);
        closeView = view;
        // DebouncingOnClickListener drops a click that arrives before the main thread has handled
        // the previous one, so fast double taps call onClose once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClose();
            }
        });
        target.tvTitleReceiveJudge = Utils.findRequiredViewAsType(source, R.id.tv_title_receive_judge, "field 'tvTitleReceiveJudge'", TextView.class);
        target.hostRecvTagLayout = Utils.findRequiredViewAsType(source, R.id.host_recv_tag_layout, "field 'hostRecvTagLayout'", TagFlowLayout.class);
        target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", CircleImageView.class);
        target.userNick = Utils.findRequiredViewAsType(source, R.id.user_nick, "field 'userNick'", TextView.class);
        target.ratingbarReceiveJudge = Utils.findRequiredViewAsType(source, R.id.ratingbar_receive_judge, "field 'ratingbarReceiveJudge'", RatingBar.class);
        target.tvCommnet = Utils.findRequiredViewAsType(source, R.id.tv_commnet, "field 'tvCommnet'", TextView.class);
        target.recvJudgeTime = Utils.findRequiredViewAsType(source, R.id.recv_Judge_time, "field 'recvJudgeTime'", TextView.class);
    }

    @Override
    public void unbind() {
        VideoGameReceviedJudgeDialog.Builder target = this.target;
        // A second unbind() throws instead of silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivReceiveJudge = null;
        target.ibCloseReceiveJudge = null;
        target.tvTitleReceiveJudge = null;
        target.hostRecvTagLayout = null;
        target.userHead = null;
        target.userNick = null;
        target.ratingbarReceiveJudge = null;
        target.tvCommnet = null;
        target.recvJudgeTime = null;

        // Removing the listener releases the anonymous class's reference to the builder.
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
