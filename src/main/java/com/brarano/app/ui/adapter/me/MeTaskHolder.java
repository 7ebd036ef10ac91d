/*
 * Shows a task row with a title, a diamond reward and an action label. Its background and click
 * action depend on the task type. A tap on rlTask calls the MeOnHeaderListener with the task id:
 * type 0 opens the task and type 1 claims it. The listener is looked up when the tap happens.
 */
package com.brarano.app.ui.adapter.me;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarano.app.R;

public class MeTaskHolder extends MeViewHolder<TaskItem> {
    RelativeLayout rlTask;
    TextView tvTitle;
    TextView tvValue;
    TextView tvDiamond;
    View vLine;

    private MeOnHeaderListener listener;

    public MeTaskHolder(View itemView) {
        super(itemView);
        setContentView(null);
    }

    public MeOnHeaderListener getListener() {
        return listener;
    }

    public void setListener(MeOnHeaderListener listener) {
        this.listener = listener;
    }

    @Override
    public void bind(TaskItem item, int position) {
        int diamond = 0;
        String title = "";
        String name = "";
        // The unfinished background is the default, so a null item and every task type other than
        // 1 use it.
        int color = R.drawable.mine_btn_unfinished;
        if (item != null) {
            title = item.getTitle() == null ? "" : item.getTitle();
            diamond = item.getDiamondCount();
            final int taskType = item.getTaskType();
            // Type 0 shows getActionText; any other type shows getOtherText. A null text leaves
            // the label as "".
            if (taskType == 0) {
                if (item.getActionText() != null) {
                    name = item.getActionText();
                }
            } else {
                if (item.getOtherText() != null) {
                    name = item.getOtherText();
                }
            }
            // taskId and taskType are final locals so the click listener keeps this item's values
            // even after the holder is bound to another item.
            final String taskId = item.getTaskId();
            // The listener is replaced only for a non-null item, so a null item leaves the
            // previous task's click action on a reused row.
            rlTask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getListener() != null) {
                        // Only types 0 and 1 trigger a callback; a tap on any other type does
                        // nothing.
                        if (taskType == 0) {
                            getListener().onTaskOpen(taskId);
                        } else if (taskType == 1) {
                            getListener().onTaskClaim(taskId);
                        }
                    }
                }
            });
            // only type 1 tasks get the receive background
            if (taskType == 1) {
                color = R.drawable.mine_btn_receive;
            }
        }
        tvTitle.setText(title);
        // The diamond count is shown as text through concatenation; 0 for a null item displays
        // "0".
        tvDiamond.setText(diamond + "");
        tvValue.setText(name);
        tvValue.setBackgroundResource(color);

    }
}
