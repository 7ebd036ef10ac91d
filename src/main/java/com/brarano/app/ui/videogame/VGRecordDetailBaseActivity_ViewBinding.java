/*
 * Connects the fields of a VGRecordDetailBaseActivity to views found in a source view, and wires
 * the right and back buttons to btnRightOnClick and onBack through debouncing click listeners. The
 * two button views are also kept in fields of their own so that unbind can remove their listeners.
 * unbind nulls every bound field on the activity and then detaches both listeners. A second unbind
 * throws IllegalStateException because the target was already cleared.
 */
package com.brarano.app.ui.videogame;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VGRecordDetailBaseActivity_ViewBinding implements Unbinder {
  private VGRecordDetailBaseActivity target;

  /**
   * Kept apart from target.btnRight so the listener can still be removed in unbind after the
   * activity's field is nulled.
   */
  private View rightButtonView;

  private View backButtonView;

  public VGRecordDetailBaseActivity_ViewBinding(final VGRecordDetailBaseActivity target,
      View source) {
    this.target = target;

    // Shared local for the two buttons: each button is looked up once as a plain View, cast into
    // its field, and then given its listener.
    View view;
    target.tvDiamond = Utils.findRequiredViewAsType(source, 2131297792, "field 'tvDiamond'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, 2131297839, "field 'tvType'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, 2131297793, "field 'tvRemark'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, 2131297769, "field 'tvNum'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, 2131297680, "field 'tvDate'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, 2131297588, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, 2131297341, "field 'tvRight'", TextView.class);
    target.ivRecord = Utils.findRequiredViewAsType(source, 2131296875, "field 'ivRecord'", ImageView.class);
    target.tvRecordDesc = Utils.findRequiredViewAsType(source, 2131297791, "field 'tvRecordDesc'", TextView.class);
    // Looked up as a plain View because the same view serves both the field and the click binding;
    // the description names both for the failure message.
    view = Utils.findRequiredView(source, 2131296404, "field 'btnRight' and method 'btnRightOnClick'");
    target.btnRight = Utils.castView(view, 2131296404, "field 'btnRight'", ImageButton.class);
    rightButtonView = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap calls
    // btnRightOnClick once.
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
    VGRecordDetailBaseActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDiamond = null;
    target.tvType = null;
    target.tvRemark = null;
    target.tvNum = null;
    target.tvDate = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRecord = null;
    target.tvRecordDesc = null;
    target.btnRight = null;
    target.btnBack = null;

    // Listeners are removed through the saved views because the activity's button fields were
    // nulled just above.
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
