/*
 * Binds the gift-row holder's four views, which the adapter fills with the sender nickname, the
 * content text, the avatar and the gift image, when ButterKnife.bind runs in the holder's
 * constructor; unbind nulls them so the holder stops pointing at the row. A lookup throws
 * IllegalStateException when an id is missing or has another widget class, so both gift layouts,
 * view types 8 and 9, must contain all four ids.
 */
package com.brarano.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatMessageAdapter$GiftViewHolder_ViewBinding implements Unbinder {
  private ChatMessageAdapter.GiftViewHolder target;

  @UiThread
  public ChatMessageAdapter$GiftViewHolder_ViewBinding(
      ChatMessageAdapter.GiftViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, 2131297757, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, 2131297672, "field 'tvContent'", TextView.class);
    target.userHead = Utils.findRequiredViewAsType(source, 2131298006, "field 'userHead'", CircleImageView.class);
    target.ivGiftImg = Utils.findRequiredViewAsType(source, 2131296831, "field 'ivGiftImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMessageAdapter.GiftViewHolder target = this.target;
    // unbind can succeed only once; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvContent = null;
    target.userHead = null;
    target.ivGiftImg = null;
  }
}
