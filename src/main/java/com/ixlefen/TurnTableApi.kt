package com.ixlefen

import com.sollalix.zhuishushenqi.bean.BaseBean
import com.sollalix.zhuishushenqi.reader.txtreader.turntable.data.TurnTableRes

/**
 * The lucky-wheel state of the user: tickets and prizes.
 */
interface TurnTableApi {
    @GetApiPath("/turntable/info")
    suspend fun getTurnTable(
        @QueryParam("token") token: String?,
        @QueryParam("channel") channel: String?,
        @QueryParam("group") group: String?,
        @QueryParam("version") version: String?,
    ): BaseBean<TurnTableRes?>
}
