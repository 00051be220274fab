@file:JvmName("BaseBeanKt")

package com.sollalix.zhuishushenqi.bean

import com.ixlefen.Result3

import java.io.IOException

import retrofit2.HttpException

/**
 * Same rule as makeApiCall: only ecode 0 counts as success.
 */
suspend fun <T> requestApi(function: suspend () -> BaseBean<T>): Result3<T> {
    return makeApiCall {
        function()
    }
}

/**
 * Unlike makeApiCall, success here means ok is true, and ecode is ignored.
 */
suspend fun <T> fetchZsData(function: suspend () -> BaseBean<T>): Result3<T> {
    return try {
        val bean = function()
        return if (bean.ok) {
            Result3.Success(bean.data)
        } else {
            Result3.Error(ZsApiException(bean.msg))
        }
    } catch (e: IOException) {
        Result3.Error(e)
    } catch (e: HttpException) {
        Result3.Error(e)
    } catch (e: Throwable) {
        Result3.Error(e)
    }
}

/**
 * Every failure, including a nonzero ecode, comes back as Result3.Error. Nothing is thrown to the
 * caller.
 */
suspend fun <T> makeApiCall(function: suspend () -> BaseBean<T>): Result3<T> {
    return try {
        //请求结果
        val bean = function()
        return if (bean.success()) {
            Result3.Success(bean.data)
        } else {
            // The server text lives in ZsApiException.msg, not in the exception message.
            Result3.Error(ZsApiException(bean.msg))
        }
    } catch (throwable: IOException) {
        Result3.Error(throwable)
    } catch (e: HttpException) {
        Result3.Error(e)
    } catch (e: Throwable) {
        // Other errors
        Result3.Error(e)
    }
}
