/*
 * Measures how long the whole app stayed in the background. When the app returns to the
 * foreground, it passes that time in whole seconds to AdClickTaskManager.checkDownloadTasks.
 * register attaches one new instance to the process lifecycle.
 */
package com.talvavan.rewardnews.sdk.ad.download

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.talvavan.rewardnews.sdk.ad.click.AdClickTaskManager

internal class AppLifecycleObserverImpl : LifecycleObserver {
    private var inBackground:Boolean = false
    private var backgroundTimestamp:Long = 0L

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onBackground() {
        inBackground = true
        backgroundTimestamp = System.currentTimeMillis()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onForeground() {
        // ON_RESUME also fires at first start, so nothing is checked without an earlier ON_STOP.
        if (!inBackground) {
            return
        }
        inBackground = false
        // Example: stopped at 10,000 ms and resumed at 72,500 ms gives 62 seconds, because the
        // division truncates.
        val timeInBG = ((System.currentTimeMillis() - backgroundTimestamp)/1000).toInt()
        try {
            AdClickTaskManager.checkDownloadTasks(timeInBG)
        } catch (e: Exception) {
        }
    }

    companion object Registrar {
        fun register() {
            try {
                //注册生命周期监听
                ProcessLifecycleOwner.get()
                    .lifecycle.addObserver(AppLifecycleObserverImpl())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
