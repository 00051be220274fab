/*
 * Forwards a missing chapter key to the error callback, reusing the ApiResult's code and wrapping
 * recordError's output in a Throwable.
 */
package com.android.zhuishushenqi.module.audio.chapter

import com.android.zhuishushenqi.module.audio.chapter.event.Act
import com.ixlefen.ApiResult

class ChapKeyNullReport(
    private val dealError: (Int, Throwable?) -> Unit,
    private val result: ApiResult
) {

    fun invoke(){
        dealError(
            result.code,
            Throwable(Act.instance.recordError("chap's key null"))
        )
    }
}
