/*
 * Data class pairing a nullable code with optional profile details; every nested field, including
 * experience, gold, level and reward flag, is nullable, so readers must handle absent values.
 */
package com.sollalix.zhuishushenqi.model.virtualcoin

data class AccountProfileBean(val data: DataBean?, val ecode: Int?) {
    data class DataBean(
        val exp: String?,
        val gold: Int?,
        val level: Int?,
        val nextExp: String?,
        val nextLevel: String?,
        val nickName: String?,
        val strategyVersion: Int?,
        val newUserReward: Boolean?,
    )
}
