/*
 * Connects feed-ad views and ad-SDK callbacks to handlers that run behind
 * Abeea493da710e86f057a62a687a9b222071bade0. Each class implements one listener or callback
 * interface and keeps the objects it was built with as public fields. Each override passes a
 * negative code, the listener itself and its own arguments to that entry point. Passing the
 * listener is how a handler reaches those fields. Every View click handler calls trackViewOnClick
 * only after the dispatch returns, and isInstalled is the one method whose result comes back from
 * the dispatcher.
 */
package com.zalroro.ad.feed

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
import com.zalroro.ad.yzz.help.AdHelper
import com.zalroro.ad.yzz.wigdet.view.AdViewCallback

import kotlin.jvm.internal.Ref

// Every body below is run by the protected dispatcher; the number picks the implementation.

class TitleClickListener(@JvmField val holder: FeedAdLoader.AdViewHolder?) : View.OnClickListener {
    /**
     * The dispatch runs first and trackViewOnClick second. The click is reported to the analytics
     * helper only after the handler returns normally, so an exception from the dispatched body
     * means no click is recorded. The view is passed on as received and is typed nullable, so the
     * body has to cope with null.
     */
    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15105, this, view)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}

/**
 * Adapts the three AdViewCallback events for one holder. None of the events has an argument, so
 * null fills that slot, and the body can tell which ad the event concerns only through the holder
 * field.
 */
class HolderViewCallback(@JvmField val holder: FeedAdLoader.AdViewHolder?) : AdViewCallback {
    override fun onShow() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15112, this, null)
    }

    override fun onClick() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15111, this, null)
    }

    override fun onClose() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15106, this, null)
    }
}

class DescClickListener(@JvmField val holder: FeedAdLoader.AdViewHolder?) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15107, this, view)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}

/**
 * ref is a Kotlin Ref.ObjectRef, a mutable box whose element can be replaced after this listener
 * is built. The dispatched body therefore reads whatever the box holds at click time, not a value
 * fixed at construction.
 */
class ImageClickListener(
    @JvmField val holder: FeedAdLoader.AdViewHolder?,
    @JvmField val ref: Ref.ObjectRef<Any?>?,
) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15108, this, view)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}

class IconClickListener(@JvmField val holder: FeedAdLoader.AdViewHolder?) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15133, this, view)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}

/**
 * Built from the same two fields as ImageClickListener and ButtonClickListener. Only the code
 * handed to the dispatcher tells the three apart.
 */
class VideoClickListener(
    @JvmField val holder: FeedAdLoader.AdViewHolder?,
    @JvmField val ref: Ref.ObjectRef<Any?>?,
) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15134, this, view)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}

class DownloadClickListener(
    @JvmField val holder: FeedAdLoader.AdViewHolder?,
    adFlag: AdFlagHolder?,
) : View.OnClickListener {
    /**
     * This starts as the constructor's adFlag and keeps it unless something assigns it.
     */
    @JvmField
    var flag: AdFlagHolder? = adFlag

    /**
     * The AdFlagHolder read here is whatever flag holds when the click happens, which is the
     * holder given at construction unless it was reassigned.
     */
    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15135, this, view)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}

class ButtonClickListener(
    @JvmField val holder: FeedAdLoader.AdViewHolder?,
    @JvmField val ref: Ref.ObjectRef<Any?>?,
) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15136, this, view)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}

class CloseClickListener(@JvmField val holder: FeedAdLoader.AdViewHolder?) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15130, this, view)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}

class LogoClickListener(@JvmField val holder: FeedAdLoader.AdViewHolder?) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15129, this, view)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}

class SourceClickListener(@JvmField val holder: FeedAdLoader.AdViewHolder?) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15132, this, view)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}

class PrivacyClickListener(
    @JvmField val holder: FeedAdLoader.AdViewHolder?,
    adFlag: AdFlagHolder?,
) : View.OnClickListener {
    @JvmField
    var flag: AdFlagHolder? = null

    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15131, this, view)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}

class PermissionClickListener(@JvmField val holder: FeedAdLoader.AdViewHolder?) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15126, this, view)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}

class AppInfoClickListener(@JvmField val holder: FeedAdLoader.AdViewHolder?) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15125, this, view)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}

class RootClickListener(@JvmField val holder: FeedAdLoader.AdViewHolder?) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15128, this, view)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}

class ContainerClickListener(@JvmField val holder: FeedAdLoader.AdViewHolder?) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15127, this, view)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}

class FeedbackClickListener(@JvmField val holder: FeedAdLoader.AdViewHolder?) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15122, this, view)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}

/**
 * Receives the NativeResponse interaction callbacks for one ad. It keeps the loader, holder, ad
 * info, id, slot id, SDK name, response and a ref box, so each of its five callbacks can reach
 * them through the listener without a further lookup.
 */
