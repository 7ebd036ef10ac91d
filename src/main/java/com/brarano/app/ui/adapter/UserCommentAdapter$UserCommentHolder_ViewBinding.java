/*
 * ButterKnife binding for the user comment holder. The constructor looks up five views by id in
 * the item view and assigns them to the holder's fields, and unbind clears them so the holder
 * drops its view references.
 */
package com.brarano.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.brarano.app.R;

public class UserCommentAdapter$UserCommentHolder_ViewBinding implements Unbinder {
  private UserCommentAdapter$UserCommentHolder target;

  public UserCommentAdapter$UserCommentHolder_ViewBinding(UserCommentAdapter$UserCommentHolder target,
      View source) {
    this.target = target;

    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.ivHeader, "field 'ivHeader'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
    // vSplider uses findRequiredView without a type, so any View at that id is accepted, unlike
    // the typed lookups above.
    target.vSplider = Utils.findRequiredView(source, R.id.vSplider, "field 'vSplider'");
  }

  @Override
  public void unbind() {
    UserCommentAdapter$UserCommentHolder target = this.target;
    // Unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvComment = null;
    target.vSplider = null;
  }
}
