/*
 * A RecyclerView that stops intercepting a touch event whenever AdClickTaskManager reports a slide
 * mistake for it, so child views keep receiving that event. It also reports that it cannot scroll
 * horizontally in either direction.
 */
package com.talvavan.rewardnews.sdk.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.talvavan.rewardnews.sdk.ad.click.AdClickTaskManager
import kotlin.jvm.JvmOverloads

class RNRecyclerView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
): RecyclerView(context, attr, defStyleAttr)  {

    override fun onInterceptTouchEvent(me: MotionEvent?): Boolean {
        //AdClickTaskManager接管该事件时不拦截
        if (me?.let { AdClickTaskManager.isSlideMistakeTriggered(it) } == true) {
            return false
        }
        return super.onInterceptTouchEvent(me)
    }

    override fun canScrollHorizontally(direction: Int): Boolean {
        //禁止横向滑动
        return false
    }
}
