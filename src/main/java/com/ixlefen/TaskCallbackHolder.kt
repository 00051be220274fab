/*
 * Holds an optional runnable, a listener and a task id. cancelTask reports the video total time
 * only for a positive id and then zeroes the id, so a second call reports nothing. The remaining
 * methods return fixed values or do nothing.
 */
package com.ixlefen

import androidx.fragment.app.Fragment

class TaskCallbackHolder {
    private var callback: Runnable? = null
    private var listener: Listener? = null
    private var taskId: Int = 0

    fun clearListener() {
        listener = null
    }

    interface Listener {

    }

    fun setCallback(aCallback: Runnable?) {
        callback = aCallback
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun cancelTask() {
        if (taskId > 0) {
            VideoPlaybackReporter.reportVideoTotalTime(taskId)
        }
        taskId = 0
    }


    fun getFragment(): Fragment? {
        return null
    }

    fun reportEvent(appId: String, eventValue: Long) {
        // Empty implementation
    }

    fun isReady(): Boolean {
        return false
    }

    fun reset() {
        // Empty implementation
    }
}
