/*
 * Binds a RecordFragment's views and wires its input: one touch listener on the camera view and
 * nine debounced click listeners. The constructor finds each view by id under source and assigns
 * the typed ones to the fragment's public fields. It also caches every view that receives a
 * listener. unbind clears the fields, then removes the listeners through that cache, and may run
 * only once per binding.
 */
package com.brarano.app.ui.main;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.R;
import com.brarano.app.ui.widget.RecordProgressBar;
import com.brarano.app.ui.widget.recyclerview.CCRecyclerView;
import com.seu.magicfilter.widget.MagicCameraView;

public class RecordFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, so a repeated unbind fails its null check.
   */
  private RecordFragment target;

  private View viewBottomLeft;

  private View viewBottomRight;

  private View viewClose;

  private View viewFilter;

  private View viewLight;

  private View viewLomo;

  private View viewRandomFilter;

  private View viewSwitchCamera;

  /**
   * Holds the camera view so that unbind can remove its touch listener, which is not a click
   * listener.
   */
  private View viewMagicCamera;

  private View viewRecord;

  /**
   * The lint suppression covers attaching an OnTouchListener to magicCameraView without a matching
   * performClick call.
   */
  @SuppressLint("ClickableViewAccessibility")
  public RecordFragment_ViewBinding(final RecordFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.manv, "field 'magicCameraView' and method 'onMagicCameraViewTouch'");
    target.magicCameraView = Utils.castView(view, R.id.manv, "field 'magicCameraView'", MagicCameraView.class);
    viewMagicCamera = view;
    // A plain touch listener, not debounced, so every motion event reaches onMagicCameraViewTouch.
    // Its boolean return decides whether the view consumes the event.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onMagicCameraViewTouch(p0, p1);
      }
    });
    // castView throws if the pb_record view is not a RecordProgressBar, so a layout type mismatch
    // fails here at bind time.
    view = Utils.findRequiredView(source, R.id.pb_record, "field 'pbRecord' and method 'record'");
    target.pbRecord = Utils.castView(view, R.id.pb_record, "field 'pbRecord'", RecordProgressBar.class);
    viewRecord = view;
    // Debounced, so a quick double tap on the record bar reaches record only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.record(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'toChat'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toChat();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_light, "field 'ivLight' and method 'switchLight'");
    target.ivLight = Utils.castView(view, R.id.iv_light, "field 'ivLight'", ImageView.class);
    viewLight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchLight();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch_camera, "field 'ivSwitchCamera' and method 'switchCamera'");
    target.ivSwitchCamera = Utils.castView(view, R.id.iv_switch_camera, "field 'ivSwitchCamera'", ImageView.class);
    viewSwitchCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchCamera(p0);
      }
    });
    // These views get no listener, so a single lookup is enough and nothing is cached for unbind.
    // rlFilter, rlRecord and operationLayout stay plain View, with no cast.
    target.ccrv = Utils.findRequiredViewAsType(source, R.id.ccrv, "field 'ccrv'", CCRecyclerView.class);
    target.rlFilter = Utils.findRequiredView(source, R.id.rl_filter, "field 'rlFilter'");
    target.rlRecord = Utils.findRequiredView(source, R.id.rl_record, "field 'rlRecord'");
    target.operationLayout = Utils.findRequiredView(source, R.id.ll_operation, "field 'operationLayout'");
    view = Utils.findRequiredView(source, R.id.iv_bottom_l, "field 'ivBottomLeft' and method 'onBottomLeftClick'");
    target.ivBottomLeft = Utils.castView(view, R.id.iv_bottom_l, "field 'ivBottomLeft'", ImageView.class);
    viewBottomLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomLeftClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bottom_r, "field 'ivBottomRight' and method 'onBottomRightClick'");
    target.ivBottomRight = Utils.castView(view, R.id.iv_bottom_r, "field 'ivBottomRight'", ImageView.class);
    viewBottomRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomRightClick(p0);
      }
    });
    target.recordDot0 = Utils.findRequiredViewAsType(source, R.id.iv_record_dot_0, "field 'recordDot0'", ImageView.class);
    target.recordDot2 = Utils.findRequiredViewAsType(source, R.id.iv_record_dot_2, "field 'recordDot2'", ImageView.class);
    target.pbCenter = Utils.findRequiredViewAsType(source, R.id.pb_center, "field 'pbCenter'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_lomo, "field 'ivLomo' and method 'lomo'");
    target.ivLomo = Utils.castView(view, R.id.iv_lomo, "field 'ivLomo'", ImageView.class);
    viewLomo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lomo(p0);
      }
    });
    // iv_filter and iv_random are bound only for their click handlers. The fragment has no field
    // for them, so the cached view is the only reference the binding keeps.
    view = Utils.findRequiredView(source, R.id.iv_filter, "method 'switchFilter'");
    viewFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchFilter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_random, "method 'setRandomFilter' and method 'randomFilter'");
    viewRandomFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRandomFilter();
      }
    });
  }

  /**
   * Must be called exactly once after the constructor. A second call throws IllegalStateException
   * because target is already null.
   */
  @Override
  public void unbind() {
    RecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    // Resets the fifteen fields that the constructor assigned, so the fragment stops referencing
    // the old view hierarchy.
    target.magicCameraView = null;
    target.pbRecord = null;
    target.ivClose = null;
    target.ivLight = null;
    target.ivSwitchCamera = null;
    target.ccrv = null;
    target.rlFilter = null;
    target.rlRecord = null;
    target.operationLayout = null;
    target.ivBottomLeft = null;
    target.ivBottomRight = null;
    target.recordDot0 = null;
    target.recordDot2 = null;
    target.pbCenter = null;
    target.ivLomo = null;

    // The camera view gets setOnTouchListener(null) to match how it was wired. The other nine
    // cached views get setOnClickListener(null).
    viewMagicCamera.setOnTouchListener(null);
    viewMagicCamera = null;
    viewRecord.setOnClickListener(null);
    viewRecord = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewLight.setOnClickListener(null);
    viewLight = null;
    viewSwitchCamera.setOnClickListener(null);
    viewSwitchCamera = null;
    viewBottomLeft.setOnClickListener(null);
    viewBottomLeft = null;
    viewBottomRight.setOnClickListener(null);
    viewBottomRight = null;
    viewLomo.setOnClickListener(null);
    viewLomo = null;
    viewFilter.setOnClickListener(null);
    viewFilter = null;
    viewRandomFilter.setOnClickListener(null);
    viewRandomFilter = null;
  }
}
