/*
 * Connects BaseVideoRecyclerFragment's four view fields to views found by id under the source
 * view. Clicks on the card container go through a debouncing listener to onClickCardContent.
 * unbind clears the fields and that listener and can run once only.
 */
package com.brarano.app.ui.video.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseVideoRecyclerFragment_ViewBinding implements Unbinder {
  private BaseVideoRecyclerFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View cardView;

  public BaseVideoRecyclerFragment_ViewBinding(final BaseVideoRecyclerFragment target,
      View source) {
    this.target = target;

    // The findRequired helpers throw when the id is absent or the view has the wrong type, so the
    // layout must contain all four views.
    target.recyclerView = Utils.findRequiredViewAsType(source, 2131297321, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, 2131297329, "field 'refreshLayout'", SmartRefreshLayout.class);
    View view;
    // The card view is looked up once and then used both as the cardContent field and as the click
    // target.
    view = Utils.findRequiredView(source, 2131296465, "field 'cardContent' and method 'onClickCardContent'");
    target.cardContent = Utils.castView(view, 2131296465, "field 'cardContent'", FrameLayout.class);
    cardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCardContent();
      }
    });
    target.flVip = Utils.findRequiredViewAsType(source, 2131296659, "field 'flVip'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BaseVideoRecyclerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // target is cleared first, so a second unbind reaches the null check above and throws
    // IllegalStateException instead of clearing again.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.cardContent = null;
    target.flVip = null;

    cardView.setOnClickListener(null);
    cardView = null;
  }
}
