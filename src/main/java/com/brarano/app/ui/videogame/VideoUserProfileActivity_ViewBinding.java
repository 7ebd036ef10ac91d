/*
 * Connects VideoUserProfileActivity to its layout. The constructor finds each required view in
 * source, stores it into the activity's fields and attaches click listeners that call the
 * activity's handlers. Rows that are only clickable (header, signature, mobile number, age,
 * nickname) are kept only in this binder's fields. unbind reverses all of this once, nulling the
 * activity fields and removing each listener it set.
 */
package com.brarano.app.ui.videogame;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.R;
import com.brarano.app.ui.widget.CCCircleImageView;

public class VideoUserProfileActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; a second unbind sees this and throws.
   */
  private VideoUserProfileActivity target;

  /**
   * Each view field keeps a clicked view so unbind can remove its listener later.
   */
  private View viewBtnRight;

  private View viewBtnBack;

  private View viewPersonalTag;

  private View viewRlVideo;

  private View viewRlPersonalPage;

  private View viewHeader;

  private View viewSignature;

  private View viewMobile;

  private View viewAge;

  private View viewNickName;

  public VideoUserProfileActivity_ViewBinding(final VideoUserProfileActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with a message naming the quoted field if the id is missing or
    // of another type, so the layout and these fields must match.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.ivHeader, "field 'ivHeader'", CCCircleImageView.class);
    target.tvID = Utils.findRequiredViewAsType(source, R.id.tvID, "field 'tvID'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    target.tvMobileNumber = Utils.findRequiredViewAsType(source, R.id.tvMobileNumber, "field 'tvMobileNumber'", TextView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tvSignature, "field 'tvSignature'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    // A view that is both a field and a click target is looked up once, cast for the field, and
    // kept for unbind.
    View view = Utils.findRequiredView(source, R.id.btnRight, "field 'btnRight' and method 'btnRightOnClick'");
    target.btnRight = Utils.castView(view, R.id.btnRight, "field 'btnRight'", ImageButton.class);
    viewBtnRight = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous one
    // has been handled and re-enabled, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRightOnClick();
      }
    });
    // The back button calls onBack, which finishes the activity.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.personalTagLayout, "field 'personalTagLayout' and method 'layoutPersonalTagOnClick'");
    target.personalTagLayout = Utils.castView(view, R.id.personalTagLayout, "field 'personalTagLayout'", RelativeLayout.class);
    viewPersonalTag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutPersonalTagOnClick();
      }
    });
    // rlVideo keeps this listener even while refreshProfile hides the row.
    view = Utils.findRequiredView(source, R.id.rlVideo, "field 'rlVideo' and method 'onRlVideoClick'");
    target.rlVideo = Utils.castView(view, R.id.rlVideo, "field 'rlVideo'", RelativeLayout.class);
    viewRlVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlVideoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPersonalPage, "field 'rlPersonalPage' and method 'onRlPersonalPageClick'");
    target.rlPersonalPage = Utils.castView(view, R.id.rlPersonalPage, "field 'rlPersonalPage'", RelativeLayout.class);
    viewRlPersonalPage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlPersonalPageClick();
      }
    });
    // These rows have no activity field; the description string names only the method they call.
    view = Utils.findRequiredView(source, R.id.layoutHeader, "method 'layoutHeaderOnClick'");
    viewHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutHeaderOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSignature, "method 'layoutSignatureOnClick'");
    viewSignature = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutSignatureOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutMobileNumber, "method 'layoutMobileNumberOnClick'");
    viewMobile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutMobileNumberOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAge, "method 'layoutAgeOnClick'");
    viewAge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutAgeOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutNickName, "method 'layoutNickNameOnClick'");
    viewNickName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutNickNameOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    VideoUserProfileActivity target = this.target;
    // Nulling target first makes any later unbind call throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so it no longer holds views of this layout.
    target.ivHeader = null;
    target.tvID = null;
    target.tvNickName = null;
    target.tvGender = null;
    target.tvAge = null;
    target.tvMobileNumber = null;
    target.tvSignature = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.btnRight = null;
    target.btnBack = null;
    target.personalTagLayout = null;
    target.rlVideo = null;
    target.rlPersonalPage = null;

    // Removing each listener drops that listener's reference to the activity.
    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewPersonalTag.setOnClickListener(null);
    viewPersonalTag = null;
    viewRlVideo.setOnClickListener(null);
    viewRlVideo = null;
    viewRlPersonalPage.setOnClickListener(null);
    viewRlPersonalPage = null;
    viewHeader.setOnClickListener(null);
    viewHeader = null;
    viewSignature.setOnClickListener(null);
    viewSignature = null;
    viewMobile.setOnClickListener(null);
    viewMobile = null;
    viewAge.setOnClickListener(null);
    viewAge = null;
    viewNickName.setOnClickListener(null);
    viewNickName = null;
  }
}
