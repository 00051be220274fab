/*
 * Turns touches into two callbacks. A mostly horizontal drag of more than 20 pixels calls
 * rightFinish or leftFinish, depending on its direction. A release with no such drag calls one of
 * them, depending on where it lands. onInterceptTouchEvent takes horizontal moves away from child
 * views, and onTouchEvent then handles the rest of the gesture. Both handlers share downX, downY
 * and scrollConsumed, so onTouchEvent makes at most one finish call before the next ACTION_UP.
 */
package com.sollalix.zhuishushenqi.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixlefen.AdClickProbability
import com.ixlefen.ReaderScreenUtils
import kotlin.math.abs

class HorScrollFinishConstraintLayout @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * onInterceptTouchEvent resets these to the latest point on every move, so each of its deltas
     * covers one move event. onTouchEvent keeps them until a finish call, so its deltas cover the drag.
     */
    private var downX = 0f
    private var downY = 0f
    /**
     * Set once a move has called a finish callback or been vetoed. Until ACTION_UP in onTouchEvent
     * clears it, it blocks further finish calls and the release tap.
     */
    private var scrollConsumed = false

    var leftFinish: (() -> Unit)? = null
    var rightFinish: (() -> Unit)? = null

    /**
     * Given the touch point, true keeps moves with the children and, in onTouchEvent, ends the
     * gesture with no finish call.
     */
    var disallowInterceptEvent: ((x: Float, y: Float) -> Boolean)? = null

    /**
     * Only the ACTION_UP branch of onInterceptTouchEvent clears this.
     */
    var advertIntercept = false

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                val moveX = event.x
                val moveY = event.y
                val deltaX = moveX - downX
                val deltaY = moveY - downY
                val intercept = disallowInterceptEvent?.invoke(moveX, moveY) ?: false
                // The stored point advances with every move, so the 20-pixel test covers a single
                // step. Example: from (100, 50) to (125, 55) gives deltaX 25 against deltaY 5, so
                // the move qualifies.
                val intercept2 = !intercept && abs(deltaX) > abs(deltaY) && abs(deltaX) > 20
                // With advertIntercept set, a qualifying move stays with the child and the stored
                // point is not advanced. setStayRecorded gets true here and false on every other
                // move.
                if (intercept2 && advertIntercept) {
                    AdClickProbability.setStayRecorded(true)
                    return false
                }
                AdClickProbability.setStayRecorded(false)
                downX = moveX
                downY = moveY
                // Returning true sends the rest of the gesture to onTouchEvent. If a child took
                // ACTION_DOWN, onTouchEvent never sees it, so its deltas start from the point
                // stored just above.
                return intercept2
            }
            MotionEvent.ACTION_UP -> {
                advertIntercept = false
                downX = 0f
                downY = 0f
            }
        }
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                val moveX = event.x
                val moveY = event.y
                val deltaX = moveX - downX
                val deltaY = moveY - downY
                val intercept = disallowInterceptEvent?.invoke(moveX, moveY) ?: false
                if (intercept) {
                    scrollConsumed = true
                } else if (abs(deltaX) > abs(deltaY)) {
                    if (!scrollConsumed) {
                        // The point stays put until a finish, so small steps add up. Dragging
                        // right from 100 to 121 with little vertical travel calls rightFinish.
                        if (deltaX > 20) {
                            rightFinish?.invoke()
                            this.scrollConsumed = true
                        } else if (deltaX < -20) {
                            leftFinish?.invoke()
                            scrollConsumed = true
                        }
                    }
                }
                if (scrollConsumed) {
                    downX = moveX
                    downY = moveY
                }
            }
            MotionEvent.ACTION_UP -> {
                if (!scrollConsumed) {
                    val x = event.x
                    // A release with no consumed drag counts as a tap. On a screen 1080 wide, x
                    // below 360 calls rightFinish and anything else calls leftFinish. x is
                    // relative to this view, so the thirds line up with the screen only when the
                    // layout starts at its left edge.
                    if (x < ReaderScreenUtils.getScreenWidth(context) / 3) {
                        rightFinish?.invoke()
                    } else {
                        leftFinish?.invoke()
                    }
                }
                downX = 0f
                downY = 0f
                scrollConsumed = false
            }
        }
        // Claiming every event keeps the gesture flowing here once this layout receives it.
        return true
    }
}
