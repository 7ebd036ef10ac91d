/*
 * Fills the ten view fields of the image-row holder from its inflated row and clears them again on
 * unbind. ButterKnife.bind in the holder's constructor locates this class by name, so this
 * constructor runs while the RecyclerView creates the row. The holder stays referenced in target
 * until unbind, which can succeed only once.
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

public class ChatMessageAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  private ChatMessageAdapter.ImageViewHolder target;

  @UiThread
  public ChatMessageAdapter$ImageViewHolder_ViewBinding(
      ChatMessageAdapter.ImageViewHolder target, View source) {
    this.target = target;

    // Image rows come from two layouts, view types 4 and 5; each must hold every id below with a
    // matching widget class, or construction throws IllegalStateException.
    target.msgtimer = Utils.findRequiredViewAsType(source, 2131297179, "field 'msgtimer'", TextView.class);
    target.msgtimerView = Utils.findRequiredViewAsType(source, 2131297180, "field 'msgtimerView'", LinearLayout.class);
    target.userHead = Utils.findRequiredViewAsType(source, 2131298006, "field 'userHead'", CircleImageView.class);
    target.vip = Utils.findRequiredViewAsType(source, 2131298049, "field 'vip'", ImageView.class);
    // msgImg receives the thumbnail the adapter picks during binding, so its id must resolve to an
    // ImageView.
    target.msgImg = Utils.findRequiredViewAsType(source, 2131297169, "field 'msgImg'", ImageView.class);
    target.contentView = Utils.findRequiredViewAsType(source, 2131296536, "field 'contentView'", RelativeLayout.class);
    target.msgstatus = Utils.findRequiredViewAsType(source, 2131297177, "field 'msgstatus'", TextView.class);
    target.msgStatusProgress = Utils.findRequiredViewAsType(source, 2131297174, "field 'msgStatusProgress'", ProgressBar.class);
    target.rlMsgStatus = Utils.findRequiredViewAsType(source, 2131297418, "field 'rlMsgStatus'", RelativeLayout.class);
    target.chatlistitem = Utils.findRequiredViewAsType(source, 2131296482, "field 'chatlistitem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMessageAdapter.ImageViewHolder target = this.target;
    // Throws on a repeat call because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgtimer = null;
    target.msgtimerView = null;
    target.userHead = null;
    target.vip = null;
    target.msgImg = null;
    target.contentView = null;
    target.msgstatus = null;
    target.msgStatusProgress = null;
    target.rlMsgStatus = null;
    target.chatlistitem = null;
  }
}
