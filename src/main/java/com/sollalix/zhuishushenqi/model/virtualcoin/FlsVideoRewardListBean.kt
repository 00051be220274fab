package com.sollalix.zhuishushenqi.model.virtualcoin

/**
 * 视频任务列表内容获取.
 */
class FlsVideoRewardListBean(val ecode: Int, val data: FlsVideoRewardConfig?) {

    //返回是否成功
    val isSuccessFul get() = ecode == 0
}
