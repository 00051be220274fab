/*
 * Serves css, js and woff2 WebView requests from the bundled assets, using the part of the URL
 * from "dist" onward as the asset path. Other endings, or an asset that fails to open, give null.
 */
package com.ixlefen

import android.webkit.WebResourceResponse

object AssetWebResourceLoader {
    @JvmStatic
    fun loadDistAsset(url: String): WebResourceResponse? {
        val mimeType = when {
            url.endsWith("css") -> "text/css"
            url.endsWith("js") -> "text/javascript"
            url.endsWith("woff2") -> "application/octet-stream"
            else -> null
        } ?: return null
        return try {
            WebResourceResponse(
                mimeType,
                "utf-8",
                GlobalConfig.getInstance().context.assets.open(url.substring(url.indexOf("dist")))
            )
        } catch (e: Exception) {
            null
        }
    }
}
