/*
 * Retrofit declaration for a suspending GET to /advert/device/group that sends platform, package,
 * channel, product line, version and device id as query parameters and returns a DeviceGroup.
 */
package com.ixlefen

import com.sollalix.zhuishushenqi.shortvideo.model.DeviceGroup
import retrofit2.http.GET
import retrofit2.http.Query

interface DeviceGroupApi {

    @GET("/advert/device/group")
    suspend fun fetchDeviceGroup(@Query("platform") platform: String, @Query("packageType") packageType: String, @Query("packageName") packageName: String, @Query("channel") channel: String, @Query("productLine") productLine: String, @Query("version") version: String, @Query("deviceId") deviceId: String): DeviceGroup
}
