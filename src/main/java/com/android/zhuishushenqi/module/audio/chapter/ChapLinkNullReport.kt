/*
 * Forwards a missing chapter link to the error callback with the ApiResult's code and a Throwable
 * built from recordError's output.
 */
package com.android.zhuishushenqi.module.audio.chapter

import com.android.zhuishushenqi.module.audio.chapter.event.Act
import com.ixlefen.ApiResult

class ChapLinkNullReport(
    private val dealError: (Int, Throwable?) -> Unit,
    private val result: ApiResult
) {

    fun invoke(){
        dealError(
            result.code,
            Throwable(Act.instance.recordError("chap link null"))
        )

    }
}
