package com.ixlefen

/** The outcome of opening a short video's episodes. */
interface VideoOpenListener {
    fun success()

    fun onError(code: Int, msg: String)
}
