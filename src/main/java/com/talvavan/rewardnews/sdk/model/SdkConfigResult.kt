/*
 * Top-level config response, whose code decides whether the ResultData payload is usable.
 */
package com.talvavan.rewardnews.sdk.model

class SdkConfigResult(
    /**
     * 请求结果码(1-成功,其他失败)
     */
    val code: Int,
    /**
     * 配置信息
     */
    val data: ResultData? = null,
    /**
     * 返回信息
     */
    val msg:String? = null
)
