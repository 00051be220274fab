/*
 * A RecyclerView that skips touch interception whenever FlsAdTaskHelper.checkSlideMisTouch returns
 * true for the event, and that reports it cannot scroll horizontally in either direction.
 */
package com.android.zhuishushenqi.module.task.fls.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.android.zhuishushenqi.module.task.fls.ad.FlsAdTaskHelper

class FlsAdRecyclerView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attributeSet, defStyleAttr) {
    override fun onInterceptTouchEvent(motionEvent: MotionEvent?): Boolean {
        if (motionEvent != null && FlsAdTaskHelper.checkSlideMisTouch(motionEvent)) {
            // Returning false here lets the event carry on to the child under the finger instead
            // of starting a list drag.
            return false
        }
        return super.onInterceptTouchEvent(motionEvent)
    }

    /**
     * Because every direction returns false, horizontal drags are never claimed by this list.
     */
    override fun canScrollHorizontally(direction: Int): Boolean {
        return false
    }
}
