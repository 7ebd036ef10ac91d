/*
 * Attaches a VGRecordListBaseActivity to the list, refresh layout, empty view, title views and
 * buttons inside a source view. Right-button clicks go to btnRightOnClick and back-button clicks
 * go to onBack, both through debouncing listeners. unbind reverses this by nulling each field and
 * removing both listeners. It may run only once, since a second call finds the target already
 * cleared and throws.
 */
package com.brarano.app.ui.videogame;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

public class VGRecordListBaseActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which is what the double-unbind check
   * relies on.
   */
  private VGRecordListBaseActivity target;

  private View rightButtonView;

  private View backButtonView;

  public VGRecordListBaseActivity_ViewBinding(final VGRecordListBaseActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, 2131297321, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, 2131297329, "field 'refreshLayout'", BGARefreshLayout.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, 2131296578, "field 'rlEmpty'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, 2131297588, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, 2131297341, "field 'tvRight'", TextView.class);
    // Each button is found once as a View, stored in the typed field, and also saved in its own
    // field for unbind.
    view = Utils.findRequiredView(source, 2131296404, "field 'btnRight' and method 'btnRightOnClick'");
    target.btnRight = Utils.castView(view, 2131296404, "field 'btnRight'", ImageButton.class);
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnRightOnClick();
      }
    });
    view = Utils.findRequiredView(source, 2131296412, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, 2131296412, "field 'btnBack'", ImageButton.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    VGRecordListBaseActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.rlEmpty = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.btnRight = null;
    target.btnBack = null;

    // The saved views are used here, not target.btnRight and target.btnBack, because those fields
    // were nulled above.
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
