/*
 * Bundles what one ad request needs: the Context, the AdTemplate list, the page controller, a
 * result callback and a tag that starts null. The context and list are fixed at construction,
 * while callback and sceneCache can be replaced. Every accessor returns its value through the
 * runtime, not by reading the fields in Kotlin.
 */
package com.zalroro.ad.yzz.adrequest.cache

import android.content.Context
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.zalroro.ad.yzz.HttpCallback
import com.zalroro.ad.yzz.adapter.listener.AdAdapterItem
import com.zalroro.ad.yzz.innerconfig.prefs.AdPageController
import com.zalroro.ad.yzz.network.model.AdTemplate
import com.zalroro.ad.yzz.network.request.callback.InfoFlowCallback

// Method bodies run inside the protection runtime, selected by id.
class AdRequestContext(
    context: Context?,
    adList: List<AdTemplate>?,
    sceneCache: AdPageController?,
    callback: RequestCallback<List<AdAdapterItem>, AdResponseBody>?,
    httpCallBackInfoFlow: HttpCallback<List<AdAdapterItem>>?,
    infoFlowAdCallBack: InfoFlowCallback<List<AdAdapterItem>>?
) {

    /**
     * No constructor parameter sets this, so it stays null until code writes the field directly.
     */
    @JvmField
    var tag: String? = null

    @JvmField
    val context: Context? = context

    @JvmField
    val adList: List<AdTemplate>? = adList

    @JvmField
    var callback: RequestCallback<List<AdAdapterItem>, AdResponseBody>? = callback

    @JvmField
    var sceneCache: AdPageController? = sceneCache

    fun getAdList(): List<AdTemplate>? {
        // The cast is unchecked. Because of type erasure only the List type is verified at
        // runtime, so an element of the wrong type fails later, where it is used.
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-15756, this, null) as List<AdTemplate>?
    }

    /**
     * Forwards the new callback to the runtime. The callback field is also a public var, so code
     * can assign it directly without this call.
     */
    fun setCallback(callback: RequestCallback<List<AdAdapterItem>, AdResponseBody>?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15755, this, callback)
    }

    fun getTag(): String? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-15750, this, null) as String?
    }

    fun getCallback(): RequestCallback<List<AdAdapterItem>, AdResponseBody>? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-15749, this, null) as RequestCallback<List<AdAdapterItem>, AdResponseBody>?
    }

    fun getSceneCache(): AdPageController? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-15752, this, null) as AdPageController?
    }

    fun getContext(): Context? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-15751, this, null) as Context?
    }

}
