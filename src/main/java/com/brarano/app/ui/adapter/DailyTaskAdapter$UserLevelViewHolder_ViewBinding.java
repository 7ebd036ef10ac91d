/*
 * Binds and releases the views of a DailyTaskAdapter$UserLevelViewHolder through ButterKnife. The
 * constructor looks up each of the five fields in the row view by id and keeps the holder as
 * target. unbind nulls those fields and the target, so the holder stops referencing the row's
 * views.
 */
package com.brarano.app.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DailyTaskAdapter$UserLevelViewHolder_ViewBinding implements Unbinder {
    private DailyTaskAdapter$UserLevelViewHolder target;

    public DailyTaskAdapter$UserLevelViewHolder_ViewBinding(DailyTaskAdapter$UserLevelViewHolder dailyTaskAdapter$UserLevelViewHolder, View view) {
        this.target = dailyTaskAdapter$UserLevelViewHolder;
        // Each lookup fails with an exception if the row view lacks the id or the view there has
        // another type; the quoted text names the field in that message.
        dailyTaskAdapter$UserLevelViewHolder.tvNum = Utils.findRequiredViewAsType(view, 2131297769, "field 'tvNum'", TextView.class);
        dailyTaskAdapter$UserLevelViewHolder.tvDesc = Utils.findRequiredViewAsType(view, 2131297684, "field 'tvDesc'", TextView.class);
        dailyTaskAdapter$UserLevelViewHolder.tvValue = Utils.findRequiredViewAsType(view, 2131297845, "field 'tvValue'", TextView.class);
        dailyTaskAdapter$UserLevelViewHolder.tvTitle = Utils.findRequiredViewAsType(view, 2131297828, "field 'tvTitle'", TextView.class);
        dailyTaskAdapter$UserLevelViewHolder.btn = Utils.findRequiredViewAsType(view, 2131296383, "field 'btn'", Button.class);
    }

    @Override
    public void unbind() {
        DailyTaskAdapter$UserLevelViewHolder dailyTaskAdapter$UserLevelViewHolder = this.target;
        if (dailyTaskAdapter$UserLevelViewHolder != null) {
            // target is cleared before the fields, so a repeated unbind call finds it null and
            // falls through to the exception.
            this.target = null;
            dailyTaskAdapter$UserLevelViewHolder.tvNum = null;
            dailyTaskAdapter$UserLevelViewHolder.tvDesc = null;
            dailyTaskAdapter$UserLevelViewHolder.tvValue = null;
            dailyTaskAdapter$UserLevelViewHolder.tvTitle = null;
            dailyTaskAdapter$UserLevelViewHolder.btn = null;
            return;
        }
        // Reached only when target is already null, so a second unbind on the same binding throws
        // instead of doing nothing.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
