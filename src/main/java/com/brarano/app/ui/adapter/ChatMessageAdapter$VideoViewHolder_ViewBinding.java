/*
 * Binds the sixteen views of a video-message row and clears them on unbind. The constructor is
 * reached through ButterKnife.bind in the holder's constructor and stores each looked-up view
 * straight into the holder's package-private fields, which the adapter reads on every bind. View
 * types 6 and 7 both create this holder, each from its own layout.
 */
package com.brarano.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatMessageAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  private ChatMessageAdapter.VideoViewHolder target;

  @UiThread
  public ChatMessageAdapter$VideoViewHolder_ViewBinding(
      ChatMessageAdapter.VideoViewHolder target, View source) {
    this.target = target;

    // Any id missing from source, or a view that is not an instance of the stated class, makes the
    // lookup throw IllegalStateException, so both video layouts must carry all sixteen ids.
    target.msgtimer = Utils.findRequiredViewAsType(source, 2131297179, "field 'msgtimer'", TextView.class);
    target.msgtimerView = Utils.findRequiredViewAsType(source, 2131297180, "field 'msgtimerView'", LinearLayout.class);
    target.userHead = Utils.findRequiredViewAsType(source, 2131298006, "field 'userHead'", CircleImageView.class);
    target.vip = Utils.findRequiredViewAsType(source, 2131298049, "field 'vip'", ImageView.class);
    // Unlike the private-video bindings, the preview here only has to be an ImageView, so a
    // RoundedImageView under this id passes as well.
    target.videoPreviewImg = Utils.findRequiredViewAsType(source, 2131298038, "field 'videoPreviewImg'", ImageView.class);
    target.videoPreviewPall = Utils.findRequiredViewAsType(source, 2131298039, "field 'videoPreviewPall'", ImageView.class);
    target.ivBtn = Utils.findRequiredViewAsType(source, 2131296920, "field 'ivBtn'", ImageView.class);
    target.msgVideoPreview = Utils.findRequiredViewAsType(source, 2131297171, "field 'msgVideoPreview'", RelativeLayout.class);
    target.videoDownloadClose = Utils.findRequiredViewAsType(source, 2131298035, "field 'videoDownloadClose'", ImageView.class);
    target.videoDownloadPb = Utils.findRequiredViewAsType(source, 2131298036, "field 'videoDownloadPb'", ProgressBar.class);
    target.msgVideoPbView = Utils.findRequiredViewAsType(source, 2131297170, "field 'msgVideoPbView'", RelativeLayout.class);
    target.contentView = Utils.findRequiredViewAsType(source, 2131296536, "field 'contentView'", RelativeLayout.class);
    target.msgstatus = Utils.findRequiredViewAsType(source, 2131297177, "field 'msgstatus'", TextView.class);
    // msgStatusProgress is the view the adapter shows for sent videos whose thumbnail is not yet
    // an http url.
    target.msgStatusProgress = Utils.findRequiredViewAsType(source, 2131297174, "field 'msgStatusProgress'", ProgressBar.class);
    target.rlMsgStatus = Utils.findRequiredViewAsType(source, 2131297418, "field 'rlMsgStatus'", RelativeLayout.class);
    target.chatlistitem2 = Utils.findRequiredViewAsType(source, 2131296483, "field 'chatlistitem2'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMessageAdapter.VideoViewHolder target = this.target;
    // Only the first unbind succeeds; it nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgtimer = null;
    target.msgtimerView = null;
    target.userHead = null;
    target.vip = null;
    target.videoPreviewImg = null;
    target.videoPreviewPall = null;
    target.ivBtn = null;
    target.msgVideoPreview = null;
    target.videoDownloadClose = null;
    target.videoDownloadPb = null;
    target.msgVideoPbView = null;
    target.contentView = null;
    target.msgstatus = null;
    target.msgStatusProgress = null;
    target.rlMsgStatus = null;
    target.chatlistitem2 = null;
  }
}
