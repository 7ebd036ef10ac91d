/*
 * Binds and releases the seven views of one comment row for VideoCommentAdapter.ViewHolder, whose
 * constructor calls ButterKnife.bind. The constructor looks up each view by id in the row and
 * writes it into the holder's fields. unbind sets those fields back to null and drops the holder,
 * so a second unbind throws IllegalStateException.
 */
package com.brarano.app.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarano.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VideoCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoCommentAdapter.ViewHolder target;

  public VideoCommentAdapter$ViewHolder_ViewBinding(VideoCommentAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when an id is absent or the
    // view has another type.
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvSourceNickName = Utils.findRequiredViewAsType(source, R.id.tv_source_nick_name, "field 'tvSourceNickName'", TextView.class);
    target.tvSourceContent = Utils.findRequiredViewAsType(source, R.id.tv_source_content, "field 'tvSourceContent'", TextView.class);
    target.sourceLayout = Utils.findRequiredViewAsType(source, R.id.source_layout, "field 'sourceLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VideoCommentAdapter.ViewHolder target = this.target;
    // target is null only after a first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userHead = null;
    target.tvNickname = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvSourceNickName = null;
    target.tvSourceContent = null;
    target.sourceLayout = null;

    this.target = null;
  }
}
