/*
 * Binds a TouziItemHolder's header avatar, description text and translation text from its item
 * view. unbind nulls the three fields and refuses a second call.
 */
package com.brarano.app.ui.videogame;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.brarano.app.R;
import com.brarano.app.ui.widget.CCCircleImageView;

public class VideoTextChatMessageAdapter$TouziItemHolder_ViewBinding implements Unbinder {
  private VideoTextChatMessageAdapter.TouziItemHolder target;

  public VideoTextChatMessageAdapter$TouziItemHolder_ViewBinding(
      VideoTextChatMessageAdapter.TouziItemHolder target, View source) {
    this.target = target;

    // Each lookup throws when the item layout lacks the id or holds a view of another type.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", CCCircleImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.tvTranslate = Utils.findRequiredViewAsType(source, R.id.tvTranslate, "field 'tvTranslate'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoTextChatMessageAdapter.TouziItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind is caught by the check above.
    this.target = null;

    target.header = null;
    target.tvDesc = null;
    target.tvTranslate = null;
  }
}
