package com.talvavan.rewardnews.sdk.model

import java.io.Serializable

/**
 * 名称与取值配置项
 */
class NameValueBean(
    val name: String?,
    val value: String?,
) : Serializable
