/*
 * Exposes nineteen String settings as companion properties, such as app id, secret, device and
 * network details, timestamp, nonce and signature. None is stored: each getter calls
 * Abeea493da710e86f057a62a687a9b222071bade0 with the companion object and its own negative key on
 * every read, so nothing here caches a value between reads.
 */
package com.ad.bean

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0

/**
 * 常量
 */
class SdkConstants {
    /**
     * The class itself has no members, so all access goes through SdkConstants.appId and the like,
     * with Companion in the path when called from Java.
     */
    companion object {
        /**
         * The result is cast to non-null String, so a read yields either a String or an exception.
         */
        val appId: String
            get() = Abeea493da710e86f057a62a687a9b222071bade0.l(-15032, this, null) as String
        val appSecret: String
            get() = Abeea493da710e86f057a62a687a9b222071bade0.l(-15031, this, null) as String
        val userAgent: String
            get() = Abeea493da710e86f057a62a687a9b222071bade0.l(-15026, this, null) as String
        val deviceId: String
            get() = Abeea493da710e86f057a62a687a9b222071bade0.l(-15025, this, null) as String
        val channel: String
            get() = Abeea493da710e86f057a62a687a9b222071bade0.l(-15028, this, null) as String
        val versionName: String
            get() = Abeea493da710e86f057a62a687a9b222071bade0.l(-15027, this, null) as String
        val packageName: String
            get() = Abeea493da710e86f057a62a687a9b222071bade0.l(-14990, this, null) as String
        val sdkVersion: String
            get() = Abeea493da710e86f057a62a687a9b222071bade0.l(-14989, this, null) as String
        /**
         * Like every property here, this is fetched again on each access, so keep the returned
         * String if the same value is needed twice.
         */
        val timestamp: String
            get() = Abeea493da710e86f057a62a687a9b222071bade0.l(-14992, this, null) as String
        val nonce: String
            get() = Abeea493da710e86f057a62a687a9b222071bade0.l(-14991, this, null) as String
        val signature: String
            get() = Abeea493da710e86f057a62a687a9b222071bade0.l(-14986, this, null) as String
        val token: String
            get() = Abeea493da710e86f057a62a687a9b222071bade0.l(-14985, this, null) as String
        val region: String
            get() = Abeea493da710e86f057a62a687a9b222071bade0.l(-14988, this, null) as String
        val locale: String
            get() = Abeea493da710e86f057a62a687a9b222071bade0.l(-14987, this, null) as String
        val osVersion: String
            get() = Abeea493da710e86f057a62a687a9b222071bade0.l(-14982, this, null) as String
        val model: String
            get() = Abeea493da710e86f057a62a687a9b222071bade0.l(-14981, this, null) as String
        val brand: String
            get() = Abeea493da710e86f057a62a687a9b222071bade0.l(-14984, this, null) as String
        val networkType: String
            get() = Abeea493da710e86f057a62a687a9b222071bade0.l(-14983, this, null) as String
        val carrier: String
            get() = Abeea493da710e86f057a62a687a9b222071bade0.l(-14978, this, null) as String
    }
}
