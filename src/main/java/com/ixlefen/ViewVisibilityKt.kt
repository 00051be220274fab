/*
 * Shorthand View visibility setters, plus currentActivity, which returns AdActivityTracker's
 * activity and may be null.
 */
package com.ixlefen

import android.app.Activity
import android.view.View

fun View.setGone() {
    this.setVisibility(View.GONE)
}

fun View.setInvisible() {
    this.setVisibility(View.INVISIBLE)
}

fun View.setVisible() {
    this.setVisibility(View.VISIBLE)
}

fun currentActivity(): Activity? {
    return AdActivityTracker.getInstance().activity
}
