/*
 * Looks up each VideoSearchActivity view field in the given layout and wires rlSearch to
 * onRlSearchClick and ib_back to onIbBackClick. ib_back has no field; it only gets the click
 * handler. unbind clears every field and listener, and can be called only once.
 */
package com.brarano.app.ui.videogame;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.R;

public class VideoSearchActivity_ViewBinding implements Unbinder {
  private VideoSearchActivity target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners after the target's
   * fields are cleared.
   */
  private View rlSearchView;

  private View ibBackView;

  public VideoSearchActivity_ViewBinding(final VideoSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing from the layout or the view is of another
    // type, so a layout mismatch fails while binding rather than later.
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", RelativeLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlSearch, "field 'rlSearch' and method 'onRlSearchClick'");
    target.rlSearch = Utils.castView(view, R.id.rlSearch, "field 'rlSearch'", RelativeLayout.class);
    rlSearchView = view;
    // DebouncingOnClickListener drops clicks that come in rapid succession, so a double tap starts
    // only one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.onRlSearchClick();
      }
    });
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    target.rvNums = Utils.findRequiredViewAsType(source, R.id.rvNums, "field 'rvNums'", RecyclerView.class);
    // The description names only the method, because the back button is not stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onIbBackClick'");
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.onIbBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    VideoSearchActivity target = this.target;
    // target is cleared before the fields, so a second unbind call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scroll = null;
    target.rlTitle = null;
    target.tvTitle = null;
    target.etSearch = null;
    target.rlNoData = null;
    target.ivIcon = null;
    target.rlSearch = null;
    target.tvSearch = null;
    target.rvNums = null;

    // Removing the listeners stops these views from keeping references back to the activity.
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
