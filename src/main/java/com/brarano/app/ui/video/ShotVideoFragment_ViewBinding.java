/*
 * Assigns the fragment's view fields from the inflated layout by id and routes clicks on seven
 * views to the fragment's handlers, each through a DebouncingOnClickListener. The constructor runs
 * when ButterKnife.bind is called in onViewCreated, and it keeps each clickable view so unbind can
 * later detach its listener. unbind nulls every field the constructor set, and it may run only
 * once.
 */
package com.brarano.app.ui.video;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.R;

public class ShotVideoFragment_ViewBinding implements Unbinder {
  /**
   * This becomes null on unbind and serves as the marker that the bindings have already been
   * cleared.
   */
  private ShotVideoFragment target;

  /**
   * Each view* field keeps a clickable view so unbind can remove its listener.
   */
  private View viewIvFollow;

  private View viewLlChat;

  private View viewLlComments;

  private View viewLlPraise;

  private View viewIvBottomRight;

  private View viewIvUserAvtar;

  private View viewLlShare;

  /**
   * findRequiredView throws if an id is missing from the layout, using the description string in
   * its message.
   */
  public ShotVideoFragment_ViewBinding(final ShotVideoFragment target, View source) {
    this.target = target;

    View view;
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    target.ivBgHeader = Utils.findRequiredViewAsType(source, R.id.ivBgHeader, "field 'ivBgHeader'", ImageView.class);
    // A clickable field's view is looked up once, cast, stored for unbind and then given a
    // listener.
    view = Utils.findRequiredView(source, R.id.ivFollow, "field 'ivFollow' and method 'onClickIvFollow'");
    target.ivFollow = Utils.castView(view, R.id.ivFollow, "field 'ivFollow'", ImageView.class);
    viewIvFollow = view;
    // The debouncing listener drops rapid repeat clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIvFollow();
      }
    });
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.llInfo, "field 'llInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llChat, "field 'llChat' and method 'onClickChat'");
    target.llChat = Utils.castView(view, R.id.llChat, "field 'llChat'", LinearLayout.class);
    viewLlChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChat();
      }
    });
    // The comments row calls onClickTvJudgePeopleNum, which opens the comment page.
    view = Utils.findRequiredView(source, R.id.llComments, "field 'llComments' and method 'onClickTvJudgePeopleNum'");
    target.llComments = Utils.castView(view, R.id.llComments, "field 'llComments'", LinearLayout.class);
    viewLlComments = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTvJudgePeopleNum();
      }
    });
    target.tvCallTime = Utils.findRequiredViewAsType(source, R.id.tvCallTime, "field 'tvCallTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llPraise, "field 'llPraise' and method 'onClickLlPraise'");
    target.llPraise = Utils.castView(view, R.id.llPraise, "field 'llPraise'", LinearLayout.class);
    viewLlPraise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLlPraise();
      }
    });
    target.tvPraiseNum = Utils.findRequiredViewAsType(source, R.id.tvPraiseNum, "field 'tvPraiseNum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tvIntro, "field 'tvIntro'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.tvCardPrice = Utils.findRequiredViewAsType(source, R.id.tvCardPrice, "field 'tvCardPrice'", TextView.class);
    target.ivPraise = Utils.findRequiredViewAsType(source, R.id.ivPraise, "field 'ivPraise'", ImageView.class);
    target.llInfoRight = Utils.findRequiredViewAsType(source, R.id.llInfoRight, "field 'llInfoRight'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBottomRight, "field 'ivBottomRight' and method 'onIvBottomRight'");
    target.ivBottomRight = Utils.castView(view, R.id.ivBottomRight, "field 'ivBottomRight'", ImageView.class);
    viewIvBottomRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvBottomRight();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivUserAvtar, "field 'ivUserAvtar' and method 'onIvUserAvtar'");
    target.ivUserAvtar = Utils.castView(view, R.id.ivUserAvtar, "field 'ivUserAvtar'", ImageView.class);
    viewIvUserAvtar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvUserAvtar();
      }
    });
    // vFliter is bound as a plain View, and the fragment attaches its double-tap listener.
    target.vFliter = Utils.findRequiredView(source, R.id.vFliter, "field 'vFliter'");
    target.tvShareNum = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tvShareNum'", TextView.class);
    // llShare has no field in the fragment; only its click is bound.
    view = Utils.findRequiredView(source, R.id.llShare, "method 'onClickShare'");
    viewLlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
  }

  @Override
  public void unbind() {
    ShotVideoFragment target = this.target;
    // A second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment's null checks, such as in updateCounts, skip view work
    // after unbind.
    target.surfaceView = null;
    target.ivBgHeader = null;
    target.ivFollow = null;
    target.llInfo = null;
    target.llChat = null;
    target.llComments = null;
    target.tvCallTime = null;
    target.llPraise = null;
    target.tvPraiseNum = null;
    target.tvName = null;
    target.ratingbar = null;
    target.tvIntro = null;
    target.tvLocation = null;
    target.tvCardPrice = null;
    target.ivPraise = null;
    target.llInfoRight = null;
    target.ivBottomRight = null;
    target.ivUserAvtar = null;
    target.vFliter = null;
    target.tvShareNum = null;

    // The listeners capture the fragment, so they are removed to stop clicks from reaching it
    // after unbind.
    viewIvFollow.setOnClickListener(null);
    viewIvFollow = null;
    viewLlChat.setOnClickListener(null);
    viewLlChat = null;
    viewLlComments.setOnClickListener(null);
    viewLlComments = null;
    viewLlPraise.setOnClickListener(null);
    viewLlPraise = null;
    viewIvBottomRight.setOnClickListener(null);
    viewIvBottomRight = null;
    viewIvUserAvtar.setOnClickListener(null);
    viewIvUserAvtar = null;
    viewLlShare.setOnClickListener(null);
    viewLlShare = null;
  }
}
