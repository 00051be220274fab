/*
 * Result of a gold reward call; message defaults to an empty string.
 */
package com.sollalix.zhuishushenqi.model.virtualcoin

class RewardGoldResultBean(
    val ecode: Int,
    val data: String,
    val message: String? = ""
) {
    override fun toString(): String = "{ecode=$ecode, data=$data, message=$message}"
}
