/*
 * Carries a plain URL list and a separate zip URL list; getUrl returns the zip list for ZIP and
 * the plain list for ORIGIN.
 */
package com.ss.ugc.effectplatform.model.algorithm

import androidx.annotation.Keep
import bytedance.speech.main.UrlType

@Keep
open class ExtendedUrlModel(
    open var url_list: List<String> = arrayListOf(),
    open var uri: String? = null,
    open var zip_url_list: List<String> = arrayListOf()
) {
    fun getUrl(type: UrlType) : List<String> {
        return when(type) {
            UrlType.ZIP -> zip_url_list
            UrlType.ORIGIN -> url_list
        }
    }
}
