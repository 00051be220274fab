/*
 * Defines a normalized link made of a key, a map of parameters and a validate step, plus companion
 * helpers that test a URI string, encode values and build a Link. StringLink is the implementation
 * here and keeps volatile cache fields beside its uri. NameValue holds one parameter and encodes
 * its name and value once, at construction, through encodeValue. All behavior goes through
 * Abeea493da710e86f057a62a687a9b222071bade0, keyed by fixed negative numbers.
 */
package com.ad.bean

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0

/**
 * Link归一化
 */
abstract class Link {

    //key
    abstract val key: String
    //参数
    abstract val params: Map<String, NameValue>
    //校验参数
    abstract fun validate()

    companion object {

        fun encodeValue(value: String?): String? =
            Abeea493da710e86f057a62a687a9b222071bade0.l(-15017, this, value) as String?

        fun isSecureLink(uri: String): Boolean =
            Abeea493da710e86f057a62a687a9b222071bade0.z(-15020, this, uri)

        fun isDeepLink(uri: String): Boolean =
            Abeea493da710e86f057a62a687a9b222071bade0.z(-15019, this, uri)

        fun isWebLink(uri: String): Boolean =
            Abeea493da710e86f057a62a687a9b222071bade0.z(-15014, this, uri)

        // Accepts a null uri but returns a non-null Link, because a null dispatch result throws at
        // the cast.
        fun createLink(uri: String?): Link =
            Abeea493da710e86f057a62a687a9b222071bade0.l(-15013, this, uri) as Link
    }

    class StringLink(@JvmField val uri: String) : Link() {

        @Volatile @JvmField var validated: Boolean = false
        @JvmField val scheme: String = "StringLink"
        @Volatile @JvmField var lengthCache: Int = -2
        @Volatile @JvmField var endIndex: Int = -2
        @Volatile @JvmField var startIndexCache: Int = -2
        // 尚未计算时的占位值
        @Volatile @JvmField var cachedKey: String? = "WBL_NOT_CALCULATED_-2"

        override val key: String
            get() = Abeea493da710e86f057a62a687a9b222071bade0.l(-15012, this, null) as String

        override fun validate() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-15040, this, null)
        }

        /**
         * The cast checks only that the result is a Map. Key and value types are erased, so a
         * wrong entry type fails later, with ClassCastException, where an entry is read.
         */
        @Suppress("UNCHECKED_CAST")
        override val params: Map<String, NameValue>
            get() = Abeea493da710e86f057a62a687a9b222071bade0.l(-15037, this, null) as Map<String, NameValue>

        fun extractParam(end: String): String? =
            Abeea493da710e86f057a62a687a9b222071bade0.l(-15011, this, end) as String?

        fun extractParamAt(end: String, startIndex: Int): String? =
            Abeea493da710e86f057a62a687a9b222071bade0.l(-15038, this, end, startIndex) as String?

        fun getCacheKey(): String =
            Abeea493da710e86f057a62a687a9b222071bade0.l(-15034, this, null) as String

        /**
         * Has no backing field: each read calls the dispatch again.
         */
        val length: Int
            get() = Abeea493da710e86f057a62a687a9b222071bade0.i(-15039, this, null)

        val totalLength: Int
            get() = Abeea493da710e86f057a62a687a9b222071bade0.i(-15033, this, null)

        val startIndex: Int
            get() = Abeea493da710e86f057a62a687a9b222071bade0.i(-15036, this, null)

        val resolved: Boolean
            get() = Abeea493da710e86f057a62a687a9b222071bade0.z(-15035, this, null)

        val host: String
            get() = Abeea493da710e86f057a62a687a9b222071bade0.l(-15030, this, null) as String

        val path: String
            get() = Abeea493da710e86f057a62a687a9b222071bade0.l(-15029, this, null) as String
    }

    class NameValue(@JvmField val name: String?, @JvmField val value: String?) {

        /**
         * Initializers run in declaration order, so name is encoded before value, each once per
         * instance; later changes happen only through these vars.
         */
        @JvmField var encodedName: String? = encodeValue(name)
        @JvmField var encodedValue: String? = encodeValue(value)

        fun name(): String? =
            Abeea493da710e86f057a62a687a9b222071bade0.l(-15016, this, null) as String?

        fun value(): String? =
            Abeea493da710e86f057a62a687a9b222071bade0.l(-15015, this, null) as String?

        fun encoded(): String? =
            Abeea493da710e86f057a62a687a9b222071bade0.l(-15010, this, null) as String?

        override fun toString(): String =
            Abeea493da710e86f057a62a687a9b222071bade0.l(-15009, this, null) as String
    }
}
