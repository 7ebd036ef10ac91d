/*
 * Fills MeRankListFragment's recyclerView and refreshLayout from the views with ids list and
 * refresh_layout, failing if either is missing or of another type. unbind nulls both fields.
 * Because target is cleared first, a second unbind call throws.
 */
package com.brarano.app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.brarano.app.R;

public class MeRankListFragment_ViewBinding implements Unbinder {
  private MeRankListFragment target;

  public MeRankListFragment_ViewBinding(MeRankListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", BGARefreshLayout.class);
  }

  @Override
  public void unbind() {
    MeRankListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
