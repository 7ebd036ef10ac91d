/*
 * Connects the multi-content row holder to eleven views of its row: the constructor, reached
 * through ButterKnife.bind, resolves each id against source and assigns the cast widget, and
 * unbind detaches them in the same order. Its field set matches the call-row binding, though the
 * adapter uses btnPlay here to show the message thumbnail as a bitmap.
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

public class ChatMessageAdapter$MutliViewHolder_ViewBinding implements Unbinder {
  private ChatMessageAdapter.MutliViewHolder target;

  @UiThread
  public ChatMessageAdapter$MutliViewHolder_ViewBinding(
      ChatMessageAdapter.MutliViewHolder target, View source) {
    this.target = target;

    // View types 14 and 15 inflate different layouts for this holder; a missing id or a widget of
    // another class in either one makes this lookup throw IllegalStateException.
    target.msgtimer = Utils.findRequiredViewAsType(source, 2131297179, "field 'msgtimer'", TextView.class);
    target.msgtimerView = Utils.findRequiredViewAsType(source, 2131297180, "field 'msgtimerView'", LinearLayout.class);
    target.userHead = Utils.findRequiredViewAsType(source, 2131298006, "field 'userHead'", CircleImageView.class);
    target.vip = Utils.findRequiredViewAsType(source, 2131298049, "field 'vip'", ImageView.class);
    // btnPlay is resolved as an ImageView, which the adapter relies on when it loads the thumbnail
    // bitmap into it.
    target.btnPlay = Utils.findRequiredViewAsType(source, 2131296436, "field 'btnPlay'", ImageView.class);
    target.msgtext = Utils.findRequiredViewAsType(source, 2131297178, "field 'msgtext'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, 2131296536, "field 'contentView'", RelativeLayout.class);
    target.msgstatus = Utils.findRequiredViewAsType(source, 2131297177, "field 'msgstatus'", TextView.class);
    target.msgStatusProgress = Utils.findRequiredViewAsType(source, 2131297174, "field 'msgStatusProgress'", ProgressBar.class);
    target.rlMsgStatus = Utils.findRequiredViewAsType(source, 2131297418, "field 'rlMsgStatus'", RelativeLayout.class);
    target.chatlistitem = Utils.findRequiredViewAsType(source, 2131296482, "field 'chatlistitem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMessageAdapter.MutliViewHolder target = this.target;
    // Only the first unbind succeeds; target is null afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the holder from keeping this row's views alive.
    target.msgtimer = null;
    target.msgtimerView = null;
    target.userHead = null;
    target.vip = null;
    target.btnPlay = null;
    target.msgtext = null;
    target.contentView = null;
    target.msgstatus = null;
    target.msgStatusProgress = null;
    target.rlMsgStatus = null;
    target.chatlistitem = null;
  }
}
