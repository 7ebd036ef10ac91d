/*
 * Connects a DailyHistroyAdpater.DailyHistroyHolder to one history row. The constructor finds the
 * avatar, name, date, diamond count, type label and free-number text by id, requires each to be
 * present and of its field's type, and stores them in the holder. unbind sets all six fields and
 * the target back to null and throws if the bindings were already cleared, so it runs once per
 * binding.
 */
package com.brarano.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarano.app.R;
import com.brarano.app.ui.widget.CCCircleImageView;

public class DailyHistroyAdpater$DailyHistroyHolder_ViewBinding implements Unbinder {
  private DailyHistroyAdpater.DailyHistroyHolder target;

  public DailyHistroyAdpater$DailyHistroyHolder_ViewBinding(
      DailyHistroyAdpater.DailyHistroyHolder target, View source) {
    this.target = target;

    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_item_video_history_head, "field 'ivHeader'", CCCircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_item_video_history_name, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_item_video_history_date, "field 'tvDate'", TextView.class);
    target.tvDiamond = Utils.findRequiredViewAsType(source, R.id.tv_item_video_history_diamond, "field 'tvDiamond'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_item_video_history_type, "field 'tvType'", TextView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_item_video_history_free_num, "field 'tvCard'", TextView.class);
  }

  @Override
  public void unbind() {
    DailyHistroyAdpater.DailyHistroyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvDiamond = null;
    target.tvType = null;
    target.tvCard = null;
  }
}
