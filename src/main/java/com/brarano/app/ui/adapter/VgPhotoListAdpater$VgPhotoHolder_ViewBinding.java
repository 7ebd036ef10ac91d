/*
 * ButterKnife binding for the short-video thumbnail holder. The constructor finds the thumbnail
 * image, a RealtimeBlurView mask and a play image by id and stores them on the holder; unbind
 * clears the three fields.
 */
package com.brarano.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.github.mmin18.widget.RealtimeBlurView;
import com.brarano.app.R;

public class VgPhotoListAdpater$VgPhotoHolder_ViewBinding implements Unbinder {
  private VgPhotoListAdpater.VgPhotoHolder target;

  public VgPhotoListAdpater$VgPhotoHolder_ViewBinding(VgPhotoListAdpater.VgPhotoHolder target,
      View source) {
    this.target = target;

    target.ivVideoThumb = Utils.findRequiredViewAsType(source, R.id.ivVideoThumb, "field 'ivVideoThumb'", ImageView.class);
    // ivMask must be a RealtimeBlurView in the layout, or the typed lookup throws and names field
    // 'ivMask'.
    target.ivMask = Utils.findRequiredViewAsType(source, R.id.ivMask, "field 'ivMask'", RealtimeBlurView.class);
    target.ibPlay = Utils.findRequiredViewAsType(source, R.id.ibPlay, "field 'ibPlay'", ImageView.class);
  }

  @Override
  public void unbind() {
    VgPhotoListAdpater.VgPhotoHolder target = this.target;
    // A repeated unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVideoThumb = null;
    target.ivMask = null;
    target.ibPlay = null;
  }
}
