package com.ixlefen

/**
 * A unit of work handed to the TaskScheduler; it is told when it has run.
 */
abstract class BaseTask : Runnable {
    open fun onFinish() {
    }
}
