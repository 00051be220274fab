package com.android.zhuishushenqi.module.booksshelf.grid

import android.content.Context
import android.view.View
import android.widget.PopupMenu
import com.ixlefen.GlobalConfig

/**
 * The shelf's display mode, list or grid, kept across starts; the shelf's "more" menu offers the
 * switch to the other mode.
 */
object BookShelfGridManager {
    private const val PREFS = "bookshelf_mode"
    private const val KEY_GRID = "grid_mode"

    private var anchor: View? = null
    private var onModeMenuClick: (() -> Unit)? = null

    private fun prefs() = GlobalConfig.getInstance().getContext()
        .getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun isGridMode(): Boolean = prefs().getBoolean(KEY_GRID, false)

    /** The shelf switched its mode: the other mode is now the current one. */
    fun notifyModeChanged() {
        prefs().edit().putBoolean(KEY_GRID, !isGridMode()).apply()
    }

    /** The menu opens at the "more" icon; choosing the switch calls onModeMenuClick. */
    fun bindModeMenu(contentLayout: View?, moreIcon: View?, onModeMenuClick: () -> Unit) {
        val at = moreIcon ?: contentLayout
        this.anchor = at
        this.onModeMenuClick = onModeMenuClick
        at?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                if (anchor == null) {
                    anchor = v
                    this@BookShelfGridManager.onModeMenuClick = onModeMenuClick
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                if (anchor === v) {
                    anchor = null
                    this@BookShelfGridManager.onModeMenuClick = null
                }
            }
        })
    }

    fun showModeMenu(contentLayout: View?) {
        val at = anchor ?: contentLayout ?: return
        val menu = PopupMenu(at.context, at)
        menu.menu.add(if (isGridMode()) "切换列表模式" else "切换宫格模式")
        menu.setOnMenuItemClickListener {
            onModeMenuClick?.invoke()
            true
        }
        menu.show()
    }
}
