/*
 * Maps each AppBarLayout vertical offset to EXPANDED, COLLAPSED or IDLE and calls onStateChanged
 * only when that state differs from the last one recorded. Because state starts as IDLE, a first
 * offset in the middle of the range fires no callback. Subclasses supply onStateChanged.
 */
package com.sollalix.zhuishushenqi.ui.category.listener

import com.google.android.material.appbar.AppBarLayout

/**
 * 监听AppBarLayout折叠程度的抽象类
 */
abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {
    var state: State = State.IDLE

    enum class State {
        EXPANDED,   // AppBarLayout全部展开
        COLLAPSED,  // AppBarLayout全部折叠
        IDLE        // 处于Expanded和Collapsed之间的状态
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val newState: State
        when {
            verticalOffset == 0 -> {
                newState = State.EXPANDED
                if (state != newState) {
                    onStateChanged(appBarLayout, newState)
                }
            }
            // The offset is zero or negative while collapsing. For example, with totalScrollRange
            // 300, an offset of -300 gives COLLAPSED and -120 falls through to IDLE.
            kotlin.math.abs(verticalOffset) >= appBarLayout.totalScrollRange -> {
                newState = State.COLLAPSED
                if (state != newState) {
                    onStateChanged(appBarLayout, newState)
                }
            }
            else -> {
                newState = State.IDLE
                if (state != newState) {
                    onStateChanged(appBarLayout, newState)
                }
            }
        }
        // Assigned after the callback, so inside onStateChanged this field still holds the
        // previous state while the parameter holds the new one.
        state = newState
    }

    abstract fun onStateChanged(appBarLayout: AppBarLayout, state: State)
}
