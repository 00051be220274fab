/*
 * Wraps an AnyThink NativeAd with its slot index, flags and codes, and turns the numeric action
 * type and the category code into display labels.
 */
package com.ixlefen

import com.anythink.nativead.api.NativeAd

class NativeAdWrapper @JvmOverloads constructor(
    val nativeAd: NativeAd,
    val slotIndex: Int,
    val ecommerce: Boolean = false,
    private val categoryCode: String? = "",
    private val actionType: Int,
    var selected: Boolean = false
) {

    val adHashCode: Int
        get() = nativeAd.hashCode()

    /**
     * A slot index of 0 or below counts as no slot.
     */
    fun hasSlot() = slotIndex > 0

    fun getActionLabel(): String {
        // Codes 1 to 3 get a label; any other value is shown as its number, so 7 yields "7".
        return when (actionType) {
            1 -> "落地页"
            2 -> "促活"
            3 -> "下载"
            else -> actionType.toString()
        }
    }

    fun getCategoryLabel(): String {
        // A null code is matched as "" and falls to else, yielding ""; unknown codes such as "9"
        // come back unchanged.
        return when (categoryCode ?: "") {
            "0" -> "电商"
            "1" -> "非电商"
            "2" -> "下载WiFi有弹窗"
            "3" -> "下载WiFi无弹窗"
            "4" -> "下载非WiFi"
            "5" -> "落地页广告"
            "6" -> "促活广告"
            "7" -> "其他类广告"
            else -> categoryCode ?: ""
        }
    }
}
