package com.ixlefen

open class DigestHelper(
    val digestFactory: () -> Digest
) {

    /**
     * Each call gets a new Digest from the factory, so calls share no state. The whole array is
     * hashed.
     */
    fun digest(data: ByteArray): ByteArray {
        return digestFactory().apply { update(data, 0, data.size) }.digest()
    }
}
