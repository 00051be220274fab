package com.ixlefen

import com.sollalix.zhuishushenqi.bean.BaseBean
import com.sollalix.zhuishushenqi.time.ReceiveTime
import com.sollalix.zhuishushenqi.time.UnionVipEntranceData
import retrofit2.http.GET
import retrofit2.http.Query

/** The activity server's free-time and VIP rewards. */
interface ActivityRewardApi {
    @GET("/activity/vip/receive-status")
    suspend fun queryReceiveVip(
        @Query("token") token: String?, @Query("activityId") activityId: String,
        @Query("type") type: String, @Query("androidId") androidId: String?
    ): BaseBean<ReceiveTime>

    @GET("/activity/vip/receive")
    suspend fun receiveVip(
        @Query("token") token: String?, @Query("activityId") activityId: String, @Query("type") type: String
    ): BaseBean<ReceiveTime>

    @GET("/activity/free-time/recycle")
    suspend fun recycleFreeTime(
        @Query("token") token: String, @Query("activityId") activityId: String,
        @Query("type") type: String, @Query("androidId") androidId: String?
    ): BaseBean<ReceiveTime>

    @GET("/activity/union-vip/show")
    suspend fun getUnionVipShowData(
        @Query("token") token: String, @Query("activityId") activityId: String, @Query("b-zssq") bZssq: String?
    ): BaseBean<UnionVipEntranceData>
}
