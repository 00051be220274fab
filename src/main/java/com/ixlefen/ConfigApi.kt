package com.ixlefen

import com.sollalix.zhuishushenqi.bean.BaseBean
import com.sollalix.zhuishushenqi.config.Config
import retrofit2.http.GET
import retrofit2.http.Query

/** The remote config named by key (audit settings, subscription prompts). */
interface ConfigApi {
    @GET("/config")
    suspend fun getConfig(@Query("key") key: String): BaseBean<Config>
}
