/*
 * Holds the listener and callback objects a feed adapter attaches to ad views and ad SDK events.
 * These cover view clicks, native ad exposure and clicks from two ad SDKs, express ad rendering,
 * app download progress, confirm dialogs and a dislike dialog. Every handler calls
 * Abeea493da710e86f057a62a687a9b222071bade0 with its own negative constant, the listener instance
 * and the callback's arguments. That means the values stored in each listener's constructor fields
 * are the context that call receives. View click handlers then report the click through
 * SensorsDataAutoTrackHelper. Apart from the exposed flag and the two adInfo vars, each listener's
 * state is fixed when it is built.
 */
package com.zalroro.ad.yzz.adapter.listener

import android.view.View
import android.widget.TextView
import com.baidu.mobads.sdk.api.NativeResponse
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.ad.bean.AdFlagHolder
import com.ad.bean.AdInfo
import com.ad.bean.AdItem
import com.ad.bean.TextDownloadListener
import com.ads.dialog.DislikeDialog
import com.zalroro.ad.yzz.help.AdHelper
import kotlin.jvm.internal.Ref

// Listener bodies run in the protection runtime, selected by the numeric id passed to it.
class FeedAdapter {

    /**
     * A nested class, not inner, so it is created without an enclosing instance and gets its
     * FeedAdapter only through feedAdapter. The item is held in a Ref.ObjectRef box, so whatever
     * the box's element holds at click time is what the instance carries, not the value present at
     * construction.
     */
    class NativeAdClickListener(
        val feedAdapter: FeedAdapter,
        val itemRef: Ref.ObjectRef<*>,
        val adHelper: AdHelper,
        val position: Int,
        val response: NativeResponse,
        val clickedView: View
    ) :  View.OnClickListener {
        @SensorsDataInstrumented
        override fun onClick(view: View?) {
            // The forward runs before tracking, so if it throws, trackViewOnClick is never reached
            // and the click goes unrecorded.
            Abeea493da710e86f057a62a687a9b222071bade0.v(-15477, this, view)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }


        /**
         * Gets the enclosing click listener instead of copying its fields, so its callbacks reach
         * that listener's position, response and helper through clickListener. Each of the three
         * callbacks has a distinct id and passes null because it takes no parameters.
         */
        class AdActionCallback(val clickListener: NativeAdClickListener) :
            AdHelper.AdHelperCallback {
            override fun onConfirm() {
                Abeea493da710e86f057a62a687a9b222071bade0.v(-15484, this, null)
            }

            override fun onCancel() {
                Abeea493da710e86f057a62a687a9b222071bade0.v(-15483, this, null)
            }

            override fun onDismiss() {
                Abeea493da710e86f057a62a687a9b222071bade0.v(-15478, this, null)
            }
        }

    }

