/*
 * Binds the daily earnings screen's views into DailyEarnActivity's fields and routes seven
 * clickable views to its single click handler. The constructor looks each view up by id in the
 * root and casts it to the field's type. For each clickable view it attaches a debounced listener
 * that passes the clicked view to onClickBack, which dispatches on its id. Each clickable view is
 * also kept in a private field so unbind can detach its listener. unbind then clears every bound
 * field on the activity and may run only once.
 */
package com.brarano.app.ui.videogame;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DailyEarnActivity_ViewBinding implements Unbinder {
  private DailyEarnActivity target;

  /**
   * Each of these holders keeps one clickable view so unbind can remove its listener. viewMatch
   * and viewNavigate have no matching field on the activity.
   */
  private View viewBack;

  private View viewAnswer;

  private View viewGift;

  private View viewPrivate;

  private View viewTips;

  private View viewMatch;

  private View viewNavigate;

  /**
   * The layout must contain every id used here, because the required lookups throw when a view is
   * missing. The activity must declare each assigned field with a type that the cast accepts.
   */
  public DailyEarnActivity_ViewBinding(final DailyEarnActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, 2131297329, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.nesView = Utils.findRequiredViewAsType(source, 2131297201, "field 'nesView'", NestedScrollView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, 2131297106, "field 'llTitle'", LinearLayout.class);
    target.tvAnswerRate = Utils.findRequiredViewAsType(source, 2131297632, "field 'tvAnswerRate'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, 2131297769, "field 'tvNum'", TextView.class);
    target.tvEc = Utils.findRequiredViewAsType(source, 2131297699, "field 'tvEc'", TextView.class);
    target.tvTopGiftNum = Utils.findRequiredViewAsType(source, 2131297836, "field 'tvTopGiftNum'", TextView.class);
    target.tvDailyMiss = Utils.findRequiredViewAsType(source, 2131297679, "field 'tvDailyMiss'", TextView.class);
    target.tvICCallNum = Utils.findRequiredViewAsType(source, 2131297723, "field 'tvICCallNum'", TextView.class);
    target.tvAcNum = Utils.findRequiredViewAsType(source, 2131297619, "field 'tvAcNum'", TextView.class);
    target.tvAcDiamond = Utils.findRequiredViewAsType(source, 2131297618, "field 'tvAcDiamond'", TextView.class);
    target.tvMsNum = Utils.findRequiredViewAsType(source, 2131297754, "field 'tvMsNum'", TextView.class);
    target.tvMsDiamond = Utils.findRequiredViewAsType(source, 2131297753, "field 'tvMsDiamond'", TextView.class);
    target.tvAsRate = Utils.findRequiredViewAsType(source, 2131297637, "field 'tvAsRate'", TextView.class);
    target.tvGfNum = Utils.findRequiredViewAsType(source, 2131297710, "field 'tvGfNum'", TextView.class);
    target.tvGfDiamond = Utils.findRequiredViewAsType(source, 2131297709, "field 'tvGfDiamond'", TextView.class);
    target.tvPvNum = Utils.findRequiredViewAsType(source, 2131297788, "field 'tvPvNum'", TextView.class);
    target.tvPvDiamond = Utils.findRequiredViewAsType(source, 2131297787, "field 'tvPvDiamond'", TextView.class);
    target.llTabs = Utils.findRequiredViewAsType(source, 2131297105, "field 'llTabs'", LinearLayout.class);
    // The tab container is fetched once and serves both as the rlAnswer field and as the click
    // source. The listener passes the clicked view along, so onClickBack can tell by its id which
    // tab was tapped.
    view = Utils.findRequiredView(source, 2131297344, "field 'rlAnswer' and method 'onClickBack'");
    target.rlAnswer = Utils.castView(view, 2131297344, "field 'rlAnswer'", RelativeLayout.class);
    viewAnswer = view;
    // The debouncing listener filters rapid repeat clicks before forwarding, so a double tap does
    // not run the tab selection twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    target.tvAnswer = Utils.findRequiredViewAsType(source, 2131297629, "field 'tvAnswer'", TextView.class);
    target.tvAnswerNum = Utils.findRequiredViewAsType(source, 2131297631, "field 'tvAnswerNum'", TextView.class);
    target.tvAnswerDiamond = Utils.findRequiredViewAsType(source, 2131297630, "field 'tvAnswerDiamond'", TextView.class);
    // A plain View lookup with no cast, since the line indicators are only recolored through
    // setBackgroundColor.
    target.vAnswerLine = Utils.findRequiredView(source, 2131298014, "field 'vAnswerLine'");
    view = Utils.findRequiredView(source, 2131297365, "field 'rlGift' and method 'onClickBack'");
    target.rlGift = Utils.castView(view, 2131297365, "field 'rlGift'", RelativeLayout.class);
    viewGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    target.tvGift = Utils.findRequiredViewAsType(source, 2131297711, "field 'tvGift'", TextView.class);
    target.tvGiftNum = Utils.findRequiredViewAsType(source, 2131297713, "field 'tvGiftNum'", TextView.class);
    target.tvGiftDiamond = Utils.findRequiredViewAsType(source, 2131297712, "field 'tvGiftDiamond'", TextView.class);
    target.vGiftLine = Utils.findRequiredView(source, 2131298021, "field 'vGiftLine'");
    view = Utils.findRequiredView(source, 2131297381, "field 'rlPrivate' and method 'onClickBack'");
    target.rlPrivate = Utils.castView(view, 2131297381, "field 'rlPrivate'", RelativeLayout.class);
    viewPrivate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    target.tvPrivate = Utils.findRequiredViewAsType(source, 2131297783, "field 'tvPrivate'", TextView.class);
    target.vPrivateLine = Utils.findRequiredView(source, 2131298025, "field 'vPrivateLine'");
    target.recyclerView = Utils.findRequiredViewAsType(source, 2131297321, "field 'recyclerView'", RecyclerView.class);
    target.vTop = Utils.findRequiredView(source, 2131298030, "field 'vTop'");
    // The back and tips icons also route to onClickBack, which finishes the activity for one id
    // and opens the hint dialog for the other.
    view = Utils.findRequiredView(source, 2131296785, "field 'ivBack' and method 'onClickBack'");
    target.ivBack = Utils.castView(view, 2131296785, "field 'ivBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296896, "field 'ivTips' and method 'onClickBack'");
    target.ivTips = Utils.castView(view, 2131296896, "field 'ivTips'", ImageView.class);
    viewTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    target.tvMatchNum = Utils.findRequiredViewAsType(source, 2131297748, "field 'tvMatchNum'", TextView.class);
    target.tvMatchDiamond = Utils.findRequiredViewAsType(source, 2131297747, "field 'tvMatchDiamond'", TextView.class);
    target.tvMatch = Utils.findRequiredViewAsType(source, 2131297746, "field 'tvMatch'", TextView.class);
    target.vMatchLine = Utils.findRequiredView(source, 2131298024, "field 'vMatchLine'");
    // The match tab container is bound only for clicks; its label, count, diamond text and line
    // are bound separately above.
    view = Utils.findRequiredView(source, 2131297375, "method 'onClickBack'");
    viewMatch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    // Bound only for clicks; onClickBack handles this id by calling Navigator.open(1).
    view = Utils.findRequiredView(source, 2131297376, "method 'onClickBack'");
    viewNavigate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DailyEarnActivity target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to the view tree. After this, activity
    // code that reads these fields without a null check would throw.
    target.refreshLayout = null;
    target.nesView = null;
    target.llTitle = null;
    target.tvAnswerRate = null;
    target.tvNum = null;
    target.tvEc = null;
    target.tvTopGiftNum = null;
    target.tvDailyMiss = null;
    target.tvICCallNum = null;
    target.tvAcNum = null;
    target.tvAcDiamond = null;
    target.tvMsNum = null;
    target.tvMsDiamond = null;
    target.tvAsRate = null;
    target.tvGfNum = null;
    target.tvGfDiamond = null;
    target.tvPvNum = null;
    target.tvPvDiamond = null;
    target.llTabs = null;
    target.rlAnswer = null;
    target.tvAnswer = null;
    target.tvAnswerNum = null;
    target.tvAnswerDiamond = null;
    target.vAnswerLine = null;
    target.rlGift = null;
    target.tvGift = null;
    target.tvGiftNum = null;
    target.tvGiftDiamond = null;
    target.vGiftLine = null;
    target.rlPrivate = null;
    target.tvPrivate = null;
    target.vPrivateLine = null;
    target.recyclerView = null;
    target.vTop = null;
    target.ivBack = null;
    target.ivTips = null;
    target.tvMatchNum = null;
    target.tvMatchDiamond = null;
    target.tvMatch = null;
    target.vMatchLine = null;

    // Listeners are cleared before the held views are released, so the listeners, which capture
    // the activity, are no longer reachable from the views.
    viewAnswer.setOnClickListener(null);
    viewAnswer = null;
    viewGift.setOnClickListener(null);
    viewGift = null;
    viewPrivate.setOnClickListener(null);
    viewPrivate = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTips.setOnClickListener(null);
    viewTips = null;
    viewMatch.setOnClickListener(null);
    viewMatch = null;
    viewNavigate.setOnClickListener(null);
    viewNavigate = null;
  }
}
