/*
 * Renders native ads through the NativeAdRenderer contract, but every override here, and every
 * callback in its nested classes, passes its receiver and arguments to the runtime and returns
 * nothing of its own, so none of the logic is visible in this file. The nested ClickListener,
 * ShowRunnable and WebDisplayClient carry the ad item, the position and other context as public
 * fields. Code that builds them fixes those values at construction. The click listener reports
 * each click to the Sensors Data auto-track helper only after the runtime call returns.
 */
package com.zalroro.ad.yzz.help.callback

import android.content.Context
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.ad.bean.AdItem
import com.ad.splash.manager.AdSession
import com.zalroro.ad.yzz.view.WbDisplayView

// Method bodies are dispatched through the protection runtime by their numeric ids.
class DefaultHandler : NativeAdRenderer {
    /**
     * DefaultHandler declares no field to keep the session in, unlike KsDzHandler, so the event is
     * handed straight on.
     */
    override fun setAdListener(event: AdSession) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13017, this, event)
    }

    override fun render(layout: FrameLayout, context: Context, adData: AdItem) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13018, this, layout, context, adData)
    }

    /**
     * The six arguments go through in their declared order. clickViewList is typed List<View?>, so
     * its entries may be null.
     */
    override fun bindView(
        context: Context,
        ad: AdItem,
        view: View,
        clickViewList: List<View?>,
        index: Int,
        listener: ItemEventListener
    ) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13023, this, context, ad, view, clickViewList, index, listener)
    }

    class ClickListener(@JvmField val adItem: AdItem?, @JvmField val position: Int) : View.OnClickListener {
        @SensorsDataInstrumented
        override fun onClick(v: View?) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12997, this, v)
            // Tracking runs after the runtime call, so a throw from that call skips the click
            // report.
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    class ShowRunnable(
        @JvmField val displayView: WbDisplayView?,
        @JvmField val position: Int,
        @JvmField val adItem: AdItem?,
        @JvmField val content: String?
    ) : Runnable {
        override fun run() {
            // Runnable.run takes no argument, so null fills the argument slot. Whatever the body
            // works on comes from the four fields set at construction.
            Abeea493da710e86f057a62a687a9b222071bade0.v(-13024, this, null)
        }

    }

    /**
     * All six constructor values are nullable and fixed once set. Each WebView callback below
     * reaches the runtime with this instance as receiver.
     */
    class WebDisplayClient(
        @JvmField val adItem: AdItem?,
        @JvmField val position: Int,
        @JvmField val listener: ItemEventListener?,
        @JvmField val displayView: WbDisplayView?,
        @JvmField val content: String?,
        @JvmField val context: Context?
    ) : WbDisplayView.WebClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // The Boolean from z is the return value itself. Under the WebView contract, true
            // stops the WebView from loading the URL on its own, and false lets it continue.
            return Abeea493da710e86f057a62a687a9b222071bade0.z(-13021, this, view, request)
        }

        /**
         * Android calls this code/description form on older platform levels and the request/error
         * form below on newer ones. Overriding both sends an error to the runtime either way.
         */
        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12995, this, view, errorCode, description, failingUrl)
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-13022, this, view, request, error)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            // url may be null here. It is forwarded unchanged along with the view.
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12996, this, view, url)
        }

    }
}
