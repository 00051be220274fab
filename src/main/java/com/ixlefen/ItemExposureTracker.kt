/*
 * Calls onShow once per adapter position when that item's view is at least visibilityThreshold
 * percent visible in the RecyclerView. shownFlags keeps one flag per adapter item. It is first
 * sized after layout via post, can be cleared when a child detaches, and is resized or shifted by
 * AdapterChangeObserver so each index keeps tracking its item. reportVisibleItems is the single
 * check path, run when scrolling goes idle, from onScrolled, and after every adapter change. The
 * adapter must already be set when the tracker is constructed.
 */
package com.ixlefen

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class ItemExposureTracker(
    val recyclerView: RecyclerView,
    private val onShow: (position: Int) -> Unit
) : RecyclerView.OnScrollListener() {

    /**
     * True only while the user drags. It is false during fling and when idle.
     */
    private var scrolling = false
    /**
     * This only gates clearing a flag on detach. While it is false, an item that scrolls away and
     * comes back is not reported again.
     */
    var enabled = false
    /**
     * A percentage from 0 to 100, compared against the visible share computed in
     * isSufficientlyVisible.
     */
    var visibilityThreshold: Int = 50
    /**
     * onScrolled checks when this is false or while dragging. When it is true, flinging is not
     * checked until the list goes idle.
     */
    var checkOnScroll = true

    /**
     * Indexed by adapter position. True means onShow already fired for that position, and it will
     * not fire again until the flag is cleared.
     */
    var shownFlags = booleanArrayOf()
    /**
     * Captured once, so an adapter swapped in later is not tracked. The constructor throws if no
     * adapter is set yet.
     */
    private val adapter = recyclerView.adapter ?: throw RuntimeException("recyclerview未设置adapter")

    init {
        recyclerView.addOnScrollListener(this)
        recyclerView.addOnChildAttachStateChangeListener(
            object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewDetachedFromWindow(view: View) {
                    if (!enabled) {
                        return
                    }
                    // A view that is no longer laid out gives -1. The bounds check also covers
                    // flags that are not yet sized.
                    val position = recyclerView.getChildLayoutPosition(view)
                    if (position < 0 || position >= shownFlags.size) {
                        return
                    }
                    shownFlags[position] = false
                }

                override fun onChildViewAttachedToWindow(view: View) {
                }
            })
        adapter.registerAdapterDataObserver(AdapterChangeObserver())
        // Posted so the first check runs after layout, when views exist. Until then shownFlags is
        // empty, so every position is skipped.
        recyclerView.post {
            shownFlags = BooleanArray(adapter.itemCount)
            reportVisibleItems()
        }
    }

    /**
     * Only the first clipped edge found, in the order left, right, top, bottom, decides the share.
     * Example: width 200 with a visible rect starting at left 120 gives (200-120)/200 = 0.4, which
     * is 40%, below 50, so false. A null or fully hidden view gives false.
     */
    fun isSufficientlyVisible(v: View?): Boolean {
        v ?: return false
        val r = Rect()
        return if (v.getLocalVisibleRect(r)) {
            val height = v.height.toDouble()
            val width = v.width.toDouble()

            val visibleLeft = r.left.toDouble()
            val visibleTop = r.top.toDouble()
            val visibleRight = r.right.toDouble()
            val visibleBottom = r.bottom.toDouble()
            val is_al_visible: Double =
                if (visibleLeft != 0.0) {
                    (width - visibleLeft) / width // clipped on the left
                } else if (visibleRight != width) {
                    visibleRight / width // clipped on the right
                } else if (visibleTop != 0.0) {
                    (height - visibleTop) / height // clipped at the top
                } else if (visibleBottom != height) {
                    visibleBottom / height // clipped at the bottom
                } else {
                    1.0
                }
            val percent = 100 * is_al_visible
            val visibilityThreshold = visibilityThreshold
            percent >= visibilityThreshold
        } else {
            false
        }
    }

    /**
     * A position is reported only if it is inside shownFlags, not yet flagged, and sufficiently
     * visible. An unknown layout manager yields the range -1..-1, which is skipped.
     */
    fun reportVisibleItems() {
        val lm = recyclerView.layoutManager ?: return

        val (firstPosition, lastPosition) = findVisibleRange(lm)

        for (i in firstPosition..lastPosition) {
            if (i < 0 || shownFlags.size <= i) {
                continue
            }
            if (shownFlags[i]) {
                continue
            }
            val view = lm.findViewByPosition(i)
            if (!isSufficientlyVisible(view)) {
                continue
            }
            shownFlags[i] = true
            onShow(i)
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        scrolling = (newState == RecyclerView.SCROLL_STATE_DRAGGING)
        // Idle is the final check after a fling ends.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            reportVisibleItems()
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (!checkOnScroll || scrolling) {
            reportVisibleItems()
        }
    }

    /**
     * For staggered grids, takes the smallest first position and the largest last position across
     * spans. Example: firsts [3,5] and lasts [8,10] give 3..10. Any other manager type returns -1
     * to -1.
     */
    fun findVisibleRange(lm: RecyclerView.LayoutManager): Pair<Int, Int> {
        var firstPosition = -1
        var lastPosition = -1
        if (lm is LinearLayoutManager) {
            firstPosition = lm.findFirstVisibleItemPosition()
            lastPosition = lm.findLastVisibleItemPosition()
        } else if (lm is GridLayoutManager) {
            firstPosition = lm.findFirstVisibleItemPosition()
            lastPosition = lm.findLastVisibleItemPosition()
        } else if (lm is StaggeredGridLayoutManager) {
            val firstPositions = IntArray(lm.spanCount)
            val lastPositions = IntArray(lm.spanCount)
            lm.findFirstVisibleItemPositions(firstPositions)
            lm.findLastVisibleItemPositions(lastPositions)
            firstPosition = firstPositions[0]
            lastPosition = lastPositions[0]
            for (i in 1 until firstPositions.size) {
                if (firstPosition > firstPositions[i]) {
                    firstPosition = firstPositions[i]
                }
            }
            for (i in 1 until lastPositions.size) {
                if (lastPosition < lastPositions[i]) {
                    lastPosition = lastPositions[i]
                }
            }
        }
        return firstPosition to lastPosition
    }

    inner class AdapterChangeObserver : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            // Resets every flag, so items still on screen are reported again.
            shownFlags = BooleanArray(adapter.itemCount)
            reportVisibleItems()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            // Clears flags in the changed range so those items can be reported again.
            shownFlags.fill(
                element = false,
                fromIndex = positionStart,
                toIndex = positionStart + itemCount
            )
            reportVisibleItems()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            // Example: size 5 with 2 inserted at 1 gives size 7. Old index 0 stays, old indexes
            // 1..4 move to 3..6, and the new slots 1 and 2 start false.
            val newFlags = BooleanArray(shownFlags.size + itemCount)

            //复制插入位置之前的部分
            shownFlags.copyInto(
                destination = newFlags,
                destinationOffset = 0,
                startIndex = 0,
                endIndex = positionStart
            )
            //复制插入位置之后的部分
            shownFlags.copyInto(
                destination = newFlags,
                destinationOffset = positionStart + itemCount,
                startIndex = positionStart,
                endIndex = shownFlags.size,
            )
            shownFlags = newFlags
            reportVisibleItems()
        }

        /**
         * Moves one flag from fromPosition to toPosition by swapping neighbours, shifting the
         * flags in between one step back. Example: from 1 to 3 swaps (1,1), (1,2), (2,3), so the
         * old flag at 1 ends at 3, 2 moves to 1 and 3 moves to 2.
         */
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            //先检查下
            if (fromPosition == toPosition) {
                return
            }
            // shift the flag step by step by swapping neighbours
            var previous = fromPosition
            for (i in IntProgression.fromClosedRange(fromPosition, toPosition, toPosition.compareTo(fromPosition))) {
                val t = shownFlags[previous]
                shownFlags[previous] = shownFlags[i]
                shownFlags[i] = t
                previous = i
            }
            reportVisibleItems()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            // Example: size 6 with 2 removed at 1 gives size 4. Old index 0 stays, and old indexes
            // 3..5 move to 1..3.
            val newFlags = BooleanArray(shownFlags.size - itemCount)
            // 复制移动开始前的部分
            shownFlags.copyInto(
                destination = newFlags,
                destinationOffset = 0,
                startIndex = 0,
                endIndex = positionStart
            )
            // 复制移动到新位置的部分
            shownFlags.copyInto(
                destination = newFlags,
                destinationOffset = positionStart,
                startIndex = positionStart + itemCount,
                endIndex = shownFlags.size,
            )
            shownFlags = newFlags
            reportVisibleItems()
        }
    }
}
