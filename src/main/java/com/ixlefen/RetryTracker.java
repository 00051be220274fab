/*
 * Counts retries against a fixed limit of three and holds a key, title, enabled flag and selection
 * state for one item.
 */
package com.ixlefen;

/**
 * 管理重试次数和选中状态的类
 */
public class RetryTracker {
    public int retryCount;
    public int maxRetries;
    public String key;
    public String title;
    public boolean selected;
    public boolean enabled;

    public RetryTracker(String key, String title, boolean enabled) {
        this.retryCount = 0;
        // With a limit of 3, isRetriesExhausted turns true after the third incrementRetry call:
        // counts 1 and 2 give false, and 3 gives true.
        this.maxRetries = 3;
        this.key = key;
        this.title = title;
        this.enabled = enabled;
    }

    public String getKey() {
        return this.key;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isEnabled() {
        return this.enabled;
    }


    /**
     * 增加重试次数
     */
    public void incrementRetry() {
        // No method in this class lowers the count, so once exhausted the tracker stays exhausted
        // unless the public field is written directly.
        this.retryCount++;
    }

    /**
     * 检查是否已达到最大重试次数
     */
    public boolean isRetriesExhausted() {
        return this.retryCount >= this.maxRetries;
    }


}
