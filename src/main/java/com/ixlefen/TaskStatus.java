package com.ixlefen;

/** How a download task's run stands: whether it was canceled. */
public class TaskStatus {
    public volatile boolean canceled;
}
