package com.ixlefen

/** A server response that carries a status code, a message and its data. */
abstract class BaseResponse<T> {

    /** Whether the data is usable; by default, when there is any. */
    open fun checkValue(): Boolean {
        return getResponseData() != null
    }

    abstract fun getResponseMessage(): String?

    abstract fun getStatusCode(): Int

    abstract fun getResponseData(): T?
}
