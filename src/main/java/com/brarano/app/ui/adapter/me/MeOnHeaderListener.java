package com.brarano.app.ui.adapter.me;

/**
 * Callbacks for the task rows, passed to MeTaskHolder when it is created.
 */
public interface MeOnHeaderListener {

    /** A task of type 0: open the page it points to. */
    void onTaskOpen(String taskId);

    /** A finished task (type 1): claim its reward. */
    void onTaskClaim(String taskId);
}
