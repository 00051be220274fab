package com.ixlefen

import com.sollalix.zhuishushenqi.bean.BaseBean
import com.sollalix.zhuishushenqi.model.BindUserBean

/**
 * The cash-transfer server: binding the user's Alipay account to receive transfers.
 */
interface ConvertApi {
    @MethodLabel("/alipay/bind")
    suspend fun bindAccount(@ApiBody request: BindUserBean.BindReqBean): BaseBean<BindUserBean.BindResultBean?>

    @GetApiPath("/alipay/bind-status")
    suspend fun checkBindStatus(
        @QueryParam("token") token: String?,
        @QueryParam("packageName") packageName: String?,
    ): BaseBean<BindUserBean.BindResultBean?>

    /** The auth string the Alipay SDK signs the user in with. */
    @GetApiPath("/alipay/auth-info")
    suspend fun alipayAccountAuth(@QueryParam("token") token: String?): BaseBean<String?>
}
