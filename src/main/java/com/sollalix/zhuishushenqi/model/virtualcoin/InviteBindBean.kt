/*
 * Data holder for a reply's nullable result code and message text.
 */
package com.sollalix.zhuishushenqi.model.virtualcoin

data class InviteBindBean(
        val ecode: Int?,
        val message: String?
)
