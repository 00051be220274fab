/*
 * Declares two suspend endpoints for a daily VIP reward: a form POST that draws it and a GET that
 * reads its status. Both default the token to getToken() and the tag to "vip".
 */
package com.android.zhuishushenqi.module.task.vip

import com.android.zhuishushenqi.module.audio.chapter.util.getToken
import com.ixlefen.FormUrlEncoded
import com.ixlefen.GetApiPath
import com.ixlefen.MethodLabel
import com.ixlefen.QueryParam
import com.ixlefen.FormField

interface IncomeApi {

    @MethodLabel("/activity/vipDaily/draw")
    @FormUrlEncoded
    suspend fun getVipDailyIncome(
        @FormField("token") token: String = getToken(),
        @FormField("tag") tag: String = "vip"
    ): VipDailyIncome

    @GetApiPath("/activity/vipDaily/info")
    suspend fun getVipDailyInfo(
        @QueryParam("token") token: String = getToken(),
        @QueryParam("tag") tag: String = "vip"
    ): VipDailyInfo
}
