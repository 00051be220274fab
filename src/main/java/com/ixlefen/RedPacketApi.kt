/*
 * Retrofit interface for the red-packet task endpoints. Both calls are suspend functions, so they
 * must run inside a coroutine.
 */
package com.ixlefen

import com.sollalix.zhuishushenqi.model.virtualcoin.CompleteTaskBean
import com.sollalix.zhuishushenqi.model.virtualcoin.CompleteTaskRequestBean
import com.sollalix.zhuishushenqi.model.virtualcoin.TaskListBean
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 红包任务
 */
interface RedPacketApi {
    /**
     * Fetches the task list. action and position are nullable, and Retrofit leaves a null query
     * parameter out of the URL.
     */
    @GET("/redPacket/tasks")
    suspend fun getTasks(
        @Query("token") token: String,
        @Query("action") action: String?,
        @Query("channel") channel: String,
        @Query("position") position: String?,
        @Query("taskVersion") taskVersion: Int,
        @Query("version") version: String,
        @Query("group") group: String
    ): TaskListBean

    /**
     * Posts the completion request as the body, with token and sm sent as query parameters.
     */
    @POST("/redPacket/v2/completeTask")
    suspend fun completeTask(
        @Query("token") token: String,
        @Query("sm") smId: String,
        @ApiBody bean: CompleteTaskRequestBean
    ): CompleteTaskBean
}
