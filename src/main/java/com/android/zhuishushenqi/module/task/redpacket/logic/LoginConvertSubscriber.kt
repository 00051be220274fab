/*
 * Runs its callback once the conversion request finishes, on both success and error, so the
 * caller's login flow continues even if the fetch fails.
 */
package com.android.zhuishushenqi.module.task.redpacket.logic

import com.android.zhuishushenqi.model.http.response.NormalSubscriber
import com.sollalix.zhuishushenqi.model.virtualcoin.ConvertNumBean
import com.ixlefen.Logger4

class LoginConvertSubscriber constructor(private val callback: () -> Unit) :
    NormalSubscriber<ConvertNumBean>() {

    override fun onSuccess(t: ConvertNumBean) {
        Logger4.logWarn("ConvertHttpHelper", "updateConvertNumAfterLogin=$t")
        callback.invoke()
    }

    override fun onError(type: NormalSubscriber.ErrorType?, s: String?) {
        super.onError(type, s)
        callback.invoke()
    }
}
