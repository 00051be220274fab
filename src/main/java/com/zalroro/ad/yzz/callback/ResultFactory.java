/*
 * Builds a ResponseWrapper from a status code, a message and a data value; the protection SDK
 * dispatcher does the building, and the result is cast to the caller's type.
 */
package com.zalroro.ad.yzz.callback;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.zalroro.ad.yzz.response.ResponseWrapper;

public final class ResultFactory
{
    public static final <T> ResponseWrapper<T> createResult(final int code, final String message, final T data) {
        return (ResponseWrapper<T>) Abeea493da710e86f057a62a687a9b222071bade0.l(-14401, null, code, message, data);
    }
}
