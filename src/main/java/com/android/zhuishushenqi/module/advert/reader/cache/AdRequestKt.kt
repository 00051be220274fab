/*
 * Holds the shared request error codes, the sensitive-word check that each SDK request runs on
 * returned ads, and the factory that picks a request class for an ad source number.
 */
@file:JvmName("AdRequestKt")

package com.android.zhuishushenqi.module.advert.reader.cache

import com.ixlefen.AdClickUtils
import com.talvavan.ad.click.AdClickManager

const val ERR_AD_REQ_FAIL = -1 //请求广告失败
const val ERR_SUCCESS_NO_DATA = 404 //请求成功未返回数据

/**
 * 检测广告是否可用
 * 1.敏感词检测
 */
internal fun checkAdValid(title: String, desc: String): Boolean {
    // Stays false when no click config is loaded, so in that case every ad passes the check.
    var sensitive = false//检测是否含敏感词
    AdClickManager.getInstance().clickConfig?.let { clickConfig ->
        sensitive = clickConfig.isSensitiveWord(title) || clickConfig.isSensitiveWord(desc)
    }
    AdClickUtils.logDebugIfEnabled(
        "检查广告是否包含敏感词=${sensitive},标题=${title}, 描述=${desc}",
        ReaderAdCacheManager.TAG
    )
    return !sensitive
}

/**创建广告异步请求类*/
fun createAsyncAdRequest(adSource: Int): AsyncAdRequest? {
    // Several source numbers share one class; for example, 1 and 15 both give GdtRequest. Unknown
    // sources return null, which callers must handle.
    return when (adSource) {
        1, 15 -> GdtRequest()//广点通
        2 -> BaiDuRequest()//百度
        3, 9 -> TTRequest()//头条
        56 -> TopOnRequest() //topon
        else -> null
    }
}
