package com.ixlefen

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

/** Takes the view off its parent, if it has one. */
fun View?.removeFromParent() {
    TextUtil.removeFromParent(this)
}

/** The first web view in this view tree, searched depth first; null when there is none. */
fun ViewGroup.findWebView(): WebView? {
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        if (child is WebView) return child
        if (child is ViewGroup) child.findWebView()?.let { return it }
    }
    return null
}

/** Moves the view below the status bar, for a screen drawn under it. */
fun View.fitSystemUi() {
    setPadding(paddingLeft, paddingTop + StatusBarHeightUtil.getStatusBarHeight(), paddingRight, paddingBottom)
}
