/*
 * Assigns each of FindNewHolder's nine view fields from its layout by id when ButterKnife binds
 * the holder, and sets them all to null on unbind. Each lookup throws with the field name in its
 * message when a view is missing or has another type. The layout must therefore hold every listed
 * id, including the score block, rating bar and comment count, even when scores are hidden.
 */
package com.brarano.app.ui.adapter.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarano.app.R;

public class FindNewHolder_ViewBinding implements Unbinder {
  private FindNewHolder target;

  public FindNewHolder_ViewBinding(FindNewHolder target, View source) {
    // The target is kept only so that unbind can clear its fields.
    this.target = target;

    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_user_header, "field 'ivHeader'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserSignure = Utils.findRequiredViewAsType(source, R.id.tv_user_status, "field 'tvUserSignure'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'ivFlag'", ImageView.class);
    target.layoutScoreSomment = Utils.findRequiredViewAsType(source, R.id.layout_score_somment, "field 'layoutScoreSomment'", LinearLayout.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.ivFree = Utils.findRequiredViewAsType(source, R.id.iv_free, "field 'ivFree'", ImageView.class);
  }

  @Override
  public void unbind() {
    FindNewHolder target = this.target;
    // Only the first unbind succeeds; later calls throw because the target is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.tvUserName = null;
    target.tvUserSignure = null;
    target.tvAge = null;
    target.ivFlag = null;
    target.layoutScoreSomment = null;
    target.ratingbar = null;
    target.tvCommentCount = null;
    target.ivFree = null;
  }
}
