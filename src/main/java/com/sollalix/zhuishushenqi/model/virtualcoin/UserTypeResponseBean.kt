/*
 * As data classes, the response and DataBean get value equality and copy; data stays reassignable.
 */
package com.sollalix.zhuishushenqi.model.virtualcoin

data class UserTypeResponseBean(
    var `data`: DataBean?,
    val ecode: Int
) {
    data class DataBean(
        val userType: String?
    )
}
