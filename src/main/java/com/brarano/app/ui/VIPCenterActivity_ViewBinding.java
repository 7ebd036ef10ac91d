/*
 * Connects VIPCenterActivity to its inflated layout. The constructor looks up each view by id
 * under the source view, casts it to the field's type and assigns it to the activity. It also
 * attaches click handlers for the back button, the pay button and the pay-dialog overlay. The
 * required lookups throw when an id is missing or the view has the wrong type, and the quoted text
 * names the field and method in that error. unbind clears every assigned field and detaches the
 * three listeners; calling it a second time throws IllegalStateException.
 */
package com.brarano.app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.R;
import com.brarano.app.ui.widget.CCCircleImageView;

public class VIPCenterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and a later call then sees null and throws.
   */
  private VIPCenterActivity target;

  /**
   * The three clickable views are kept here so unbind can detach their listeners after the
   * activity's fields are cleared.
   */
  private View btnBackView;

  private View buttonPayView;

  private View layoutPayDialogView;

  public VIPCenterActivity_ViewBinding(final VIPCenterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onBackClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    this.btnBackView = view;
    // ButterKnife's debouncing listener drops a click that comes in before the re-enable queued by
    // the previous click has run, so a double tap finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View param1View) {
        target.onBackClicked();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightTextButton = Utils.findRequiredViewAsType(source, R.id.right_textbutton, "field 'rightTextButton'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", ImageButton.class);
    // titleLine is a plain View, so it needs no cast.
    target.titleLine = Utils.findRequiredView(source, R.id.title_line, "field 'titleLine'");
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CCCircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvVipStatus = Utils.findRequiredViewAsType(source, R.id.tv_vip_status, "field 'tvVipStatus'", TextView.class);
    target.vipList = Utils.findRequiredViewAsType(source, R.id.vip_list, "field 'vipList'", LinearLayout.class);
    target.vipLayout = Utils.findRequiredViewAsType(source, R.id.vip_layout, "field 'vipLayout'", RelativeLayout.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'recyclerView1'", RecyclerView.class);
    // The activity's product taps call performClick on this button, and the click reaches
    // buttonPayOnClick through the listener below, debounced like a real tap.
    view = Utils.findRequiredView(source, R.id.buttonPay, "field 'buttonPay' and method 'buttonPayOnClick'");
    target.buttonPay = Utils.castView(view, R.id.buttonPay, "field 'buttonPay'", Button.class);
    this.buttonPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View param1View) {
        target.buttonPayOnClick();
      }
    });
    // The overlay's own click only hides it, through layoutPayDialogOnClick.
    view = Utils.findRequiredView(source, R.id.layoutPayDialog, "field 'layoutPayDialog' and method 'layoutPayDialogOnClick'");
    target.layoutPayDialog = Utils.castView(view, R.id.layoutPayDialog, "field 'layoutPayDialog'", RelativeLayout.class);
    this.layoutPayDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View param1View) {
        target.layoutPayDialogOnClick();
      }
    });
    target.tv_vip_desc = Utils.findRequiredViewAsType(source, R.id.tv_vip_desc, "field 'tv_vip_desc'", TextView.class);
    target.vip_layout_bg = Utils.findRequiredViewAsType(source, R.id.vip_layout_bg, "field 'vip_layout_bg'", RelativeLayout.class);
    target.tv_mc = Utils.findRequiredViewAsType(source, R.id.tv_mc, "field 'tv_mc'", TextView.class);
    target.tv_vip_card = Utils.findRequiredViewAsType(source, R.id.tv_vip_card, "field 'tv_vip_card'", TextView.class);
    target.premiun_vip_name = Utils.findRequiredViewAsType(source, R.id.premiun_vip_name, "field 'premiun_vip_name'", TextView.class);
    target.premiun_vip_price = Utils.findRequiredViewAsType(source, R.id.premiun_vip_price, "field 'premiun_vip_price'", TextView.class);
    target.subscribe_vip_layout = Utils.findRequiredViewAsType(source, R.id.subscribe_vip_layout, "field 'subscribe_vip_layout'", RelativeLayout.class);
    target.premiun_vip_price_layout = Utils.findRequiredViewAsType(source, R.id.premiun_vip_price_layout, "field 'premiun_vip_price_layout'", RelativeLayout.class);
    target.subscribe_vip_view = Utils.findRequiredViewAsType(source, R.id.subscribe_vip_view, "field 'subscribe_vip_view'", RelativeLayout.class);
    target.premiun_vip_desc = Utils.findRequiredViewAsType(source, R.id.premiun_vip_desc, "field 'premiun_vip_desc'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local copy is taken so the field can be nulled first, which marks the binding as cleared
    // before any view is released.
    VIPCenterActivity target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;
    target.btnBack = null;
    target.titleText = null;
    target.rightTextButton = null;
    target.btnRight = null;
    target.titleLine = null;
    target.ivHeader = null;
    target.tvNickname = null;
    target.tvVipStatus = null;
    target.vipList = null;
    target.vipLayout = null;
    target.tvValue = null;
    target.recyclerView1 = null;
    target.buttonPay = null;
    target.layoutPayDialog = null;
    target.tv_vip_desc = null;
    target.vip_layout_bg = null;
    target.tv_mc = null;
    target.tv_vip_card = null;
    target.premiun_vip_name = null;
    target.premiun_vip_price = null;
    target.subscribe_vip_layout = null;
    target.premiun_vip_price_layout = null;
    target.subscribe_vip_view = null;
    target.premiun_vip_desc = null;
    // Removing the listeners stops these views from keeping references to the unbound activity
    // through the anonymous classes.
    this.btnBackView.setOnClickListener(null);
    this.btnBackView = null;
    this.buttonPayView.setOnClickListener(null);
    this.buttonPayView = null;
    this.layoutPayDialogView.setOnClickListener(null);
    this.layoutPayDialogView = null;
  }
}
