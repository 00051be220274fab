package com.ixlefen

/**
 * Holds the decoder that turns a model's secured name into its plain name. The app installs none,
 * so callers keep the names they have.
 */
class MapperHolder private constructor() {

    /** Maps a secured name to its plain form. */
    fun interface Mapper {
        fun map(value: String): String?
    }

    fun getMapper(): Mapper? = null

    companion object {
        @JvmStatic
        val instance = MapperHolder()
    }
}
