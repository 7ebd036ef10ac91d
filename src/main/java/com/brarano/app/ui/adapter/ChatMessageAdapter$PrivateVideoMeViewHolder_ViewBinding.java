/*
 * Binds the seventeen views of the row that getItemViewType assigns to sent messages of type 12,
 * and releases them on unbind. The holder's constructor calls ButterKnife.bind, which finds this
 * class by name and runs the constructor below with the inflated row; the adapter then reads these
 * fields each time it binds a message. Only view type 16 creates this holder, so only that one
 * layout has to carry these ids.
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

import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatMessageAdapter$PrivateVideoMeViewHolder_ViewBinding implements Unbinder {
  private ChatMessageAdapter.PrivateVideoMeViewHolder target;

  @UiThread
  public ChatMessageAdapter$PrivateVideoMeViewHolder_ViewBinding(
      ChatMessageAdapter.PrivateVideoMeViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent from source or names a view of
    // a different class; the quoted field text is what that error reports.
    target.msgtimer = Utils.findRequiredViewAsType(source, 2131297179, "field 'msgtimer'", TextView.class);
    target.msgtimerView = Utils.findRequiredViewAsType(source, 2131297180, "field 'msgtimerView'", LinearLayout.class);
    target.userHead = Utils.findRequiredViewAsType(source, 2131298006, "field 'userHead'", CircleImageView.class);
    target.vip = Utils.findRequiredViewAsType(source, 2131298049, "field 'vip'", ImageView.class);
    // The preview is resolved as a RoundedImageView, so a plain ImageView under this id in the
    // layout would fail the class check.
    target.videoPreviewImg = Utils.findRequiredViewAsType(source, 2131298038, "field 'videoPreviewImg'", RoundedImageView.class);
    target.videoPreviewPall = Utils.findRequiredViewAsType(source, 2131298039, "field 'videoPreviewPall'", ImageView.class);
    target.ivBtn = Utils.findRequiredViewAsType(source, 2131296920, "field 'ivBtn'", ImageView.class);
    target.msgVideoPreview = Utils.findRequiredViewAsType(source, 2131297171, "field 'msgVideoPreview'", RelativeLayout.class);
    // tvPrice exists only in this holder; the adapter writes the value from the self profile into
    // it, or "0" when there is none.
    target.tvPrice = Utils.findRequiredViewAsType(source, 2131297926, "field 'tvPrice'", TextView.class);
    target.videoDownloadClose = Utils.findRequiredViewAsType(source, 2131298035, "field 'videoDownloadClose'", ImageView.class);
    target.videoDownloadPb = Utils.findRequiredViewAsType(source, 2131298036, "field 'videoDownloadPb'", ProgressBar.class);
    target.msgVideoPbView = Utils.findRequiredViewAsType(source, 2131297170, "field 'msgVideoPbView'", RelativeLayout.class);
    target.contentView = Utils.findRequiredViewAsType(source, 2131296536, "field 'contentView'", RelativeLayout.class);
    target.msgstatus = Utils.findRequiredViewAsType(source, 2131297177, "field 'msgstatus'", TextView.class);
    target.msgStatusProgress = Utils.findRequiredViewAsType(source, 2131297174, "field 'msgStatusProgress'", ProgressBar.class);
    target.rlMsgStatus = Utils.findRequiredViewAsType(source, 2131297418, "field 'rlMsgStatus'", RelativeLayout.class);
    // chatlistitem2 uses a different id from the chatlistitem field of the text, voice, image,
    // call and multi rows; all three video-style rows share this one.
    target.chatlistitem2 = Utils.findRequiredViewAsType(source, 2131296483, "field 'chatlistitem2'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMessageAdapter.PrivateVideoMeViewHolder target = this.target;
    // A second unbind throws, since the first one cleared target.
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
    target.tvPrice = null;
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
