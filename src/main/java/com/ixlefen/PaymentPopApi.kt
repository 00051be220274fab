package com.ixlefen

import com.sollalix.zhuishushenqi.bean.BaseBean
import com.sollalix.zhuishushenqi.ui.recharge.data.SubRemindData

interface PaymentPopApi {

    /**
     * Call from a coroutine. The device info string is sent under the "b-zssq" parameter name,
     * next to the token.
     */
    @ApiPath(value = "/paymentPop/contYear")
    suspend fun getPaymentPopContYear(@ApiParam("token")token: String, @ApiParam("b-zssq") deviceInfo: String): BaseBean<SubRemindData>

}
