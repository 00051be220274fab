/*
 * Suspend GET for the reader's current float step, sending the token from getToken() with fixed
 * platform and channel defaults. The result is nullable.
 */
package com.android.zhuishushenqi.module.task.vip.reader

import com.android.zhuishushenqi.module.audio.chapter.util.getToken
import com.ixlefen.GetApiPath
import com.ixlefen.QueryParam

/**
 * 查询用户当前所处流程步骤
 */
interface PayApi {

    @GetApiPath("/pay/readerFloatStep")
    suspend fun getReaderFloatStep(
        @QueryParam("token") token: String = getToken(),
        @QueryParam("platform") tag: String = "122",
        @QueryParam("channel") channel: String = "8"
    ): VipReaderChargeBean?


}
