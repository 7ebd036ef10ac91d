/*
 * Attaches VideoPlayerActivity's recyclerView and cardContent fields to views in the given layout
 * and sends taps on cardContent to onClickCardOutSide. unbind reverses this.
 */
package com.brarano.app.ui.videogame;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.R;

public class VideoPlayerActivity_ViewBinding implements Unbinder {
  private VideoPlayerActivity target;

  private View cardContentView;

  public VideoPlayerActivity_ViewBinding(final VideoPlayerActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type throws at once, so a layout without these ids
    // fails while binding.
    target.recyclerView = Utils.findRequiredViewAsType(
        source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(
        source, R.id.cardContent, "field 'cardContent' and method 'onClickCardOutSide'");
    target.cardContent = Utils.castView(view, R.id.cardContent, "field 'cardContent'", FrameLayout.class);
    // Kept so that unbind can remove the click listener after target's field has been cleared.
    cardContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.onClickCardOutSide();
      }
    });
  }

  @Override
  public void unbind() {
    VideoPlayerActivity target = this.target;
    // Clearing target first means a second unbind call hits the throw above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.cardContent = null;

    cardContentView.setOnClickListener(null);
    cardContentView = null;
  }
}
