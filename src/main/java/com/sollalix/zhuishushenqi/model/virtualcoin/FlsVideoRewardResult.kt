/*
 * Reply to a reward request, where gold falls back to 0 when data is null.
 */
package com.sollalix.zhuishushenqi.model.virtualcoin

/**
 * 实体封装.
 */
class FlsVideoRewardResult(val ecode: Int, val data: DataBean?) {
    val isSuccessFul get() = ecode == 0 //返回成功
    val gold get() = data?.gold ?: 0

    class DataBean(val gold: Int)
}
