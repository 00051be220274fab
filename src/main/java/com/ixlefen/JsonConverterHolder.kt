/*
 * Wraps the ServiceLookup given at construction and returns that same instance.
 */
package com.ixlefen

class JsonConverterHolder(private val iJsonConverter: ServiceLookup) {
    fun getJsonConverter(): ServiceLookup {
        return iJsonConverter
    }
}
