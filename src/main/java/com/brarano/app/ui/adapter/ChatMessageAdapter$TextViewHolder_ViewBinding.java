/*
 * Binds the twelve views of a text-message row into its holder and nulls them on unbind.
 * ButterKnife.bind, called from the holder's constructor, picks this class because its name is the
 * holder's binary name with _ViewBinding appended, so renaming either side breaks the lookup. Text
 * holders are also built for view types without their own case, so every layout the adapter
 * inflates for them must supply these ids.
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
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatMessageAdapter$TextViewHolder_ViewBinding implements Unbinder {
  private ChatMessageAdapter.TextViewHolder target;

  @UiThread
  public ChatMessageAdapter$TextViewHolder_ViewBinding(
      ChatMessageAdapter.TextViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another class throws IllegalStateException here; the adapter
    // inflates one layout for view type 0 and the default case, and another for view type 1.
    target.msgtimer = Utils.findRequiredViewAsType(source, 2131297179, "field 'msgtimer'", TextView.class);
    target.msgtimerView = Utils.findRequiredViewAsType(source, 2131297180, "field 'msgtimerView'", LinearLayout.class);
    target.userHead = Utils.findRequiredViewAsType(source, 2131298006, "field 'userHead'", CircleImageView.class);
    target.vip = Utils.findRequiredViewAsType(source, 2131298049, "field 'vip'", ImageView.class);
    target.msgtext = Utils.findRequiredViewAsType(source, 2131297178, "field 'msgtext'", TextView.class);
    // translateText exists only in text rows; the adapter hides it or fills it per message.
    target.translateText = Utils.findRequiredViewAsType(source, 2131297616, "field 'translateText'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, 2131296536, "field 'contentView'", RelativeLayout.class);
    target.msgstatus = Utils.findRequiredViewAsType(source, 2131297177, "field 'msgstatus'", TextView.class);
    target.msgStatusProgress = Utils.findRequiredViewAsType(source, 2131297174, "field 'msgStatusProgress'", ProgressBar.class);
    target.rlMsgStatus = Utils.findRequiredViewAsType(source, 2131297418, "field 'rlMsgStatus'", RelativeLayout.class);
    target.chatlistitem = Utils.findRequiredViewAsType(source, 2131296482, "field 'chatlistitem'", RelativeLayout.class);
    // text_content is resolved as a LinearLayoutCompat, the only AndroidX widget class among these
    // bindings.
    target.text_content = Utils.findRequiredViewAsType(source, 2131297568, "field 'text_content'", LinearLayoutCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMessageAdapter.TextViewHolder target = this.target;
    // Throws once target is null, so unbind works a single time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgtimer = null;
    target.msgtimerView = null;
    target.userHead = null;
    target.vip = null;
    target.msgtext = null;
    target.translateText = null;
    target.contentView = null;
    target.msgstatus = null;
    target.msgStatusProgress = null;
    target.rlMsgStatus = null;
    target.chatlistitem = null;
    target.text_content = null;
  }
}
