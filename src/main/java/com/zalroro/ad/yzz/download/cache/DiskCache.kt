/*
 * Defines a key-based disk cache: get returns a Snapshot exposing an entry's streams and file,
 * edit hands an EntryWriter output streams, and delete reports success as a Boolean.
 */
package com.zalroro.ad.yzz.download.cache

import java.io.File
import java.io.InputStream
import java.io.OutputStream

interface DiskCache {

    fun get(key: String): Snapshot?

    fun edit(key: String, editor: EntryWriter?)

    fun delete(key: String): Boolean

    interface Snapshot {

        fun getInputStream(index: Int): InputStream

        val defaultStream: InputStream

        val file: File

        fun close()

    }

    interface DiskCacheFactory {

        fun create(): DiskCache
    }

    interface EntryWriter {

        fun write(outputStreams: Array<OutputStream>): Boolean
    }
}
