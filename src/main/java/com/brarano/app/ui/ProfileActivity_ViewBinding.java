/*
 * Attaches ProfileActivity's view fields to views found by id in source, and wires six of those
 * views so each click calls the activity's onViewClicked through a debouncing listener. Every
 * clickable view is also kept in its own field, so unbind can remove exactly the listeners set
 * here. unbind nulls the activity's fields and the target reference, and a second call throws.
 */
package com.brarano.app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.R;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value afterwards marks the binding as used up.
   */
  private ProfileActivity target;

  /**
   * viewTvId and the five fields after it keep the clickable views, so unbind can remove the
   * listeners attached to them.
   */
  private View viewTvId;

  private View viewIconVip;

  private View viewUserGiftLayout;

  private View viewCommentLayout;

  private View viewBtnBack;

  private View viewBtnRight;

  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field if the id is missing or
    // the view has another type. Fields with no click handler go straight to
    // findRequiredViewAsType.
    target.bgHeader = Utils.findRequiredViewAsType(source, R.id.bg_header, "field 'bgHeader'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // Clickable views are found once as a View, cast for the field and reused for the listener.
    // The click passes the view itself, so onViewClicked can switch on its id.
    view = Utils.findRequiredView(source, R.id.tv_id, "field 'tvId' and method 'onViewClicked'");
    target.tvId = Utils.castView(view, R.id.tv_id, "field 'tvId'", TextView.class);
    viewTvId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iconVip is bound to the id iv_vip and shares the same onViewClicked entry point as the other
    // clickable views.
    view = Utils.findRequiredView(source, R.id.iv_vip, "field 'iconVip' and method 'onViewClicked'");
    target.iconVip = Utils.castView(view, R.id.iv_vip, "field 'iconVip'", ImageView.class);
    viewIconVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvPrice is bound to the id tv_income and tvCommentCount to tv_judge_count, so here the field
    // names and id names differ.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvPrice'", TextView.class);
    target.ratingbarReceiveJudge = Utils.findRequiredViewAsType(source, R.id.ratingbar_receivejudge, "field 'ratingbarReceiveJudge'", RatingBar.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_judge_count, "field 'tvCommentCount'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    // userGiftLayout and commentLayout reach the layout_user_gift and rl_comment cases in
    // onViewClicked, which open screens for the activity's uid.
    view = Utils.findRequiredView(source, R.id.layout_user_gift, "field 'userGiftLayout' and method 'onViewClicked'");
    target.userGiftLayout = Utils.castView(view, R.id.layout_user_gift, "field 'userGiftLayout'", RelativeLayout.class);
    viewUserGiftLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_comment, "field 'commentLayout' and method 'onViewClicked'");
    target.commentLayout = Utils.castView(view, R.id.rl_comment, "field 'commentLayout'", RelativeLayout.class);
    viewCommentLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A click on btnBack reaches the R.id.btnBack case in onViewClicked, which finishes the
    // activity.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnRight, "field 'btnRight' and method 'onViewClicked'");
    target.btnRight = Utils.castView(view, R.id.btnRight, "field 'btnRight'", ImageButton.class);
    viewBtnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // titleLine is kept as a plain View, so no cast or type check is done for it.
    target.titleLine = Utils.findRequiredView(source, R.id.navBottomLine, "field 'titleLine'");
    target.giftLayout = Utils.findRequiredViewAsType(source, R.id.ll_gift, "field 'giftLayout'", LinearLayout.class);
    target.btnCall = Utils.findRequiredViewAsType(source, R.id.btn_call, "field 'btnCall'", Button.class);
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    // A second unbind fails here instead of clearing fields of an activity that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgHeader = null;
    target.tvNickname = null;
    target.tvDesc = null;
    target.tvId = null;
    target.iconVip = null;
    target.tvPrice = null;
    target.ratingbarReceiveJudge = null;
    target.tvCommentCount = null;
    target.tvLocation = null;
    target.userGiftLayout = null;
    target.commentLayout = null;
    target.btnBack = null;
    target.titleText = null;
    target.btnRight = null;
    target.titleLine = null;
    target.giftLayout = null;
    target.btnCall = null;

    // Removing each listener drops the anonymous listener's captured reference to target, so these
    // views no longer keep the activity reachable through it.
    viewTvId.setOnClickListener(null);
    viewTvId = null;
    viewIconVip.setOnClickListener(null);
    viewIconVip = null;
    viewUserGiftLayout.setOnClickListener(null);
    viewUserGiftLayout = null;
    viewCommentLayout.setOnClickListener(null);
    viewCommentLayout = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;
  }
}
