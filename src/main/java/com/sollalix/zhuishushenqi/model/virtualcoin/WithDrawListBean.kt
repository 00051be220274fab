/*
 * Holds an ecode and an optional array of DataBean levels; within each, only levelStatus is
 * nullable.
 */
package com.sollalix.zhuishushenqi.model.virtualcoin

class WithDrawListBean(
    val data: Array<DataBean>?,
    val ecode: Int
) {
    class DataBean(
        val level: Int,
        val convertStatus: String,
        val currency: Int,
        val levelStatus: String?
    )
}
