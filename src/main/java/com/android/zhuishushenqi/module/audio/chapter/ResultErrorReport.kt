/*
 * Relays an API failure to the error callback using the result's own code and message.
 */
package com.android.zhuishushenqi.module.audio.chapter

import com.android.zhuishushenqi.module.audio.chapter.event.Act
import com.ixlefen.ApiResult

class ResultErrorReport(
    private val dealError: (Int, Throwable?) -> Unit,
    private val result: ApiResult
) {
    fun invoke() {
        // A null message is passed to recordError as an empty string.
        dealError(
            result.code,
            Throwable(Act.instance.recordError(result.message ?: ""))
        )
    }

}
