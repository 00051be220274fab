/*
 * A once-per-second countdown shown in a TextView that hides the view and calls closeView once it
 * reaches zero.
 */
package com.android.zhuishushenqi.module.task.vip.reader

import android.os.Handler
import android.view.View
import android.widget.TextView

class AutoCloseTimerRunnable(
    val handler: Handler,
    val view: View,
    private val closeView: () -> Unit
) : Runnable {

    var left: Int = getPopAutoClosePeriod()

    override fun run() {
        // 计时该弹窗关闭的时间
        println("jack--FirstTimerRunnable:$left")
        if (left <= 0) {
            (view as TextView).text = ""
            view.visibility = View.GONE
            closeView()

        } else {
            // Shows the current value, then decrements it. For example, starting at 3 it shows 3,
            // 2, 1, and the next run closes.
            val tempLeft = String.format("%d", left--)
            (view as TextView).text = tempLeft
            handler.postDelayed(this, 1000)
        }
    }
}
