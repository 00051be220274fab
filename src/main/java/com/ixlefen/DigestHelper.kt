package com.ixlefen

import java.security.MessageDigest

open class DigestHelper(
    val digestFactory: () -> MessageDigest
) {

    /**
     * Each call gets a new MessageDigest from the factory, so calls share no state. The whole array is
     * hashed.
     */
    fun digest(data: ByteArray): ByteArray {
        return digestFactory().apply { update(data, 0, data.size) }.digest()
    }
}
