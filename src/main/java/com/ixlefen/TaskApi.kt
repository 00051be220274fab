package com.ixlefen

import com.android.zhuishushenqi.module.task.autosign.data.Task
import com.sollalix.zhuishushenqi.bean.BaseBean
import com.sollalix.zhuishushenqi.model.virtualcoin.CompleteTaskRequestBean
import com.sollalix.zhuishushenqi.model.virtualcoin.RedPacketRewardsBean

/**
 * The red-packet task server: one task's state, and completing a task.
 */
interface TaskApi {
    @GetApiPath("/redPacket/tasks")
    suspend fun fetchTask(
        @QueryParam("token") token: String?,
        @QueryParam("action") action: String,
        @QueryParam("taskVersion") taskVersion: Int,
        @HeaderParam("third-token") thirdToken: String?,
        @QueryParam("extData") extData: String?,
    ): BaseBean<List<Task>?>

    @MethodLabel("/redPacket/v2/completeTask")
    suspend fun completeTask(
        @QueryParam("token") token: String?,
        @QueryParam("sm") sm: String?,
        @ApiBody bean: CompleteTaskRequestBean,
    ): BaseBean<RedPacketRewardsBean?>
}
