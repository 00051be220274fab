/*
 * Supplies the listeners that a bound feed ad item hands to ad SDKs and to its views: a native ad
 * event listener, a click listener, an AdHelper callback and an app download listener. Each is an
 * inner class, so it also holds its enclosing ItemBinder, and its constructor captures the item,
 * position, tag and source fields that its handlers need. No override does work in Kotlin itself:
 * each passes a fixed id, its own instance and the callback's arguments to the static v call.
 */
package com.zalroro.ad.yzz.adapter.listener

import android.view.View
import android.widget.TextView
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.util.AdError
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.ad.bean.AdFlagHolder
import com.ad.bean.AdItem
import com.zalroro.ad.yzz.help.AdHelper

/**
 * Listener bodies are forwarded to the protection shell's native dispatcher,
 * keyed by a numeric id, together with the listener instance and its arguments.
 */
class ItemBinder {

    inner class NativeAdEventListener(
        val item: AdItem,
        val sourceId: String,
        val sourceUrl: String,
        val sourceName: String,
        val canReport: Boolean,
        val position: Int,
        val tag: String,
        val gdtAd: NativeUnifiedADData,
        val holder: FeedAdHolder
    ) : NativeADEventListener {

        /**
         * Starts false for each new listener, and since the handlers pass this, any state the
         * dispatched code keeps here is per listener rather than per ItemBinder.
         */
        var reported: Boolean = false

        override fun onADExposed() {
            // The callback has no arguments, so null fills the argument slot; all four callbacks
            // here pass the same this and null, and only the id tells them apart.
            Abeea493da710e86f057a62a687a9b222071bade0.v(-16292, this, null)
        }

        override fun onADClicked() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-16290, this, null)
        }

        override fun onADError(error: AdError?) {
            // The SDK error is passed through unchanged and may be null.
            Abeea493da710e86f057a62a687a9b222071bade0.v(-16289, this, error)
        }

        override fun onADStatusChanged() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-16291, this, null)
        }
    }

    inner class AdClickListener(val textView: TextView, val item: AdItem, val view: View) :
        View.OnClickListener {
        /**
         * The annotation marks this method for the analytics instrumentation, which the explicit
         * trackViewOnClick call below goes with.
         */
        @SensorsDataInstrumented
        override fun onClick(view: View?) {
            // The parameter view shadows the constructor property view, so this passes the clicked
            // view, which may be null, not the stored one.
            Abeea493da710e86f057a62a687a9b222071bade0.v(-16295, this, view)
            // Runs after the dispatch returns, so if v throws the click is not tracked.
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    inner class AdStateListener(
        val helper: AdHelper,
        val position: Int,
        val item: AdItem,
        val tag: String,
        val sourceId: String,
        val sourceUrl: String
    ) :
        AdHelper.AdHelperCallback {
        /**
         * The three AdHelper outcomes each forward with their own id and no arguments.
         */
        override fun onDismiss() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-16294, this, null)
        }

        override fun onCancel() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-16293, this, null)
        }


        override fun onFinish() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-16296, this, null)
        }


    }

    /**
     * The captured AdHelperBCallback travels with this listener, so the forwarded handlers can
     * reach it through the instance passed as this.
     */
    inner class TtDownloadListener(
        val name: String,
        val flag: AdFlagHolder,
        val canReport: Boolean,
        val item: AdItem,
        val listener: AdHelper.AdHelperBCallback,
        val position: Int,
        val tag: String,
        val sourceId: String
    ) : TTAppDownloadListener {
        override fun onIdle() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-16300, this, null)
        }

        override fun onDownloadFinished(totalBytes: Long, fileName: String?, appName: String?) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-16298, this, totalBytes, fileName, appName)
        }

        override fun onInstalled(fileName: String?, appName: String?) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-16299, this, fileName, appName)
        }

        override fun onDownloadFailed(
            totalBytes: Long,
            currBytes: Long,
            fileName: String?,
            appName: String?
        ) {
            // The progress callbacks pass totalBytes, currBytes, fileName and appName in the order
            // the SDK supplies them.
            Abeea493da710e86f057a62a687a9b222071bade0.v(-16303, this, totalBytes, currBytes, fileName, appName)
        }

        override fun onDownloadPaused(
            totalBytes: Long,
            currBytes: Long,
            fileName: String?,
            appName: String?
        ) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-16297, this, totalBytes, currBytes, fileName, appName)
        }

        override fun onDownloadActive(
            totalBytes: Long,
            currBytes: Long,
            fileName: String?,
            appName: String?
        ) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-16304, this, totalBytes, currBytes, fileName, appName)
        }
    }

    /**
     * The views of a bound feed ad that the item listeners act on.
     */
    class FeedAdHolder
}
