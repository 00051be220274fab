/*
 * Response envelope for a category page of effects, exposing its message, status code and page
 * data through the BaseResponse accessors.
 */
package com.ss.ugc.effectplatform.model.net

import androidx.annotation.Keep
import com.ss.ugc.effectplatform.model.CategoryPageModel
import com.ixlefen.BaseResponse

@Keep
data class CategoryEffectListResponse(
    var data: CategoryPageModel? = null,
    var message: String? = null,
    var status_code: Int = 0
) : BaseResponse<CategoryPageModel>() {

    override fun checkValue(): Boolean {
        // True only when the page exists and carries a non-null category_effects list.
        return data != null && data!!.category_effects != null
    }

    override fun getResponseMessage(): String? {
        return message
    }

    override fun getStatusCode(): Int {
        return status_code
    }

    override fun getResponseData(): CategoryPageModel? {
        return data
    }
}
