/*
 * Request with code 119 that names a task and a country code. Its reply is read as
 * TaskCompleteResponse, whose diamond value reports the reward.
 */
package com.brarano.app.data.protocol.videogame;

import com.brarano.app.data.protocol.BaseRequest;
import com.brarano.app.data.protocol.BaseResponse;

/**
 * Claims the reward of task taskId; code is the country code.
 */
public class TaskCompleteRequest extends BaseRequest {
    private String taskId;
    /**
     * This field is separate from getCode(). getCode always returns the command number 119 and
     * never reads this field, while setCode only fills it.
     */
    private String code;

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return 119;
    }

    @Override
    public Class<? extends BaseResponse> getResponseClass() {
        return TaskCompleteResponse.class;
    }
}
