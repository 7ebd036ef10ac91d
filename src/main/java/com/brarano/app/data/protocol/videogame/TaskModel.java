package com.brarano.app.data.protocol.videogame;

import com.brarano.app.data.model.JumpData;
import com.brarano.app.data.protocol.BaseRequest;
import com.brarano.app.data.protocol.BaseResponse;

import java.io.Serializable;

/**
 * The task list (118).
 */
public class TaskModel {

    /**
     * code is the country code.
     */
    public static class TaskListRequest extends BaseRequest {
        /**
         * This String field named code is separate from getCode(), which always returns the
         * protocol code 118.
         */
        private String code;

        public void setCode(String code) {
            this.code = code;
        }

        @Override
        public int getCode() {
            return 118;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return TaskListResponse.class;
        }
    }

    public static class TaskListResponse extends BaseResponse {
        /**
         * Stays null until the reply sets it, so check it before iterating.
         */
        private TaskItem[] data;

        public TaskItem[] getData() {
            return data;
        }
    }

    /**
     * One task, which is also its row on the Me tab (item type 6); status (the row's task type) 0
     * open, 1 done and its reward claimable, 2 claimed. button is where the task's button leads.
     */
    public static class TaskItem extends com.brarano.app.ui.adapter.me.TaskItem implements Serializable {
        private JumpData button;

        /**
         * Writes the inherited taskType field, so status and the Me-tab row type are one value;
         * there is no separate status field.
         */
        public void setStatus(int status) {
            taskType = status;
        }

        public JumpData getButton() {
            return button;
        }
    }
}
