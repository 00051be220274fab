/*
 * A presenter for the ad detail screen. It passes its AdDetailApi model to the ValueHolder
 * superclass and implements AdDetailContract for the AdDetailView and AdDetailApi pair.
 * loadAdDetail takes a request object. The nested Callback2 keeps a nullable presenter reference
 * and receives the raw result, a failure code with an optional message, or a loaded AdMaterial.
 * Each method passes its receiver and arguments with a fixed number to the protect SDK class.
 */
package com.zalroro.ad.detail.presenter

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.zalroro.ad.yzz.ResponseCallback
import com.zalroro.ad.yzz.api.AdDetailApi
import com.zalroro.ad.yzz.callback.ValueHolder
import com.zalroro.ad.yzz.network.bean.request.GetAdDetLinfReq
import com.zalroro.ad.yzz.network.model.AdMaterial
import com.zalroro.ad.detail.view.AdDetailView

/**
 * 方法实现由加固 SDK 在运行时按编号分发
 */
class AdDetailPresenter(model: AdDetailApi) :
    ValueHolder<AdDetailView, AdDetailApi>(model),
    AdDetailContract<AdDetailView, AdDetailApi> {

    override fun loadAdDetail(req: GetAdDetLinfReq) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14514, this, req)
    }

    /**
     * Typed ResponseCallback<Any>, so onResult gets an untyped value that must be cast before use.
     */
    class Callback2(@JvmField val presenter: AdDetailPresenter?) : ResponseCallback<Any> {
        override fun onResult(data: Any) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-14520, this, data)
        }

        /**
         * code is always non-null while msg may be null, so failure handling must not rely on a
         * message being present.
         */
        override fun onFailure(code: String, msg: String?) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-14519, this, code, msg)
        }
        /**
         * Accepts a null AdMaterial, while AdDetailView.showDetail requires a non-null one, so a
         * null must be handled before it reaches the view.
         */
        fun onDetailLoaded(adMaterial: AdMaterial?) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-14517, this, adMaterial)
        }

    }
}
