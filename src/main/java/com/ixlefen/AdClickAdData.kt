/*
 * Holds one clicked ad's source, id, unexpectedClickable and video flags, plus a mutable
 * backgroundOpen flag, each with a Java-style getter.
 */
package com.ixlefen

class AdClickAdData(@JvmField val adSource : Int, @JvmField val adId : String, @JvmField val unexpectedClickable : Boolean, @JvmField val isVideo : Boolean) {
    fun getAdId() : String = adId
    fun getAdSource() : Int = adSource
    fun isUnexpectedClickable() : Boolean = unexpectedClickable
    fun isVideoAd() : Boolean = isVideo

    /** Whether the ad opens its page in the background. */
    @JvmField
    var backgroundOpen: Boolean = false

    fun isBackgroundOpen(): Boolean = backgroundOpen
    /**
     * Prints only the four constructor values inside braces; backgroundOpen is not included.
     */
    override fun toString(): String {
        return "{adSource=" + adSource +
                ", adId=" + adId +
                ", unexpectedClickable=" + unexpectedClickable +
                ", isVideo=" + isVideo +
                "}"
    }
}
