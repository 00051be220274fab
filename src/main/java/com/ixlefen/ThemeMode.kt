package com.ixlefen

/**
 * Maps a VIP skin to the paper whose colours it shares, for styling what sits on a skinned page.
 */
object ThemeMode {

    /** The theme index whose colours the skin uses; an unknown skin gives -1. */
    @JvmStatic
    fun fromIndex(skin: Int): Int {
        return try {
            AdStyleRegistry.getCoverIndex(skin)
        } catch (e: IndexOutOfBoundsException) {
            -1
        }
    }
}
