/*
 * Binds the three views of UMediaFragment's layout by id into the fragment's package-private
 * fields and clears them on unbind; ButterKnife.bind finds this class by its name. The lookups are
 * required, so a layout missing any of these ids fails at bind time.
 */
package com.brarano.app.ui.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarano.app.R;
import com.brarano.app.ui.video.view.VGNormalGsyVideoView;

public class UMediaFragment_ViewBinding implements Unbinder {
  private UMediaFragment target;

  public UMediaFragment_ViewBinding(UMediaFragment target, View source) {
    this.target = target;

    target.rlImage = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rlImage'", RelativeLayout.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VGNormalGsyVideoView.class);
  }

  @Override
  public void unbind() {
    UMediaFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlImage = null;
    target.ivImg = null;
    target.videoView = null;
  }
}
