/*
 * Puts the chat screen's views into ChatActivity's fields and sends clicks on eleven of them to
 * the activity. The constructor looks up each view in source by id and casts it to the field's
 * type. For each clickable view it also keeps the raw View in a private field and attaches a
 * debouncing listener that calls target.onViewClicked with that view. unbind nulls every activity
 * field, then detaches each stored listener, and it can succeed only once per binding.
 */
package com.brarano.app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.brarano.app.R;
import com.brarano.app.ui.widget.KeyboardLayout;

/**
 * One instance belongs to one bind of one ChatActivity. The target field is its only link back to
 * the activity.
 */
public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind. A null value marks the binding as
   * released, which is how unbind detects a second call.
   */
  private ChatActivity target;

  /**
   * Each viewX field holds the exact View that got a click listener. unbind uses these fields to
   * detach the listeners after the matching activity fields have already been nulled.
   */
  private View viewBtnBack;

  private View viewSendmsg;

  private View viewBtnVoice;

  private View viewBtnTranslate;

  private View viewBtnExp;

  private View viewBtnCall;

  private View viewBtnTakePhoto;

  private View viewBtnVideo;

  private View viewBtnVip;

  private View viewGiftLayout;

  private View viewBtnRight;

  /**
   * Each required lookup throws an IllegalStateException naming the field if the id is missing
   * from source or the view has an incompatible type, so the layout must contain every id used
   * here. The quoted description strings only appear in those error messages.
   */
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    viewBtnBack = view;
    // The anonymous listener captures target, so the activity stays reachable from this view until
    // unbind removes it. Butter Knife's DebouncingOnClickListener ignores further clicks on any
    // debounced view until the main thread runs the re-enable step it posts after a click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same onViewClicked, so the activity has to tell the
        // buttons apart by the id of v.
        target.onViewClicked(v);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.chat_list_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.sendmsg, "field 'sendmsg' and method 'onViewClicked'");
    target.sendmsg = Utils.castView(view, R.id.sendmsg, "field 'sendmsg'", TextView.class);
    viewSendmsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.inputmsg = Utils.findRequiredViewAsType(source, R.id.inputmsg, "field 'inputmsg'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnVoice, "field 'btnVoice' and method 'onViewClicked'");
    target.btnVoice = Utils.castView(view, R.id.btnVoice, "field 'btnVoice'", ImageView.class);
    viewBtnVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTranslate, "field 'btnTranslate' and method 'onViewClicked'");
    target.btnTranslate = Utils.castView(view, R.id.btnTranslate, "field 'btnTranslate'", ImageView.class);
    viewBtnTranslate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recordbutton = Utils.findRequiredViewAsType(source, R.id.recordbutton, "field 'recordbutton'", Button.class);
    // recordView is bound as a plain View with no cast, so any widget type at layout_record
    // satisfies the lookup.
    target.recordView = Utils.findRequiredView(source, R.id.layout_record, "field 'recordView'");
    view = Utils.findRequiredView(source, R.id.btnExp, "field 'btnExp' and method 'onViewClicked'");
    target.btnExp = Utils.castView(view, R.id.btnExp, "field 'btnExp'", ImageView.class);
    viewBtnExp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.dialogImg = Utils.findRequiredViewAsType(source, R.id.dialog_img, "field 'dialogImg'", ImageView.class);
    target.dialogImgCancel = Utils.findRequiredViewAsType(source, R.id.dialog_imgcancel, "field 'dialogImgCancel'", ImageView.class);
    target.dialogCloseImg = Utils.findRequiredViewAsType(source, R.id.record_cancel, "field 'dialogCloseImg'", ImageView.class);
    target.dialogRecText = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'dialogRecText'", TextView.class);
    // The refresh layout comes from an external pull-to-refresh library, so the view at
    // refresh_layout must be an instance of that class or the cast check fails.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", BGARefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btnCall, "field 'btnCall' and method 'onViewClicked'");
    target.btnCall = Utils.castView(view, R.id.btnCall, "field 'btnCall'", ImageView.class);
    viewBtnCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTakePhoto, "field 'btnTakePhoto' and method 'onViewClicked'");
    target.btnTakePhoto = Utils.castView(view, R.id.btnTakePhoto, "field 'btnTakePhoto'", ImageView.class);
    viewBtnTakePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVideo, "field 'btnVideo' and method 'onViewClicked'");
    target.btnVideo = Utils.castView(view, R.id.btnVideo, "field 'btnVideo'", ImageView.class);
    viewBtnVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVip, "field 'btnVip' and method 'onViewClicked'");
    target.btnVip = Utils.castView(view, R.id.btnVip, "field 'btnVip'", ImageView.class);
    viewBtnVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.giftContent = Utils.findRequiredViewAsType(source, R.id.gift_content, "field 'giftContent'", FrameLayout.class);
    // A RelativeLayout rather than a button gets the click handler here. Taps anywhere on the gift
    // layout reach onViewClicked with gift_layout as the id.
    view = Utils.findRequiredView(source, R.id.gift_layout, "field 'giftLayout' and method 'onViewClicked'");
    target.giftLayout = Utils.castView(view, R.id.gift_layout, "field 'giftLayout'", RelativeLayout.class);
    viewGiftLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRight, "field 'btnRight' and method 'onViewClicked'");
    target.btnRight = Utils.castView(view, R.id.btnRight, "field 'btnRight'", ImageButton.class);
    viewBtnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // chatmenubar must be the app's own KeyboardLayout widget in the layout, or the type check
    // throws while binding.
    target.chatmenubar = Utils.findRequiredViewAsType(source, R.id.chat_menu_bar_lay, "field 'chatmenubar'", KeyboardLayout.class);
    target.top_tip_bar = Utils.findRequiredViewAsType(source, R.id.top_tip_bar, "field 'top_tip_bar'", RelativeLayout.class);
    target.btn_top_bar = Utils.findRequiredViewAsType(source, R.id.btn_top_bar, "field 'btn_top_bar'", TextView.class);
    target.tv_top_bar = Utils.findRequiredViewAsType(source, R.id.tv_top_bar, "field 'tv_top_bar'", TextView.class);
    target.flVip = Utils.findRequiredViewAsType(source, R.id.flVip, "field 'flVip'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // this.target is cleared before any other work, so a second call sees null and throws instead
    // of nulling fields twice.
    ChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the view tree. ChatActivity code
    // must not read these fields after unbind.
    target.btnBack = null;
    target.titleText = null;
    target.recyclerView = null;
    target.sendmsg = null;
    target.inputmsg = null;
    target.btnVoice = null;
    target.btnTranslate = null;
    target.recordbutton = null;
    target.recordView = null;
    target.btnExp = null;
    target.dialogImg = null;
    target.dialogImgCancel = null;
    target.dialogCloseImg = null;
    target.dialogRecText = null;
    target.refreshLayout = null;
    target.btnCall = null;
    target.btnTakePhoto = null;
    target.btnVideo = null;
    target.btnVip = null;
    target.giftContent = null;
    target.giftLayout = null;
    target.btnRight = null;
    target.chatmenubar = null;
    target.top_tip_bar = null;
    target.btn_top_bar = null;
    target.tv_top_bar = null;
    target.flVip = null;

    // Listeners are removed through the stored views rather than the activity fields, because
    // those fields are already null at this point.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewSendmsg.setOnClickListener(null);
    viewSendmsg = null;
    viewBtnVoice.setOnClickListener(null);
    viewBtnVoice = null;
    viewBtnTranslate.setOnClickListener(null);
    viewBtnTranslate = null;
    viewBtnExp.setOnClickListener(null);
    viewBtnExp = null;
    viewBtnCall.setOnClickListener(null);
    viewBtnCall = null;
    viewBtnTakePhoto.setOnClickListener(null);
    viewBtnTakePhoto = null;
    viewBtnVideo.setOnClickListener(null);
    viewBtnVideo = null;
    viewBtnVip.setOnClickListener(null);
    viewBtnVip = null;
    viewGiftLayout.setOnClickListener(null);
    viewGiftLayout = null;
    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;
  }
}
