package com.ixlefen

/**
 * Error is RequestResult<Nothing>. Because T is covariant, one Error value fits any RequestResult<T>.
 */
sealed class RequestResult<out T> {
    /**
     * 成功
     */
    data class Success<out T>(val data: T) : RequestResult<T>()

    /**
     * 失败原因
     */
    data class Error(
        val exception: Throwable
    ) : RequestResult<Nothing>()
}
