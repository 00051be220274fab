/*
 * Base FrameLayout for toast cards that can be swiped away. Once a drag passes touchSlop along its
 * dominant axis, it locks to horizontal or vertical, and the view then follows the finger on that
 * axis. On release the view either calls the OnDismissListener or snaps back. Downward movement is
 * clamped to zero, so only upward vertical swipes move or dismiss it. The listener only receives
 * the signal; removing the view is up to whoever registered it.
 */
package com.android.zhuishushenqi.module.task.writer

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import kotlin.math.abs

open class WriterToastView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attributeSet, defStyle) {

    private var downRawX = 0f
    private var downRawY = 0f
    private var dragX = 0f
    private var dragY = 0f
    private var touchSlop = 0
    private var isVerticalDrag = false
    private var isHorizontalDrag = false
    private var dismissCallback: OnDismissListener? = null

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = event.rawX
                downRawY = event.rawY
                dragX = 0f
                dragY = 0f
                isHorizontalDrag = false
                isVerticalDrag = false
            }
            MotionEvent.ACTION_MOVE -> {
                dragX = event.rawX - downRawX
                dragY = event.rawY - downRawY
                // Clamping happens before the direction test, so a purely downward drag has dragY
                // 0 and can only ever lock horizontally.
                if (dragY > 0f) {
                    dragY = 0f
                }
                if (isHorizontalDrag) {
                    translationX = dragX
                    return true
                } else if (isVerticalDrag) {
                    translationY = dragY
                    return true
                } else if (abs(dragX) > abs(dragY) && abs(dragX) > touchSlop) {
                    isHorizontalDrag = true
                } else if (abs(dragY) > abs(dragX) && abs(dragY) > touchSlop) {
                    isVerticalDrag = true
                }
                return true
            }
            MotionEvent.ACTION_UP -> {
                dragX = event.rawX - downRawX
                dragY = event.rawY - downRawY
                if (dragY > 0f) {
                    dragY = 0f
                }
                if (isHorizontalDrag) {
                    val measuredWidth = measuredWidth
                    // Dismissal needs more than a third of the width in either direction; e.g. a
                    // width of 900 px needs a drag beyond ±300 px, otherwise translationX returns
                    // to 0. An unmeasured width of 0 always snaps back.
                    if (measuredWidth != 0 && (dragX > measuredWidth / 3f || dragX < -measuredWidth / 3f)) {
                        dismissCallback?.onDismiss()
                    } else {
                        translationX = 0f
                    }
                    return true
                } else if (isVerticalDrag) {
                    val measuredHeight = measuredHeight
                    // Only upward drags count; a height of 300 px needs dragY below -100.
                    if (measuredHeight != 0 && dragY < -measuredHeight / 3f) {
                        dismissCallback?.onDismiss()
                    } else {
                        translationY = 0f
                    }
                    return true
                }
            }
        }
        // ACTION_DOWN, a release with no locked direction and every other action fall through to
        // FrameLayout's own handling.
        return super.onTouchEvent(event)
    }

    fun setOnDismissCallback(callback: OnDismissListener?) {
        dismissCallback = callback
    }

    interface OnDismissListener {
        fun onDismiss()
    }
}
