/*
 * Counts down a VIP limited-time offer in a TextView once per second, formatting the remaining
 * time through a description template. When left is -1 (logged as an error) or -2 (logged as over
 * time), it clears and hides the view, fires both callbacks and stops reposting.
 */
package com.android.zhuishushenqi.module.task.vip.reader

import android.os.Handler
import android.text.TextPaint
import android.view.View
import android.widget.TextView
import com.android.zhuishushenqi.module.audio.chapter.util.floatToInt
import com.ixlefen.DateTimeUtil

/**
 * vip限免倒计时
 */
class VipLimitTimerRunnable(
    val data: VipReaderChargeData,
    val handler: Handler,
    val view: View,
    private val popDismiss: (() -> Unit)? = null,
    val float: (() -> Unit)? = null
) :
    Runnable {

    var left: Long = getPopLeftTime(data)
    private val isFirst = data.isFirst
    private val timerDesc = getPopTimerDesc(data)

    //只设置一次宽度
    var hasSetTextSize: Boolean = false

    override fun run() {
        if (left == -1L) {
            println("jack--ThirdPop error")
            (view as TextView).text = ""
            view.visibility = View.GONE
            popDismiss?.invoke()
            float?.invoke()
            return
        }
        if (left == -2L) {
            println("jack--ThirdPop over time")
            (view as TextView).text = ""
            view.visibility = View.GONE
            popDismiss?.invoke()
            float?.invoke()
            return
        }


        val timer = String.format(timerDesc, DateTimeUtil.formatDuration(left))

        // For non-first data, the first tick sets the view width to the timer text measured at the
        // max text size plus floatToInt(5.0f). hasSetTextSize then keeps later ticks from
        // resizing.
        if (!isFirst && !hasSetTextSize && getSMaxTextSize() > 0) {
            val paint = TextPaint()
            paint.textSize = 1.0f * getSMaxTextSize()
            val measureText = paint.measureText(timer)
            view.layoutParams.width = measureText.toInt() +
                    floatToInt(5.0f)
            hasSetTextSize = true
            (view as TextView).text = timer

        } else {
            (view as TextView).text = timer
        }

        // Decremented after display, so the first tick shows the initial left value.
        left--
        handler.postDelayed(this, 1000)
    }
}
