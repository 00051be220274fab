/*
 * Reports a failed chapter content fetch to the error callback with the ApiResult's code and a
 * Throwable from recordError.
 */
package com.android.zhuishushenqi.module.audio.chapter

import com.android.zhuishushenqi.module.audio.chapter.event.Act
import com.ixlefen.ApiResult

class ContentFetchFailedShortReport(
    private val dealError: (Int, Throwable?) -> Unit,
    private val result: ApiResult
) {

    fun invoke(){
        dealError(result.code, Throwable(Act.instance.recordError("章节内容获取失败，请关闭听书功能重新开启")))
    }

}
