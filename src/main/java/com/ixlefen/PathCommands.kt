package com.ixlefen

/** The command letters of an SVG path, absolute (upper case) and relative (lower case). */
object PathCommands {
    private val commands = setOf("M", "L", "H", "V", "C", "S", "Q", "T", "A", "Z", "m", "l", "h", "v", "c", "s", "q", "t", "a", "z")

    @JvmStatic
    fun getCommands(): Set<String> = commands
}
