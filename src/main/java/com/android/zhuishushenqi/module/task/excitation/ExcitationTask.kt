/*
 * Tracks one excitation task at a time in a singleton, and every method shares its fields without
 * synchronization. start stores the thresholds, toast text and listener, zeroes clickCount and
 * stamps startTime, and countClick counts each ACTION_UP it receives. shouldInterceptBack and
 * showRewardToast each read and bump a per-action counter in DailyControlPrefs, so each acts only
 * while that counter is below 1. finish judges time and clicks, then clears state and cancels the
 * toast job.
 */
package com.android.zhuishushenqi.module.task.excitation

import android.app.Activity
import android.view.MotionEvent
import com.ixlefen.Logger2
import com.ixlefen.BottomToastPresenter
import com.ixlefen.DailyControlPrefs
import com.ixlefen.CoroutineDispatchers
import com.ixlefen.CoroutineLauncher
import com.ixlefen.CoroutineScopeFactory
import com.ixlefen.Delay
import kotlinx.coroutines.Job
import com.ixlefen.ToastAdData
import com.ixlefen.log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

object ExcitationTask {

    // 阅读时长>durationSeconds，点击次数>requiredClicks
    interface TaskListener {
        fun complete()
    }

    private var startTime = 0L
    private var clickCount = 0
    private var action = ""
    private var durationSeconds = 0
    private var requiredClicks = 0
    private var toast: String = ""
    private var taskListener: TaskListener? = null
    /**
     * Coroutine that shows the reward toast; finish cancels it.
     */
    private var job: Job? = null

    /**
     * Main-dispatcher scope; the handler below receives uncaught failures from its coroutines.
     */
    private val scope = CoroutineScopeFactory.createScope(
        CoroutineDispatchers.main() + ExceptionHandler(CoroutineExceptionHandler)
    )

    /**
     * Registered under CoroutineExceptionHandler's key, so the context uses it as the scope's
     * exception handler; it only prints the stack trace.
     */
    private class ExceptionHandler(key: CoroutineContext.Key<*>) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }

    fun start(
        action: String,
        durationSeconds: Int,
        requiredClicks: Int,
        toast: String,
        taskStatusListener: TaskListener,
    ) {
        ExcitationTask.action = action
        ExcitationTask.durationSeconds = durationSeconds
        ExcitationTask.requiredClicks = requiredClicks
        ExcitationTask.toast = toast
        clickCount = 0
        startTime = System.currentTimeMillis()
        ExcitationTask.taskListener = taskStatusListener
    }

    fun shouldInterceptBack(): Boolean {
        // Without a listener, before start or after finish, nothing is intercepted.
        taskListener ?: return false
        val idx = DailyControlPrefs.instance.getInt("__web_intercept_back_times-$action", 0)
        // The counter starts at 0, so the first call for an action returns true and stores 1;
        // later calls return false.
        val shouldInterceptBack = idx < 1
        if (shouldInterceptBack) {
            DailyControlPrefs.instance.putInt2("__web_intercept_back_times-$action", idx + 1)
        }
        return shouldInterceptBack
    }

    fun countClick(event: MotionEvent) {
        if (event.action == MotionEvent.ACTION_UP) {
            clickCount += 1
            Logger2.info("ExcitationTask", "$clickCount")
        }
    }

    fun showRewardToast(activity: Activity) {
        val showTime = DailyControlPrefs.instance.getInt("__excitation_task_toast_day_show_times-$action", 0)
        if (toast.isNotEmpty() && showTime < 1) {
            job = CoroutineLauncher.startJob(scope) {
                // The counter is written before the delays, so cancelling the job midway still
                // counts as shown.
                DailyControlPrefs.instance.putInt2("__excitation_task_toast_day_show_times-$action", showTime + 1)
                val presenter = BottomToastPresenter()
                Delay.delay(1000L)
                presenter.showToast(
                    activity,
                    ToastAdData(
                        toast,
                        2500L,
                        true,
                        false,
                        false,
                    )
                )
                // After a 1 s wait the toast appears, and it is removed 4 s later.
                Delay.delay(4000L)
                presenter.removeToast()
            }
        }
    }

    fun finish() {
        if (taskListener != null) {
            // Both bounds are strict: with durationSeconds 30 and requiredClicks 3, success needs
            // more than 30000 ms and at least 4 clicks.
            if ((System.currentTimeMillis() - startTime) > durationSeconds * 1000 && clickCount > requiredClicks) {
                this.taskListener?.complete()
            } else {
                log("未完成任务，无法获得奖励")
            }
        }
        // The reset runs on success or failure, so a second finish without a new start does
        // nothing.
        action = ""
        taskListener = null
        toast = ""
        job?.cancel()
    }
}
