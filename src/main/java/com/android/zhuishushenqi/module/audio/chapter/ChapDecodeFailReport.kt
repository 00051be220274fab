/*
 * Sends a chapter decode failure to the error callback with fixed code 6 and a Throwable wrapping
 * recordError's result.
 */
package com.android.zhuishushenqi.module.audio.chapter

import com.android.zhuishushenqi.module.audio.chapter.event.Act

class ChapDecodeFailReport(
    private val dealError: (Int, Throwable?) -> Unit
){

    fun invoke(
    ) {
        dealError(
            6,
            Throwable(Act.instance.recordError(
                "chap decode fail"
            ))
        )
    }
}
