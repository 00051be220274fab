/*
 * Turns a suspending call that returns a BaseBean into a RequestResult, catching exceptions so
 * that failures come back as RequestResult.Error. requestApi just forwards to makeApiCall, which
 * judges a reply by ecode being zero, while fetchZsData judges it by the ok flag. A rejected reply
 * becomes a ZsApiException carrying the server's msg.
 */
@file:JvmName("BaseBeanKt")

package com.sollalix.zhuishushenqi.bean

import com.ixlefen.RequestResult

import java.io.IOException

import retrofit2.HttpException

suspend fun <T> requestApi(function: suspend () -> BaseBean<T>): RequestResult<T> {
    return makeApiCall {
        function()
    }
}

suspend fun <T> fetchZsData(function: suspend () -> BaseBean<T>): RequestResult<T> {
    return try {
        val bean = function()
        // Only ok is checked here, so a reply with ok true and a nonzero ecode is Success here but
        // Error in makeApiCall.
        return if (bean.ok) {
            RequestResult.Success(bean.data)
        } else {
            RequestResult.Error(ZsApiException(bean.msg))
        }
    } catch (e: IOException) {
        RequestResult.Error(e)
    } catch (e: HttpException) {
        RequestResult.Error(e)
    } catch (e: Throwable) {
        RequestResult.Error(e)
    }
}

/**
 * Every failure, including a nonzero ecode, comes back as RequestResult.Error. Nothing is thrown to the
 * caller.
 */
suspend fun <T> makeApiCall(function: suspend () -> BaseBean<T>): RequestResult<T> {
    return try {
        //请求结果
        val bean = function()
        return if (bean.success()) {
            RequestResult.Success(bean.data)
        } else {
            RequestResult.Error(ZsApiException(bean.msg))
        }
    } catch (throwable: IOException) {
        RequestResult.Error(throwable)
    } catch (e: HttpException) {
        RequestResult.Error(e)
    } catch (e: Throwable) {
        // Other errors
        RequestResult.Error(e)
    }
}
