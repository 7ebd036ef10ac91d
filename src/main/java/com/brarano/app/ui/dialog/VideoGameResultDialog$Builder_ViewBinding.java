/*
 * Assigns the result layout's views to the matching fields of VideoGameResultDialog.Builder and
 * routes taps on the close view to its onClickCancel. unbind() nulls those fields and removes the
 * listener, and throws if it is called twice.
 */
package com.brarano.app.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.R;

public class VideoGameResultDialog$Builder_ViewBinding implements Unbinder {
    private VideoGameResultDialog.Builder target;

    /**
     * The close view has no field in the builder, so this reference is the only way unbind() can
     * remove its listener.
     */
    private View cancelView;

    public VideoGameResultDialog$Builder_ViewBinding(final VideoGameResultDialog.Builder target, View source) {
        this.target = target;

        View view;
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvTimeAward = Utils.findRequiredViewAsType(source, R.id.tv_time_award, "field 'tvTimeAward'", TextView.class);
        target.tvAward = Utils.findRequiredViewAsType(source, R.id.tv_award, "field 'tvAward'", TextView.class);
        target.tvEarlyOut = Utils.findRequiredViewAsType(source, R.id.tv_early_out, "field 'tvEarlyOut'", TextView.class);
        target.llEarlyOut = Utils.findRequiredViewAsType(source, R.id.ll_early_out, "field 'llEarlyOut'", LinearLayout.class);
        target.buttonOK = Utils.findRequiredViewAsType(source, R.id.button_ok, "field 'buttonOK'", TextView.class);
        // Only the click is bound here; the quoted text names the method in the error thrown if
        // the view is missing.
        view = Utils.findRequiredView(source, R.id.m_close, "method 'onClickCancel'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCancel();
            }
        });
    }

    @Override
    public void unbind() {
        VideoGameResultDialog.Builder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that a second call reaches the exception above.
        this.target = null;

        target.tvTime = null;
        target.tvTimeAward = null;
        target.tvAward = null;
        target.tvEarlyOut = null;
        target.llEarlyOut = null;
        target.buttonOK = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
