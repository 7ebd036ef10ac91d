/*
 * Binds PersonalTagActivity's views by id into its fields and sends close and OK clicks to
 * onViewClicked through debounced listeners. unbind clears the fields, detaches those two
 * listeners, and may run only once.
 */
package com.brarano.app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PersonalTagActivity_ViewBinding implements Unbinder {
  private PersonalTagActivity target;

  /**
   * Kept so unbind can detach the listeners after the activity's fields are nulled.
   */
  private View btnCloseView;
  private View btnOKView;

  public PersonalTagActivity_ViewBinding(final PersonalTagActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw, naming the field.
    target.ivBgHeader = Utils.findRequiredViewAsType(source, R.id.iv_bg_header, "field 'ivBgHeader'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", ImageView.class);
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHostName = Utils.findRequiredViewAsType(source, R.id.tv_hostName, "field 'tvHostName'", TextView.class);
    target.choosedTagLayout = Utils.findRequiredViewAsType(source, R.id.choosed_tag_layout, "field 'choosedTagLayout'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOK' and method 'onViewClicked'");
    target.btnOK = Utils.castView(view, R.id.btn_ok, "field 'btnOK'", Button.class);
    btnOKView = view;
    // Debouncing stops a fast double tap on OK from calling saveTags twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tagList = Utils.findRequiredViewAsType(source, R.id.tag_list, "field 'tagList'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PersonalTagActivity target = this.target;
    // Nulling target on the first call makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBgHeader = null;
    target.btnClose = null;
    target.tvHostName = null;
    target.choosedTagLayout = null;
    target.btnOK = null;
    target.tagList = null;

    // The listeners come off through the saved views, since the activity fields were just cleared.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnOKView.setOnClickListener(null);
    btnOKView = null;
  }
}
