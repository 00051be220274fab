package com.ixlefen

/** This many dp in pixels of the current screen. */
val Int.dp: Int
    get() = DensityUtil2.dp2px(this)

/** [value] dp in pixels of the current screen. */
fun dp(value: Int): Int = DensityUtil2.dp2px(value)
