/*
 * Depth-first search that returns the first WebView under the group in child order, searching
 * nested groups before later siblings; the group itself is not tested.
 */
package com.ixlefen

import android.view.ViewGroup
import android.webkit.WebView

fun findWebView(viewGroup: ViewGroup): WebView? {
    for (i in 0 until viewGroup.childCount) {
        val view = viewGroup.getChildAt(i)
        when (view) {
            is WebView -> return view
            is ViewGroup -> {
                val webView = findWebView(view)
                if (webView != null) {
                    return webView
                }
            }
        }
    }
    return null
}
