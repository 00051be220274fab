package com.ixlefen

/** Logger2 under the name the ad and reader code logs through. */
object AdLogger {

    @JvmStatic
    fun error(tag: String, msg: String) = Logger2.error(tag, msg)

    @JvmStatic
    fun e(tag: String, msg: String) = Logger2.error(tag, msg)

    @JvmStatic
    fun debug(tag: String, msg: String) = Logger2.debug(tag, msg)

    @JvmStatic
    fun info(tag: String, msg: String) = Logger2.info(tag, msg)

    @JvmStatic
    @JvmOverloads
    fun log(tag: String = "AdLogger", msg: String) = Logger2.debug(tag, msg)
}
