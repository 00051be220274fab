/*
 * Carries one ad-click reward and labels it: type 1 reads as coins, while the default 2 and any
 * other type read as ad-free.
 */
package com.ixlefen

class AdClickRewardData(
        val type: Int = 2,
        val value: Int = 0,
        val action: String = "",
        val text: String = ""
) {

    fun getTypeLabel(): String {
        return if (type == 1) {
            "金币"
        } else {
            "免广告"
        }
    }

    override fun toString(): String {
        return "{type=$type, value=$value, action=$action, text=$text}"
    }

}
