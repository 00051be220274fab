@file:JvmName("RewardNewsExtKt")

package com.ixlefen

import android.content.res.Resources

/** This many dp in pixels on the device's screen, rounded. */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/** Logs the text under the reward feed's tag. */
fun String.printLog() = logReward(this)
