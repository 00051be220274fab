/*
 * Outer config payload that wraps the inner ConfigData with platform, package, version, status and
 * data-type metadata.
 */
package com.talvavan.rewardnews.sdk.model

import java.io.Serializable

/**
 * 外层数据
 */
class ResultData(
    private val platform: String? = null,
    private val packageName: String? = null,
    private val version: String? = null,
    private val versionType: String? = null,
    /**
     * 内层数据
     */
    val configJsonModel: ConfigData? = null,
    private val status: String?,
    private val dataType: String?
) : Serializable {


    /**
     * The metadata fields stay private and are exposed only through these read-only getters, while
     * configJsonModel is public directly.
     */
    fun getPlatform(): String? = platform

    fun getPackageName(): String? = packageName

    fun getVersion(): String? = version

    fun getVersionType(): String? = versionType

    fun getStatus(): String? = status

    fun getDataType(): String? = dataType


    companion object {
        private const val serialVersionUID = -11L
    }
}
