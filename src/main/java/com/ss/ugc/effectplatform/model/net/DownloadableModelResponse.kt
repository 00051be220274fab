/*
 * Response envelope whose data maps string keys to lists of ModelInfo, exposed along with the
 * message and status code through the BaseResponse accessors.
 */
package com.ss.ugc.effectplatform.model.net

import androidx.annotation.Keep
import com.ss.ugc.effectplatform.model.algorithm.ModelInfo
import com.ixlefen.BaseResponse

@Keep
data class DownloadableModelResponse(
    var data: Data? = null,
    var message: String? = null,
    var status_code: Int = 0
) : BaseResponse<DownloadableModelResponse.Data>() {

    override fun getResponseMessage(): String? {
        return message
    }

    override fun getStatusCode(): Int {
        return status_code
    }

    override fun getResponseData(): Data? {
        return data
    }

    @Keep
    data class Data(
        var arithmetics: Map<String, List<ModelInfo>>? = null
    )
}
