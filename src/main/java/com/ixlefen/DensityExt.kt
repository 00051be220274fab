package com.ixlefen

/** This many dp in pixels of the current screen. */
val Int.dp: Int
    get() = DensityUtil2.dp2px(this)
