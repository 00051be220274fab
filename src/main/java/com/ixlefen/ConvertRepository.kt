/*
 * Builds Rx requests against the convert API, applying the shared scheduler transformer to each
 * one; every method returns null instead of a request when no token is available.
 */
package com.ixlefen

import com.android.zhuishushenqi.httpcore.api.coin.ConvertApis
import com.ishumei.smantifraud.SmAntiFraud
import com.sollalix.zhuishushenqi.model.UserBindInfo
import com.sollalix.zhuishushenqi.model.UserBindResult
import com.sollalix.zhuishushenqi.model.virtualcoin.ConvertNumBean
import io.reactivex.Flowable

object ConvertRepository {
    
    /**
     * Sends the user token together with the device id from the anti-fraud SDK.
     */
    fun fetchConvertNum(): Flowable<ConvertNumBean>? {
        val token = AppHelper.getTokenOrNull() ?: return null
        return (ConvertRequester.getInstance().api as ConvertApis)
            .getConvertNum(token, SmAntiFraud.getDeviceId())
            .compose(RxTransformers.applySchedulers())
    }

    /**
     * Returns null when userInfo is null or there is no token; otherwise copies the social uid and
     * token into a bind request with a fixed package name and platform code.
     */
    fun postConvertBind2(userInfo: SocialLoginUserInfo?): Flowable<UserBindResult>? {
        userInfo ?: return null
        Logger4.logDebug("WeChatBind", "postConvertBind")
        val userBindInfo = UserBindInfo()
        val token = AppHelper.getTokenOrNull() ?: return null
        userBindInfo.token = token
        userBindInfo.platform_uid = userInfo.uid
        userBindInfo.platform_token = userInfo.token
        userBindInfo.packageName = "com.sollalix.zhuishushenqi.newadfree2"
        userBindInfo.platform_code = "WeixinNew"
        return (ConvertRequester.getInstance().api as ConvertApis)
            .postConvertBind(userBindInfo)
            .compose(RxTransformers.applySchedulers())
    }

}
