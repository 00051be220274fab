/*
 * A grid layout manager whose smoothScrollToPosition starts a new scroller on each call. That
 * scroller moves at a speed set only by screen density and stops with the target item aligned to
 * the top of the list.
 */
package com.sollalix.zhuishushenqi.ui.category.widget

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格布局管理器：平滑滚动时使用固定速度，并将目标项对齐到顶部
 */
class SmoothScrollLayoutManager(context: Context, size: Int) : GridLayoutManager(context, size) {

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State?,
        position: Int
    ) {
        // The state argument is ignored. The target position must be set before startSmoothScroll
        // is called.
        val smoothScroller = SmoothPositionScroller(recyclerView, recyclerView.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    private class SmoothPositionScroller(
        private val recyclerView: RecyclerView,
        context: Context?
    ) : LinearSmoothScroller(context) {
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // The result is milliseconds per pixel, meaning 25 ms per inch. At 480 dpi this gives
            // about 0.052 ms per pixel, so 1000 px takes roughly 52 ms.
            return 25f / displayMetrics.densityDpi
        }

        override fun getVerticalSnapPreference(): Int {
            // Aligns the target child's top edge with the RecyclerView's top, whichever direction
            // the scroll runs.
            return SNAP_TO_START
        }
    }
}
