package com.ixlefen

import com.sollalix.zhuishushenqi.bean.BaseBean
import com.sollalix.zhuishushenqi.config.Config
import retrofit2.http.GET
import retrofit2.http.Query

/** The config items of one scene. */
interface SceneConfigApi {
    @GET("/scene/config")
    suspend fun getSceneConfig(@Query("scene") scene: String): BaseBean<Config>
}