    /**
     * Declared inner, so it must be built from an existing adapter as
     * feedAdapter.TitleClickListener(...). It also takes the adapter as an explicit field.
     */
    inner class TitleClickListener(
        val feedAdapter: FeedAdapter,
        val titleView: TextView,
        val adItem: AdItem,
        val contentView: View
    ) : View.OnClickListener {

        @SensorsDataInstrumented
        override fun onClick(view: View?) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-15480, this, view)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * Unlike NativeAdClickListener, response is nullable here, so this listener can be built
     * before or without a NativeResponse.
     */
    inner class NativeAdInteractionListener(
        val feedAdapter: FeedAdapter,
        val adItem: AdItem,
        val sourceId: String,
        val itemRef: Ref.ObjectRef<*>,
        val sourceUrl: String,
        val response: NativeResponse?,
        val sourceName: String
    ) : NativeResponse.AdInteractionListener {

        /**
         * Starts false for each new listener instance, and no Kotlin here writes it. Because every
         * handler passes this, the instance itself carries the flag between callbacks.
         */
        var exposed = false
        override fun onADExposed() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-15485, this, null)
        }

        /**
         * The only callback in this class that forwards a real argument; the failure code goes
         * through as is in place of null.
         */
        override fun onADExposureFailed(code: Int) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-15488, this, code)
        }

        override fun onADStatusChanged() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-15487, this, null)
        }

        /**
         * The plain click and the union click use separate ids, so the two kinds of click stay
         * distinct when forwarded.
         */
        override fun onAdClick() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-15482, this, null)
        }

        override fun onAdUnionClick() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-15481, this, null)
        }
    }


    /**
     * adHelperBCallback is nullable, so this listener can be built without that helper callback.
     */
    inner class TTNativeAdListener(
        val feedAdapter: FeedAdapter,
        val adItem: AdItem,
        val sourceId: String,
        val adHelperBCallback: AdHelper.AdHelperBCallback?,
        val position: Int,
        val sourceUrl: String,
        val sourceName: String
    ) : TTNativeAd.AdInteractionListener {
        override fun onAdClicked(view: View?, ad: TTNativeAd?) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-15479, this, view, ad)
        }

        /**
         * ad is declared non-null, while onAdClicked takes it as nullable. Kotlin checks non-null
         * parameters on entry, so if the SDK passes null here, a NullPointerException is thrown
         * before the forward runs.
         */
        override fun onAdCreativeClick(v: View?, ad: TTNativeAd) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-15474, this, v, ad)
        }

        /**
         * The same non-null entry check applies: a null ad fails before the forward runs.
         */
        override fun onAdShow(ad: TTNativeAd) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-15473, this, ad)
        }
    }


    /**
     * Carries flagHolder and buyContent alongside the item and source fields, so each download
     * event arrives with the purchase flag and the holder it belongs to.
     */
    inner class AppDownloadTracker(
        val feedAdapter: FeedAdapter,
        val url: String,
        val flagHolder: AdFlagHolder,
        val buyContent: Boolean,
        val adItem: AdItem,
        val adHelperBCallback: AdHelper.AdHelperBCallback?,
        val position: Int,
        val sourceUrl: String,
        val sourceName: String
    ) : TTAppDownloadListener {
        /**
         * The byte counts are forwarded raw and no percentage is worked out here. Turning, for
         * example, 512 of 2048 into 25 percent is left to the receiver, which also gets totalBytes
         * of 0 untouched.
         */
        override fun onDownloadActive(totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-15433, this, totalBytes, currBytes, fileName, appName)
        }

        /**
         * Takes no parameters, so null fills the argument slot.
         */
        override fun onIdle() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-15429, this, null)
        }

        /**
         * Has no currBytes, since a finished download reports only its total size and names.
         */
        override fun onDownloadFinished(totalBytes: Long, fileName: String?, appName: String?) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-15435, this, totalBytes, fileName, appName)
        }

        /**
         * Only the file and app names are available once installation completes, and both may be
         * null.
         */
        override fun onInstalled(fileName: String?, appName: String?) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-15432, this, fileName, appName)
        }

        override fun onDownloadFailed(totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-15436, this, totalBytes, currBytes, fileName, appName)
        }

        override fun onDownloadPaused(
            totalBytes: Long,
            currBytes: Long,
            fileName: String?,
            appName: String?
        ) {
            // Forwards the same four values in the same order as the active and failed callbacks,
            // so all three share one argument shape.
            Abeea493da710e86f057a62a687a9b222071bade0.v(-15430, this, totalBytes, currBytes, fileName, appName)
        }
    }

    /**
     * Carries no helper callback or position, unlike the template-style TTNativeAdListener; only
     * the item and its source fields go along with each event.
     */
    inner class TTExpressAdListener(
        val feedAdapter: FeedAdapter,
        val adItem: AdItem,
        val sourceId: String,
        val sourceUrl: String,
        val sourceName: String
    ) : TTNativeExpressAd.ExpressAdInteractionListener {
        override fun onAdClicked(view: View?, type: Int) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-15476, this, view, type)
        }

        override fun onAdShow(view: View?, type: Int) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-15475, this, view, type)
        }

        /**
         * Both the nullable message and the numeric code are forwarded, in the order the SDK
         * supplies them.
         */
        override fun onRenderFail(view: View?, msg: String?, code: Int) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-15438, this, view, msg, code)
        }

        /**
         * Rendered width and height are passed as Floats just as the SDK reports them, without
         * rounding.
         */
        override fun onRenderSuccess(view: View?, width: Float, height: Float) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-15437, this, view, width, height)
        }
    }

    /**
     * Has the same three callbacks as AdActionCallback, but keeps its own position, item and
     * source fields rather than pointing back at a click listener.
     */
    inner class ButtonActionCallback(
        val feedAdapter: FeedAdapter,
        val adHelper: AdHelper,
        val position: Int,
        val adItem: AdItem,
        val sourceId: String,
        val sourceUrl: String,
        val sourceName: String
    ) : AdHelper.AdHelperCallback {
        override fun onConfirm() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-15431, this, null)
        }


        override fun onCancel() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-15426, this, null)
        }

        override fun onDismiss() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-15425, this, null)
        }
    }

    /**
     * Nested, not inner, so it is built without an enclosing adapter and depends on the
     * feedAdapter field alone.
     */
    class ButtonClickListener(
        val feedAdapter: FeedAdapter,
        val button: TextView,
        val adItem: AdItem,
        val contentView: View
    ) : View.OnClickListener {

        @SensorsDataInstrumented
        override fun onClick(view: View?) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-15428, this, view)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    inner class AppDownloadButtonBinder(
        val feedAdapter: FeedAdapter,
        val adListOwner: AdListOwner,
        val flagHolder: AdFlagHolder,
        @JvmField val appName: String,
        adItem: AdItem?,
        buyContent: Boolean,
        adHelperBCallback: AdHelper.AdHelperBCallback?,
        i: Int,
        rebackAppName: String?,
        sourceName: String?,
        bItem: AdItem,
        view: TextView?,
        downloadListener: TTAppDownloadListener?
    ) :
        TextDownloadListener(bItem, view, downloadListener) {
        /**
         * Both strings are nullable and go through unchanged, in the order status then detail.
         */
        override fun onStatusChanged(status: String?, detail: String?):Unit {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-15439, this, status, detail)
        }

        /**
         * Uses the z entry point instead of v and returns its Boolean directly, so the installed
         * state is decided entirely by that call.
         */
        override fun isInstalled(): Boolean {
            return Abeea493da710e86f057a62a687a9b222071bade0.z(-15434, this, null)
        }
    }


    /**
     * onDislike is the only callback it implements. It passes null, and the item and list owner go
     * along through the instance.
     */
    inner class DialogConfirmListener(
        val feedAdapter: FeedAdapter,
        val adItem: AdItem,
        val adListOwner: AdListOwner
    ) : DislikeDialog.DialogListener {
        override fun onDislike() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-15440, this, null)
        }
    }


    /**
     * Groups the click listeners for one ad's controls. Each nested listener is a static class
     * that takes the owner explicitly, and the listeners differ from one another only in the
     * constant they forward.
     */
    class AdListOwner {

        class DislikeClickListener(
            val adListOwner: AdListOwner
        ) : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(view: View?) {
                Abeea493da710e86f057a62a687a9b222071bade0.v(-15401, this, view)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

        }

        class CloseClickListener(val adListOwner: AdListOwner) :
            View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(view: View?) {
                Abeea493da710e86f057a62a687a9b222071bade0.v(-15404, this, view)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

        }

        class ReportClickListener(val adListOwner: AdListOwner) :
            View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(view: View?) {
                Abeea493da710e86f057a62a687a9b222071bade0.v(-15403, this, view)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

        }

        // The constructor takes the ad info and stores it in the field.
        class ReplayClickListener(
            val adListOwner: AdListOwner,
            adInfo: AdInfo?
        ) :
            View.OnClickListener {
            /**
             * Being a var, it can be reassigned after the listener is attached to a view. Whatever
             * value it holds at click time, including null, is what the instance carries into the
             * forward.
             */
            var adInfo: AdInfo? = adInfo

            @SensorsDataInstrumented
            override fun onClick(view: View?) {
                Abeea493da710e86f057a62a687a9b222071bade0.v(-15398, this, view)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

        }


        class SkipClickListener(val adListOwner: AdListOwner) :
            View.OnClickListener {

            @SensorsDataInstrumented
            override fun onClick(view: View?) {
                Abeea493da710e86f057a62a687a9b222071bade0.v(-15397, this, view)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }

        /**
         * Like its siblings, it stores nothing but the owner, so all per-click context has to be
         * reachable through adListOwner.
         */
        class ShareClickListener(val adListOwner: AdListOwner) :
            View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(view: View?) {
                Abeea493da710e86f057a62a687a9b222071bade0.v(-15400, this, view)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

        }

        class AdTagClickListener(
            val adListOwner: AdListOwner
        ) :
            View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(view: View?) {
                Abeea493da710e86f057a62a687a9b222071bade0.v(-15399, this, view)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }

        class PrivacyClickListener(val adListOwner: AdListOwner) :
            View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(view: View?) {
                Abeea493da710e86f057a62a687a9b222071bade0.v(-15394, this, view)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }

        class FeedbackClickListener(val adListOwner: AdListOwner) :
            View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(view: View?) {
                Abeea493da710e86f057a62a687a9b222071bade0.v(-15393, this, view)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }

        // The constructor takes the ad info and stores it in the field.
        class DownloadClickListener(
            val adListOwner: AdListOwner,
            adInfo: AdInfo?
        ) : View.OnClickListener {
            /**
             * Mutable and nullable just like ReplayClickListener's field, so the listener can be
             * pointed at a different ad's info without being rebuilt.
             */
            var adInfo: AdInfo? = adInfo

            @SensorsDataInstrumented
            override fun onClick(view: View?) {
                Abeea493da710e86f057a62a687a9b222071bade0.v(-15396, this, view)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }


        class LogoClickListener(val adListOwner: AdListOwner) :
            View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(view: View?) {
                // Tracking again comes after the forward, so an exception there skips the
                // analytics call.
                Abeea493da710e86f057a62a687a9b222071bade0.v(-15395, this, view)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

        }
    }
}
