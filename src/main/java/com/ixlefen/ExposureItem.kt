/*
 * Tracks exposure of the list item at one position: whether it was exposed, when, and for how
 * long. Equality and hashing use all four fields, so changing a var field changes the item's hash
 * while it is stored in a hash-based collection.
 */
package com.ixlefen

data class ExposureItem(
    val position: Int,
    var exposureDuration: Long = 0,
    var exposureTimestamp: Long = 0,
    var exposured: Boolean = false
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExposureItem) return false
        if (position != other.position) return false
        if (exposureDuration != other.exposureDuration) return false
        if (exposureTimestamp != other.exposureTimestamp) return false
        if (exposured != other.exposured) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds each field in with the usual multiply-by-31 step. Exposured contributes 1 or 0.
        var result = position
        result = 31 * result + exposureDuration.hashCode()
        result = 31 * result + exposureTimestamp.hashCode()
        result = 31 * result + (if (exposured) 1 else 0)
        return result
    }
}
