/*
 * Response envelope reporting whether effects were updated, along with its message and status
 * code.
 */
package com.ss.ugc.effectplatform.model.net

import androidx.annotation.Keep
import com.ixlefen.BaseResponse

@Keep
data class EffectCheckUpdateResponse(
    var updated: Boolean = false,
    var message: String? = null,
    var status_code: Int = 0
) : BaseResponse<Boolean>() {
    override fun getResponseMessage(): String? {
        return message
    }

    override fun getStatusCode(): Int {
        return status_code
    }

    override fun getResponseData(): Boolean? {
        // Never null: a response without an updated value reports false.
        return updated;
    }
}
