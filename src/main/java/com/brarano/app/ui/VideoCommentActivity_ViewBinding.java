/*
 * Connects VideoCommentActivity's view fields to views found by id and routes taps on the close
 * and send buttons to the activity's onViewClicked. unbind reverses this by clearing every field
 * and removing both click listeners.
 */
package com.brarano.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.brarano.app.R;
import com.brarano.app.ui.widget.KeyboardLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class VideoCommentActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound. unbind clears it and refuses a second call.
   */
  private VideoCommentActivity target;

  /**
   * Kept so unbind can remove the click listener from the close button.
   */
  private View btnCloseView;

  private View btnSendView;

  public VideoCommentActivity_ViewBinding(final VideoCommentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing. The description string is used only in that
    // error.
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", ImageView.class);
    btnCloseView = view;
    // DebouncingOnClickListener drops rapid repeat taps before forwarding them to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Each lookup is required and typed. A missing id or a wrong view class throws here, so the
    // activity can use these fields without null checks.
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.userInfoLayout = Utils.findRequiredViewAsType(source, R.id.user_info_layout, "field 'userInfoLayout'", LinearLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", BGARefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", TextView.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The layout id "keyboard" supplies the keyboardLayout field.
    target.keyboardLayout = Utils.findRequiredViewAsType(source, R.id.keyboard, "field 'keyboardLayout'", KeyboardLayout.class);
  }

  @Override
  public void unbind() {
    VideoCommentActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.userHead = null;
    target.tvNickname = null;
    target.userInfoLayout = null;
    target.tvCount = null;
    target.input = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.btnSend = null;
    target.keyboardLayout = null;

    // Removes the listeners so the buttons no longer call into the activity after unbinding.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
