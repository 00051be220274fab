/*
 * Sends horizontal drags straight to the recycler view with id rv_book_recommend, and lets every
 * other gesture go through the normal CoordinatorLayout dispatch. The ACTION_DOWN event records
 * the start point and goes to the recycler view as well as to the default dispatch. The move and
 * up events then decide the direction from how far the pointer has travelled from that point.
 */
package com.android.zhuishushenqi.module.homebookcity.cardrecommend.viewkt

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.zhuishushenqi.R

class CardBookRecommendCoordinatorLayout : CoordinatorLayout {

    /**
     * Set in onFinishInflate; while it is null, every event takes the default path.
     */
    var recyclerView: RecyclerView? = null
    var downX: Float = 0f
    var downY: Float = 0f
    var isHorizontalDrag: Boolean = false
    var inSlop: Boolean = false
    var touchSlop: Int = 0
    /**
     * When false, every event goes through the default dispatch; nothing in this class sets it.
     */
    var shouldDealEvent: Boolean = true

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (recyclerView == null)
            return super.dispatchTouchEvent(ev)
        if (!shouldDealEvent)
            return super.dispatchTouchEvent(ev)

        // Horizontal drags are handed straight to the recycler view
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                recyclerView!!.dispatchTouchEvent(ev)
                isHorizontalDrag = false
                inSlop = true
            }
            MotionEvent.ACTION_MOVE,
            MotionEvent.ACTION_UP -> {
                // The direction is worked out again on each event only while the pointer is still
                // within slop, so the first move past slop fixes it for the rest of the gesture:
                // with touchSlop 8, a move of dx=10, dy=3 ends slop with a horizontal result.
                if (inSlop) {
                    val dx = Math.abs(ev.x - downX)
                    val dy = Math.abs(ev.y - downY)
                    inSlop = dx < touchSlop && dy < touchSlop
                    isHorizontalDrag = (dx > dy)
                }
                // Once a drag is horizontal, its events go only to the recycler view and skip
                // super.
                if (isHorizontalDrag) {
                    return recyclerView!!.dispatchTouchEvent(ev)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    fun init(context: Context) {
        val viewConfiguration = ViewConfiguration.get(context)
        // Scaled touch slop is in pixels, which matches the units of the x and y deltas above.
        touchSlop = viewConfiguration.scaledTouchSlop
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        recyclerView = this.findViewById(R.id.rv_book_recommend)
    }
}
