/*
 * Wraps one URL string, with fields for its raw text, an encoded form and a java.net.URL for each.
 * Only rawUrl is set by the Kotlin code here; the other three fields start null. Every getter and
 * toString pass a fixed negative key and this to l.
 */
package com.zalroro.ad.yzz.util.image.url

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import java.net.URL

/**
 * URL 包装类，各方法的实现由加固 SDK 在原生层执行
 */
class EncodedUrl(url: String) {

    // 原始URL
    @JvmField
    var rawUrl: String? = null

    // 编码后的URL
    @JvmField
    var encodedUrl: String? = null

    // 解析后的原始URL对象
    @JvmField
    var parsedUrl: URL? = null

    // 编码后的URL对象
    @JvmField
    var encodedParsedUrl: URL? = null

    // 需要保留的安全字符集
    @JvmField
    val safeChars: String = "@#&=*+-_.,:!?()/~'%"

    /**
     * The constructor argument is non-null, so rawUrl is non-null right after construction even
     * though its type allows null.
     */
    init {
        rawUrl = url
    }

    fun getEncodedUrl(): String? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-8288, this, null) as String?
    }

    fun encode(): String? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-8287, this, null) as String?
    }

    fun getParsedUrl(): URL? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-8282, this, null) as URL?
    }

    fun getEncodedParsedUrl(): URL? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-8281, this, null) as URL?
    }

    override fun toString(): String {
        // This casts to non-null String, so a null result throws here instead of being returned,
        // unlike the four getters above.
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-8284, this, null) as String
    }
}
