/*
 * Keeps a scene configuration in memory and mirrors it to shared preferences as JSON.
 * fetchSceneConfig runs on a background IO scope: it first loads the cached copy into config, then
 * calls the server and, on an ok response with data, replaces config and rewrites the cache.
 * getReadTimeLimit reads config, which stays null until either step succeeds.
 */
package com.sollalix.zhuishushenqi.config

import com.google.gson.Gson
import com.ixlefen.ApiClientFactory
import com.ixlefen.CoroutineDispatchers
import com.ixlefen.CoroutineScopeFactory
import com.ixlefen.GlobalConfig
import com.ixlefen.SharedPreferencesUtil
import com.ixlefen.SceneConfigApi
import com.ixlefen.startJob

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

object SceneConfig {

    private val scope = CoroutineScopeFactory.createScope(
        CoroutineDispatchers.IO() + PrintingExceptionHandler(CoroutineExceptionHandler)
    )

    private val api = ApiClientFactory.getRetrofit("https://api.example/", true)
        .create(SceneConfigApi::class.java)

    private var config: Config? = null

    /**
     * The item named read_time_limit is parsed with toInt, which throws if the value is not
     * numeric. For example, a value of "45" gives 45, and a missing item or null config gives 30.
     */
    fun getReadTimeLimit(): Int = config?.items?.firstOrNull { it.name == "read_time_limit" }?.value?.toInt() ?: 30

    /**
     * 先读取本地缓存的配置，再请求接口，成功后保存新配置
     */
    fun fetchSceneConfig() {
        scope.startJob {
            // The cache loads before the request, so a stored value is available even if the
            // request fails.
            loadCachedConfig()
            val response = api.getSceneConfig("scene_android_adfree")
            if (response.ok && response.data != null) {
                response.data?.let {
                    storeConfig(it)
                }
            }
        }
    }

    private fun loadCachedConfig() {
        val json = SharedPreferencesUtil.getString(GlobalConfig.getInstance().context, "__scene_config", "")
        // A missing or empty string yields null, which clears any config already held.
        val fromJson: Config? = if (!json.isNullOrEmpty()) {
            Gson().fromJson(json, Config::class.java)
        } else null

        config = fromJson
    }

    private fun storeConfig(data: Config) {
        // Memory is updated before the cache is written.
        config = data
        SharedPreferencesUtil.putString(
            GlobalConfig.getInstance().context, "__scene_config", Gson().toJson(data)
        )
    }

    private class PrintingExceptionHandler(
        key: CoroutineContext.Key<*>
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }
}
