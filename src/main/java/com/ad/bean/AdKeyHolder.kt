/*
 * Provides one shared Keys object whose getters each fetch a string from the runtime under their
 * own id. Nothing is stored in Kotlin, so every call runs the runtime body again instead of
 * reusing an earlier result.
 */
package com.ad.bean

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0

class AdKeyHolder {
    companion object {
        @JvmField
        val keys = Keys()
    }

    // Method bodies run inside the protection runtime, selected by id.
    class Keys {
        /**
         * Passes this Keys instance and no argument. Every getter in this class returns a nullable
         * String, so callers must check for null before using a key.
         */
        fun getPlacementKey(): String? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-14966, this, null) as String?
        }

        fun getSlotKey(): String? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-14965, this, null) as String?
        }

        fun getAppKey(): String? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-14968, this, null) as String?
        }

        fun getAppSecret(): String? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-14967, this, null) as String?
        }

        fun getVersionKey(): String? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-14962, this, null) as String?
        }

        fun getChannelKey(): String? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-14961, this, null) as String?
        }

        fun getTokenKey(): String? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-14964, this, null) as String?
        }

        fun getUserKey(): String? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-14963, this, null) as String?
        }

        fun getSceneKey(): String? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-14926, this, null) as String?
        }

        fun getRequestKey(): String? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-14925, this, null) as String?
        }

        fun getResponseKey(): String? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-14928, this, null) as String?
        }

        fun getCallbackKey(): String? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-14927, this, null) as String?
        }
    }
}
