/*
 * Logs a successful conversion response and passes it to an optional callback, which may be null.
 */
package com.android.zhuishushenqi.module.task.redpacket.logic

import com.android.zhuishushenqi.model.http.response.NormalSubscriber
import com.sollalix.zhuishushenqi.model.virtualcoin.ConvertNumBean
import com.ixlefen.Logger4

class ConvertNumSubscriber constructor(private val callback: ((ConvertNumBean) -> Unit)?) :
    NormalSubscriber<ConvertNumBean>() {

    override fun onSuccess(t: ConvertNumBean) {
        Logger4.logWarn("ConvertHttpHelper", "updateConvertNum convertNumBean=$t")
        callback?.invoke(t)
    }

    /**
     * On failure only the base handling runs, so the callback is never invoked.
     */
    override fun onError(type: NormalSubscriber.ErrorType?, s: String?) {
        super.onError(type, s)
    }
}
