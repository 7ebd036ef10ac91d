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
        private TaskItem[] data;

        public TaskItem[] getData() {
            return data;
        }
    }

    /**
     * One task; status 2 means its reward has been claimed. button is where the task's button
     * leads.
     */
    public static class TaskItem implements Serializable {
        private String taskId;
        private int status;
        private JumpData button;

        public String getTaskId() {
            return taskId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public JumpData getButton() {
            return button;
        }
    }
}
