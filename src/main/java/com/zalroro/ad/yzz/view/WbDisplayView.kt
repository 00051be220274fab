/*
 * A WebView subclass that keeps a WebClient in a public field. Its accessors and the nested
 * client's error, navigation and page-finished callbacks each call v, l or z with a fixed negative
 * key, the receiver and the callback arguments. WebClient holds a callback field of its own type.
 */
package com.zalroro.ad.yzz.view

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0

/**
 * 各方法的实现由加固 SDK 在原生层执行
 */
open class WbDisplayView : WebView {
    @JvmField
    var wbClient: WebClient? = null

    /**
     * This is the only constructor, the (Context, AttributeSet) form that layout inflation calls.
     * A null context throws NullPointerException at the !! before WebView is initialised.
     */
    constructor(context: Context?, attrs: AttributeSet?):super(context!!,attrs)


    fun getWbClient(): WebClient? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-8588, this, null) as WebClient?
    }
    fun setWbCallback(callback: WebClient?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-8587, this, callback)
    }

    fun setWbClient(client: WebClient?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-8582, this, client)
    }

    open class WebClient : WebViewClient() {
        @JvmField
        var callback: WebClient? = null

        /**
         * The int-code overload is the deprecated form used before API 23; the request overload
         * was added in API 23. Both are overridden.
         */
        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12999, this, view, errorCode, description, failingUrl)
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12994, this, view, request, error)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // z returns a primitive boolean, which is passed back to WebView unchanged.
            return Abeea493da710e86f057a62a687a9b222071bade0.z(-12993, this, view, request)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-13000, this, view, url)
        }
    }
}
