/*
 * ButterKnife.bind in MessageFragment.onCreateView constructs this class, which finds four views
 * by id and assigns them to the fragment's list, avatar, name and card fields.
 * findRequiredViewAsType throws if a view is missing or has the wrong type, so the layout must
 * contain all four ids. unbind nulls the target first and then the fields, so a second call finds
 * the target gone and throws IllegalStateException.
 */
package com.brarano.app.ui.main;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarano.app.R;
import com.brarano.app.ui.widget.CCCircleImageView;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'recyclerView'", RecyclerView.class);
    target.rechargeHead = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'rechargeHead'", CCCircleImageView.class);
    target.rechargeName = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'rechargeName'", TextView.class);
    target.rechargeView = Utils.findRequiredViewAsType(source, R.id.llAuthorResource, "field 'rechargeView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.rechargeHead = null;
    target.rechargeName = null;
    target.rechargeView = null;
  }
}
