/*
 * Binds the views of a NotifyFragment and routes clicks on seven row layouts (follow, gift,
 * reward, system, like, comment and office) to the fragment's handler methods. The constructor
 * looks up each view under the source root and writes it into the fragment's fields. For each
 * clickable row it also keeps the view in a private field and attaches a debounced click listener.
 * unbind undoes both steps: it clears every fragment field, then detaches each stored listener
 * through those private fields. The constructor runs once per source view, and unbind may be
 * called only once after it.
 */
package com.brarano.app.ui.main;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.R;

public class NotifyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private NotifyFragment target;

  /**
   * The seven click-target views are also held here, apart from the fragment fields, so unbind can
   * still remove their listeners after it has nulled the fragment's references.
   */
  private View viewCommentLayout;

  private View viewFollowLayout;

  private View viewGiftLayout;

  private View viewLikeLayout;

  private View viewOfficeLayout;

  private View viewRewardLayout;

  private View viewSysLayout;

  /**
   * source is the root whose descendants are searched. Each findRequired call throws
   * IllegalStateException, naming the field or method from its description string, if the id is
   * absent. A layout missing any of these ids therefore fails here rather than later with a null
   * view.
   */
  public NotifyFragment_ViewBinding(final NotifyFragment target, View source) {
    this.target = target;

    // Reused for each clickable row: it holds the found view just long enough to cast it into the
    // fragment field, cache it and attach the listener.
    View view;
    target.tvFollowUnreadCount = Utils.findRequiredViewAsType(source, R.id.tv_follow_unread_count, "field 'tvFollowUnreadCount'", TextView.class);
    target.tvFollowTime = Utils.findRequiredViewAsType(source, R.id.tv_follow_time, "field 'tvFollowTime'", TextView.class);
    target.tvFollowMsg = Utils.findRequiredViewAsType(source, R.id.tv_follow_msg, "field 'tvFollowMsg'", TextView.class);
    // findRequiredView followed by castView is used instead of findRequiredViewAsType because the
    // same untyped view is both stored in the field and given a click listener. castView throws if
    // the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.followLayout, "field 'followLayout' and method 'onFollowLayoutClicked'");
    target.followLayout = Utils.castView(view, R.id.followLayout, "field 'followLayout'", RelativeLayout.class);
    viewFollowLayout = view;
    // DebouncingOnClickListener ignores further clicks until its posted reset runs, so a fast
    // double tap calls onFollowLayoutClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowLayoutClicked();
      }
    });
    target.tvGiftUnreadCount = Utils.findRequiredViewAsType(source, R.id.tv_gift_unread_count, "field 'tvGiftUnreadCount'", TextView.class);
    target.tvGiftTime = Utils.findRequiredViewAsType(source, R.id.tv_gift_time, "field 'tvGiftTime'", TextView.class);
    target.tvGiftMsg = Utils.findRequiredViewAsType(source, R.id.tv_gift_msg, "field 'tvGiftMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.giftLayout, "field 'giftLayout' and method 'onGiftLayoutClicked'");
    target.giftLayout = Utils.castView(view, R.id.giftLayout, "field 'giftLayout'", RelativeLayout.class);
    viewGiftLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGiftLayoutClicked();
      }
    });
    target.tvRewardUnreadCount = Utils.findRequiredViewAsType(source, R.id.tv_reward_unread_count, "field 'tvRewardUnreadCount'", TextView.class);
    target.tvRewardTime = Utils.findRequiredViewAsType(source, R.id.tv_reward_time, "field 'tvRewardTime'", TextView.class);
    target.tvRewardMsg = Utils.findRequiredViewAsType(source, R.id.tv_reward_msg, "field 'tvRewardMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rewardLayout, "field 'rewardLayout' and method 'onRewardLayoutClicked'");
    target.rewardLayout = Utils.castView(view, R.id.rewardLayout, "field 'rewardLayout'", RelativeLayout.class);
    viewRewardLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRewardLayoutClicked();
      }
    });
    target.tvSystemUnreadCount = Utils.findRequiredViewAsType(source, R.id.tv_system_unread_count, "field 'tvSystemUnreadCount'", TextView.class);
    target.tvSystemTime = Utils.findRequiredViewAsType(source, R.id.tv_system_time, "field 'tvSystemTime'", TextView.class);
    target.tvSystemMsg = Utils.findRequiredViewAsType(source, R.id.tv_system_msg, "field 'tvSystemMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sysLayout, "field 'sysLayout' and method 'onSysLayoutClicked'");
    target.sysLayout = Utils.castView(view, R.id.sysLayout, "field 'sysLayout'", RelativeLayout.class);
    viewSysLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSysLayoutClicked();
      }
    });
    // The like row is looked up before its text views, unlike the rows above. Each lookup is
    // independent of the others, so this order gives the same bindings.
    view = Utils.findRequiredView(source, R.id.likeLayout, "field 'likeLayout' and method 'onLikeLayoutClicked'");
    target.likeLayout = Utils.castView(view, R.id.likeLayout, "field 'likeLayout'", RelativeLayout.class);
    viewLikeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeLayoutClicked();
      }
    });
    target.tvLikeUnreadCount = Utils.findRequiredViewAsType(source, R.id.tv_like_unread_count, "field 'tvLikeUnreadCount'", TextView.class);
    target.tvLikeTime = Utils.findRequiredViewAsType(source, R.id.tv_like_time, "field 'tvLikeTime'", TextView.class);
    target.tvLikeMsg = Utils.findRequiredViewAsType(source, R.id.tv_like_msg, "field 'tvLikeMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commentLayout, "field 'commentLayout' and method 'onCommentLayoutClicked'");
    target.commentLayout = Utils.castView(view, R.id.commentLayout, "field 'commentLayout'", RelativeLayout.class);
    viewCommentLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentLayoutClicked();
      }
    });
    target.tvCommentUnreadCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_unread_count, "field 'tvCommentUnreadCount'", TextView.class);
    target.tvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'tvCommentTime'", TextView.class);
    target.tvCommentMsg = Utils.findRequiredViewAsType(source, R.id.tv_comment_msg, "field 'tvCommentMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.officeLayout, "field 'officeLayout' and method 'onOfficeLayoutClicked'");
    target.officeLayout = Utils.castView(view, R.id.officeLayout, "field 'officeLayout'", RelativeLayout.class);
    viewOfficeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOfficeLayoutClicked();
      }
    });
    target.tvOfficeUnreadCount = Utils.findRequiredViewAsType(source, R.id.tv_office_unread_count, "field 'tvOfficeUnreadCount'", TextView.class);
    target.tvOfficeTime = Utils.findRequiredViewAsType(source, R.id.tv_office_time, "field 'tvOfficeTime'", TextView.class);
    target.tvOfficeMsg = Utils.findRequiredViewAsType(source, R.id.tv_office_msg, "field 'tvOfficeMsg'", TextView.class);
  }

  /**
   * Must be called exactly once after the constructor. A second call throws IllegalStateException
   * because target is already null.
   */
  @Override
  public void unbind() {
    NotifyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Cleared first; from this point any further unbind call fails the null check above.
    this.target = null;

    // Releases the fragment's view references so it no longer holds the old view hierarchy. Any
    // fragment code that reads these fields after unbind gets null.
    target.tvFollowUnreadCount = null;
    target.tvFollowTime = null;
    target.tvFollowMsg = null;
    target.followLayout = null;
    target.tvGiftUnreadCount = null;
    target.tvGiftTime = null;
    target.tvGiftMsg = null;
    target.giftLayout = null;
    target.tvRewardUnreadCount = null;
    target.tvRewardTime = null;
    target.tvRewardMsg = null;
    target.rewardLayout = null;
    target.tvSystemUnreadCount = null;
    target.tvSystemTime = null;
    target.tvSystemMsg = null;
    target.sysLayout = null;
    target.likeLayout = null;
    target.tvLikeUnreadCount = null;
    target.tvLikeTime = null;
    target.tvLikeMsg = null;
    target.commentLayout = null;
    target.tvCommentUnreadCount = null;
    target.tvCommentTime = null;
    target.tvCommentMsg = null;
    target.officeLayout = null;
    target.tvOfficeUnreadCount = null;
    target.tvOfficeTime = null;
    target.tvOfficeMsg = null;

    // Listeners are removed through the cached views because the fragment fields were just nulled.
    // Removing them also drops the anonymous listeners, which hold the fragment.
    viewFollowLayout.setOnClickListener(null);
    viewFollowLayout = null;
    viewGiftLayout.setOnClickListener(null);
    viewGiftLayout = null;
    viewRewardLayout.setOnClickListener(null);
    viewRewardLayout = null;
    viewSysLayout.setOnClickListener(null);
    viewSysLayout = null;
    viewLikeLayout.setOnClickListener(null);
    viewLikeLayout = null;
    viewCommentLayout.setOnClickListener(null);
    viewCommentLayout = null;
    viewOfficeLayout.setOnClickListener(null);
    viewOfficeLayout = null;
  }
}
