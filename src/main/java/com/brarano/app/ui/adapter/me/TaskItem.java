package com.brarano.app.ui.adapter.me;

/**
 * Item type 6, a daily task row, built as MeTaskHolder by the adapter. Type 0 is a task still to
 * do (its action text opens it), type 1 a finished task whose reward can be claimed. The task list
 * (118) arrives as these rows (TaskModel.TaskItem).
 */
public class TaskItem extends MeItem {

    private String taskId;
    /**
     * Protected so subclasses can set it; 0 is a task still to do, 1 a finished task whose reward
     * can be claimed.
     */
    protected int taskType;
    private String title;
    private int diamondCount;
    private String actionText;
    private String otherText;

    public String getTaskId() {
        return this.taskId;
    }

    public int getTaskType() {
        return this.taskType;
    }

    public String getTitle() {
        return this.title;
    }

    public int getDiamondCount() {
        return this.diamondCount;
    }

    public String getActionText() {
        return this.actionText;
    }

    public String getOtherText() {
        return this.otherText;
    }

    @Override
    public int getItemType() {
        // The adapter's row type, separate from the task's own taskType of 0 or 1.
        return 6;
    }
}
