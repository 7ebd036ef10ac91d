/*
 * Binds the views of a chat private video screen into fields of the activity and wires three
 * clickable views to its handlers. The constructor looks each view up by id in the given root and
 * casts it to the field's type. For each clickable view it attaches a debounced listener that
 * forwards to one target method. unbind later nulls those fields and detaches the listeners, so it
 * must run after the constructor and only once.
 */
package com.brarano.app.ui.videogame;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.ui.video.view.VGNormalGsyVideoView;

public class ChatPrivateVideoActivity_ViewBinding implements Unbinder {
  private ChatPrivateVideoActivity target;

  /**
   * Kept only so unbind can detach its listener; the back view has no field on the target.
   */
  private View viewBack;

  private View viewSave;

  private View viewWithDraw;

  public ChatPrivateVideoActivity_ViewBinding(final ChatPrivateVideoActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, 2131297588, "field 'tvTitle'", TextView.class);
    target.videoView = Utils.findRequiredViewAsType(source, 2131298033, "field 'videoView'", VGNormalGsyVideoView.class);
    target.tvDiamondDesc = Utils.findRequiredViewAsType(source, 2131297693, "field 'tvDiamondDesc'", TextView.class);
    target.tvDimond = Utils.findRequiredViewAsType(source, 2131297697, "field 'tvDimond'", TextView.class);
    // Found once and used both as the tvWithDraw field and as the click source for
    // onClickApplyOrWithdraw.
    view = Utils.findRequiredView(source, 2131297858, "field 'tvWithDraw' and method 'onClickApplyOrWithdraw'");
    target.tvWithDraw = Utils.castView(view, 2131297858, "field 'tvWithDraw'", TextView.class);
    viewWithDraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickApplyOrWithdraw();
      }
    });
    target.rlSave = Utils.findRequiredViewAsType(source, 2131297387, "field 'rlSave'", RelativeLayout.class);
    view = Utils.findRequiredView(source, 2131297799, "field 'tvSave' and method 'onClickSave'");
    target.tvSave = Utils.castView(view, 2131297799, "field 'tvSave'", TextView.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
    target.tvApplyDesc = Utils.findRequiredViewAsType(source, 2131297635, "field 'tvApplyDesc'", TextView.class);
    view = Utils.findRequiredView(source, 2131296412, "method 'onClickBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    ChatPrivateVideoActivity target = this.target;
    // The first unbind nulls target, so a repeated call fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.videoView = null;
    target.tvDiamondDesc = null;
    target.tvDimond = null;
    target.tvWithDraw = null;
    target.rlSave = null;
    target.tvSave = null;
    target.tvApplyDesc = null;

    // Listeners are removed before the stored views are dropped, so the anonymous listeners, which
    // capture the activity, are no longer reachable from the views.
    viewWithDraw.setOnClickListener(null);
    viewWithDraw = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
