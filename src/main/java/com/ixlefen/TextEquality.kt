/*
 * Null and empty strings count as the same value.
 */
package com.ixlefen

object TextEquality {

    fun isNullOrEmpty(value: String?): Boolean {
        return value == null || value.isEmpty()
    }

    /**
     * Returns true for null and empty; otherwise uses plain equality.
     */
    fun isEqualOrBothEmpty(left: String?, right: String?): Boolean {
        if (isNullOrEmpty(left) && isNullOrEmpty(right)) {
            return true
        }
        return left == right
    }
}
