/*
 * Binds the fragment's view fields to views found by id in its layout, and unbinds them again. The
 * constructor looks up each required view, casts it to the field's type and stores it on the
 * fragment. Two views also get click listeners that forward to onTvUploadCover and
 * onClickTvJudgePeopleNum. unbind clears every field and both listeners, and it may run only once.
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
import com.brarano.app.ui.widget.TagGroup;

public class VideoGameFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second unbind is detected.
   */
  private VideoGameFragment target;

  /**
   * Held so unbind can remove the click listener.
   */
  private View tvUploadCoverView;

  private View layoutJudgeSelectView;

  public VideoGameFragment_ViewBinding(final VideoGameFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is missing or the view has another type, using the
    // description string in its message.
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    target.ivBgHeader = Utils.findRequiredViewAsType(source, R.id.ivBgHeader, "field 'ivBgHeader'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvUploadCover, "field 'tvUploadCover' and method 'onTvUploadCover'");
    target.tvUploadCover = Utils.castView(view, R.id.tvUploadCover, "field 'tvUploadCover'", TextView.class);
    tvUploadCoverView = view;
    // The debouncing listener suppresses rapid repeat taps before calling into the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvUploadCover();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tvIntro, "field 'tvIntro'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutJudgeSelect, "field 'layoutJudgeSelect' and method 'onClickTvJudgePeopleNum'");
    target.layoutJudgeSelect = Utils.castView(view, R.id.layoutJudgeSelect, "field 'layoutJudgeSelect'", LinearLayout.class);
    layoutJudgeSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTvJudgePeopleNum();
      }
    });
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    target.tvJudgePeopleNum = Utils.findRequiredViewAsType(source, R.id.tvJudgePeopleNum, "field 'tvJudgePeopleNum'", TextView.class);
    target.tagView = Utils.findRequiredViewAsType(source, R.id.tagView, "field 'tagView'", TagGroup.class);
  }

  @Override
  public void unbind() {
    VideoGameFragment target = this.target;
    // A second call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceView = null;
    target.ivBgHeader = null;
    target.tvUploadCover = null;
    target.tvName = null;
    target.tvLocation = null;
    target.viewLine = null;
    target.tvIntro = null;
    target.layoutJudgeSelect = null;
    target.ratingbar = null;
    target.tvJudgePeopleNum = null;
    target.tagView = null;

    // Removing the listeners stops the views from keeping a reference to the fragment.
    tvUploadCoverView.setOnClickListener(null);
    tvUploadCoverView = null;
    layoutJudgeSelectView.setOnClickListener(null);
    layoutJudgeSelectView = null;
  }
}
