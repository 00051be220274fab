// Stand-in for the GeTui push SDK notification message: task id, message id and title.
package com.igexin.sdk.message;

import java.io.Serializable;

public class GTNotificationMessage implements Serializable {

    private final String taskId;
    private final String messageId;
    private final String title;

    public GTNotificationMessage(String taskId, String messageId, String title) {
        this.taskId = taskId;
        this.messageId = messageId;
        this.title = title;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }
}