class BaiduAdInteractionListener(
    @JvmField val loader: FeedAdLoader?,
    @JvmField val holder: FeedAdLoader.AdViewHolder?,
    @JvmField val adInfo: AdInfo?,
    @JvmField val adId: String?,
    @JvmField val ref: Ref.ObjectRef<Any?>?,
    @JvmField val slotId: String?,
    @JvmField val response: NativeResponse?,
    @JvmField val sdkName: String?,
) : NativeResponse.AdInteractionListener {
    /**
     * Each new listener starts with exposed set to false. The methods of this class never write it
     * themselves, so any change comes from the dispatched bodies or from code holding the
     * listener.
     */
    @JvmField
    var exposed: Boolean = false

    override fun onADExposed() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15277, this, null)
    }

    /**
     * This is the only callback in this class that forwards a value, the failure code i. The other
     * four pass null.
     */
    override fun onADExposureFailed(i: Int) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15280, this, i)
    }

    override fun onADStatusChanged() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15279, this, null)
    }

    override fun onAdClick() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15274, this, null)
    }

    override fun onAdUnionClick() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15273, this, null)
    }
}

/**
 * Receives the confirm, cancel and dismiss outcomes from AdHelper. It holds the
 * BaiduAdClickListener that created the prompt, so each outcome's body can reach that click's
 * loader, response, position and view.
 */
class BaiduAdClickCallback(@JvmField val clickListener: BaiduAdClickListener?) : AdHelper.Callback {
    override fun onConfirm() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15276, this, null)
    }

    override fun onCancel() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15275, this, null)
    }

    override fun onDismiss() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15270, this, null)
    }
}

/**
 * Stores what a click on a NativeResponse ad needs. That includes the helper used to show a prompt
 * and the position of the item as an Int. The same listener is the argument a BaiduAdClickCallback
 * is built with.
 */
class BaiduAdClickListener(
    @JvmField val loader: FeedAdLoader?,
    @JvmField val ref: Ref.ObjectRef<Any?>?,
    @JvmField val helper: AdHelper?,
    @JvmField val position: Int,
    @JvmField val response: NativeResponse?,
    @JvmField val adView: View?,
) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15269, this, view)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}

/**
 * Ties a click to one TextView and one ad view together with the ad info and loader. The body can
 * therefore act on the text element without looking it up again.
 */
class AdTextClickListener(
    @JvmField val loader: FeedAdLoader?,
    @JvmField val textView: TextView?,
    @JvmField val adInfo: AdInfo?,
    @JvmField val adView: View?,
) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15272, this, view)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}

/**
 * Receives TTNativeAd interaction callbacks for one ad at one position. Both click callbacks
 * forward the view and the ad, while onAdShow has no view and forwards only the ad.
 */
class TTAdInteractionListener(
    @JvmField val loader: FeedAdLoader?,
    @JvmField val adInfo: AdInfo?,
    @JvmField val adId: String?,
    @JvmField val holder: FeedAdLoader.AdViewHolder?,
    @JvmField val config: AdHelper.Config?,
    @JvmField val position: Int,
    @JvmField val slotId: String?,
    @JvmField val sdkName: String?,
) : TTNativeAd.AdInteractionListener {
    override fun onAdClicked(view: View?, ad: TTNativeAd?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15271, this, view, ad)
    }

    override fun onAdCreativeClick(view: View?, ad: TTNativeAd?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15266, this, view, ad)
    }

    override fun onAdShow(ad: TTNativeAd?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15265, this, ad)
    }
}

/**
 * Receives the four TTNativeExpressAd callbacks. Each forwards its arguments in declared order
 * after the listener, so the dispatched body reads them by position.
 */
class TTExpressAdInteractionListener(
    @JvmField val loader: FeedAdLoader?,
    @JvmField val adInfo: AdInfo?,
    @JvmField val adId: String?,
    @JvmField val slotId: String?,
    @JvmField val sdkName: String?,
) : TTNativeExpressAd.ExpressAdInteractionListener {
    override fun onAdClicked(view: View?, type: Int) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15268, this, view, type)
    }

    override fun onAdShow(view: View?, type: Int) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15267, this, view, type)
    }

    /**
     * Forwarded as view, msg, code, the same order as the parameters. A body that reads its
     * arguments by position depends on this order staying as it is.
     */
    override fun onRenderFail(view: View?, msg: String?, code: Int) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15294, this, view, msg, code)
    }

    /**
     * The rendered width and height arrive as Float values and are passed along unchanged after
     * the view.
     */
    override fun onRenderSuccess(view: View?, width: Float, height: Float) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15293, this, view, width, height)
    }
}

/**
 * Four constructor arguments become fields, and downloadInfo, textView and listener go to the
 * TextDownloadListener superclass. Status text therefore reaches the body through the superclass
 * state together with the loader, holder, ad item and id kept here.
 */
class TTDownloadTextListener(
    @JvmField val loader: FeedAdLoader?,
    @JvmField val holder: FeedAdLoader.AdViewHolder?,
    @JvmField val adItem: AdItem?,
    @JvmField val adId: String?,
    adInfo: AdInfo?,
    isExpress: Boolean,
    config: AdHelper.Config?,
    position: Int,
    slotId: String?,
    sdkName: String?,
    downloadInfo: AdItem?,
    textView: TextView?,
    listener: TTAppDownloadListener?,
) : TextDownloadListener(downloadInfo, textView, listener) {
    /**
     * Both strings are forwarded as received, and either may be null.
     */
    override fun onStatusChanged(text: String?, extra: String?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15296, this, text, extra)
    }

    /**
     * Uses the z entry, not v, and returns the Boolean it produces unchanged, so the superclass
     * gets its installed check from the dispatched body.
     */
    override fun isInstalled(): Boolean {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-15295, this, null)
    }
}
