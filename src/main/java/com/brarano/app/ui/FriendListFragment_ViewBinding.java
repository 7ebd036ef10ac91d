/*
 * Binds FriendListFragment's views: the constructor looks up five views in the source view, stores
 * them in the target's fields and attaches debounced click listeners to the search layout and the
 * delete button. unbind reverses this, clearing the fields and both listeners, and may run only
 * once per binding.
 */
package com.brarano.app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.R;
import com.brarano.app.ui.widget.QuickIndexBar;

/**
 * Binds FriendListFragment's views. The delete button (btnOK) calls btnOKOnClick, the search bar
 * (searchLayout) onViewClicked.
 */
public class FriendListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private FriendListFragment target;

  /**
   * The clicked views are kept apart from the target's fields so unbind can still remove their
   * listeners.
   */
  private View viewBtnOk;

  private View viewSearchLayout;

  public FriendListFragment_ViewBinding(final FriendListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout mismatch fails at bind time rather than later.
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.search_layout, "field 'searchLayout' and method 'onViewClicked'");
    target.searchLayout = Utils.castView(view, R.id.search_layout, "field 'searchLayout'", RelativeLayout.class);
    viewSearchLayout = view;
    // The debouncing listener ignores a click that comes too soon after another one, so a double
    // tap opens the search only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.quickIndexBar = Utils.findRequiredViewAsType(source, R.id.quickIndexBar, "field 'quickIndexBar'", QuickIndexBar.class);
    // The same lookup serves both the btnOK field and its click method.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOK' and method 'btnOKOnClick'");
    target.btnOK = Utils.castView(view, R.id.btn_ok, "field 'btnOK'", Button.class);
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnOKOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    FriendListFragment target = this.target;
    // A second unbind on the same binding throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlEmpty = null;
    target.searchLayout = null;
    target.recyclerView = null;
    target.quickIndexBar = null;
    target.btnOK = null;

    // Removing the listeners stops the views from keeping a reference to the fragment after
    // unbinding.
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
    viewSearchLayout.setOnClickListener(null);
    viewSearchLayout = null;
  }
}
