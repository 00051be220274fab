/*
 * Declares a suspending GET call to /paymentPop/contYear that sends token and device-info query
 * parameters.
 */
package com.ixlefen

import com.sollalix.zhuishushenqi.bean.BaseBean
import com.sollalix.zhuishushenqi.ui.recharge.data.SubRemindData

interface PaymentPopApi {

    @GetApiPath(value = "/paymentPop/contYear")
    suspend fun getPaymentPopContYear(@QueryParam("token")token: String, @QueryParam("b-zssq") deviceInfo: String): BaseBean<SubRemindData>

}
