@file:JvmName("ViewStyleKt")

package com.ixlefen

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.widget.TextView

/** Gives the reader menus' icons one opacity (0 to 255), e.g. dimmed at night. */
fun setDrawablesAlpha(alpha: Int, vararg drawables: Drawable?) {
    drawables.forEach { it?.alpha = alpha }
}

/** Gives the reader menus' labels one colour, written as "#AARRGGBB" or "#RRGGBB". */
fun setTextColors(color: String, vararg views: TextView?) {
    val parsed = Color.parseColor(color)
    views.forEach { it?.setTextColor(parsed) }
}
