/*
 * Binds the tips row's content and button text views when the holder is created through
 * ButterKnife.bind, and clears both on unbind, which throws if called twice. Only view type 12
 * creates this holder.
 */
package com.brarano.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChatMessageAdapter$TipsViewHolder_ViewBinding implements Unbinder {
  private ChatMessageAdapter.TipsViewHolder target;

  @UiThread
  public ChatMessageAdapter$TipsViewHolder_ViewBinding(
      ChatMessageAdapter.TipsViewHolder target, View source) {
    this.target = target;

    // Either id missing from the row, or not a TextView, throws IllegalStateException.
    target.tvContent = Utils.findRequiredViewAsType(source, 2131297878, "field 'tvContent'", TextView.class);
    target.tvButton = Utils.findRequiredViewAsType(source, 2131297863, "field 'tvButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMessageAdapter.TipsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvButton = null;
  }
}
