package com.talvavan.rewardnews.sdk.model

import java.io.Serializable

class SceneParamBean(
    /**
     * 场景信息
     */
    val type: String,
    /**
     * 任务要求文案
     */
    val names: String?,
    /**
     * 奖励类型 1-自身奖励 2-第三方奖励 3-无奖励
     */
    val reward: String,
    /**
     * 引导入口 1-有引导 2-无引导
     */
    val guide: String,
    /**
     * 出口 1-存在出口 2-不存在出口
     */
    val exit: String

) : Serializable {

    companion object {
        private const val serialVersionUID = -3L

        /**
         * 听听
         */
        const val SCENE_LISTEN = "listen"

        /**
         * 阅读
         */
        @Suppress("unused")
        const val SCENE_READ = "read"
    }

    /**
     * 是否是听听场景
     */
    fun isListenScene(): Boolean {
        // Exact, case-sensitive match. "read", null-like or unknown types all count as not listen.
        return SCENE_LISTEN == type
    }
}
