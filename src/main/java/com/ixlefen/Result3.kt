package com.ixlefen

/**
 * Error is Result3<Nothing>. Because T is covariant, one Error value fits any Result3<T>.
 */
sealed class Result3<out T> {
    /**
     * 成功
     */
    data class Success<out T>(val data: T) : Result3<T>()

    /**
     * 失败原因
     */
    data class Error(
        val exception: Throwable
    ) : Result3<Nothing>()
}
