package com.ixlefen

/**
 * A unit of work handed to the TaskScheduler; it is told when the scheduler has taken it.
 */
abstract class BaseTask : Runnable {
    open fun onFinish() {
    }
}
