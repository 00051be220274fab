/*
 * Turns callback-based pay API calls into suspend functions with suspendCoroutine. Each shown path
 * resumes exactly once. Failures resume with a fallback value (false, null or an empty string)
 * instead of throwing, so callers must check the returned value rather than catch exceptions.
 */
package com.ixlefen

import com.sollalix.zhuishushenqi.model.PayAgreementModel
import com.sollalix.zhuishushenqi.model.UnitePayProductsModel
import com.sollalix.zhuishushenqi.util.GsonHelper
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun checkPayAgreement(): Boolean = suspendCoroutine { continuation ->
    val token = AppHelper.getToken()
    PayApi2.queryAgreement(token, object : ResponseCallback<PayAgreementModel> {
        override fun onSuccess(t: PayAgreementModel?) {
            // True only for a non-null result with ecode 0 and an agreement status other than
            // "normal". A null agreement also counts as not "normal", so it yields true whenever
            // ecode is 0.
            continuation.resume(
                t != null && (t.ecode == 0 && "normal" != t.agreement?.status)
            )
        }

        override fun onFailure(obj: ApiError) {
            continuation.resume(false)
        }
    })
}

suspend fun fetchChargeProduct(): UnitePayProductsModel.Products? = suspendCoroutine { continuation ->
    fun handleAllProducts(products: MutableList<UnitePayProductsModel.Products>?) {
        var chargeQuarterProduct: UnitePayProductsModel.Products? = null
        var chargeProducts: UnitePayProductsModel.Products? = null
        if (products.isNullOrEmpty()) {
            continuation.resume(null)
            return
        }
        for (product in products) {
            if ("11" == product.type) {
                chargeQuarterProduct = product
            } else if ("3" == product.type) {
                chargeProducts = product
            }
        }

        // The type-11 product is returned only when its chargeCount is 1. Otherwise the type-3
        // product is returned, or null if no product had that type.
        if (chargeQuarterProduct != null && chargeQuarterProduct.chargeCount == 1) {
            continuation.resume(chargeQuarterProduct)
            return
        }
        continuation.resume(chargeProducts)
    }

    PayApi2.getProductsForChannel(AppHelper.getToken(), null, AppChannelManager.getChannel(), object :
        ApiCallback3<UnitePayProductsModel> {
        override fun onSuccess(unitePayProductsModel: UnitePayProductsModel?) {
            if (unitePayProductsModel == null || !unitePayProductsModel.isSuccess) {
                handleAllProducts(null)
                return
            }
            if (unitePayProductsModel.products != null && !unitePayProductsModel.products.isEmpty()) {
                handleAllProducts(unitePayProductsModel.products)
                return
            } else {
                handleAllProducts(null)
                return
            }
        }

        override fun onFailure(o: Any?) {
            handleAllProducts(null)
        }
    })
}

suspend fun fetchChargeProductJson(): String = suspendCoroutine { continuation ->
    PayApi2.getSpecialProducts(AppHelper.getToken(), object : ApiCallback3<UnitePayProductsModel> {
        override fun onSuccess(unitePayProductsModel: UnitePayProductsModel?) {
            if (unitePayProductsModel == null || !unitePayProductsModel.isSuccess) {
                continuation.resume("")
                return
            }
            // Only the first product is considered, and it becomes JSON only when its chargeCount
            // is 1. An empty string means either a failed call or no eligible product.
            val product = unitePayProductsModel.products?.getOrNull(0)
            if (product != null && product.chargeCount == 1) {
                continuation.resume(GsonHelper.toJson(product))
                return
            } else {
                continuation.resume("")
                return
            }
        }

        override fun onFailure(o: Any?) {
            continuation.resume("")
        }
    })
}
