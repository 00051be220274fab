package com.ixlefen

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.sollalix.zhuishushenqi.adcenter.bean.AdListBean
import com.android.zhuishushenqi.module.advert.RecordAd

/**
 * The ad events of one TopOn ad place: each goes out as an ad record of the source, type and ad
 * id, with the advertiser's config and, where known, the eCPM or the error.
 */
class AdReportData(val adSource: Int, val advertsType: Int, val adId: String) {

    var advertiser: AdListBean.DataBean.AdvertsBean.Advertiser? = null

    private fun metrics(): MutableMap<String, Any?> = HashMap(AdEventTracker.buildAdvertiserMap(advertiser) ?: emptyMap())

    fun reportEvent(eventType: Int, info: ATAdInfo? = null) {
        val metrics = metrics()
        info?.let { metrics["ad_ecpm"] = it.ecpm }
        send(eventType, metrics)
    }

    fun reportLoadEvent(eventType: Int) = reportEvent(eventType)

    /** An error is reported as event 8. */
    fun reportError(error: AdError?) {
        val metrics = metrics()
        metrics["err_code"] = error?.code
        metrics["err_msg"] = error?.fullErrorInfo
        send(8, metrics)
    }

    private fun send(eventType: Int, metrics: MutableMap<String, Any?>) {
        AdEventTracker.trackAdEvent(RecordAd.createRecordAd(adSource, advertsType.toString(), adId, null), eventType, metrics)
    }
}
