/*
 * Fetches the ad config with an HTTP GET built from AdConfig fields and checks it with
 * isValidData. The result goes to a ConfigCallback as a ConfigNotifyTask posted through
 * ThreadUtils2. A valid config is also serialized to a private file. That file is read back only
 * when the request fails or returns invalid data and loadLocalFirst is true. Every path ends in
 * exactly one callback. The callback gets null when neither the network nor the cache gives a
 * usable ConfigData.
 */
package com.ixlefen

import android.content.Context
import com.sollalix.zhuishushenqi.httputils.HttpRequestBody
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod
import com.talvavan.rewardnews.sdk.model.ConfigData
import com.talvavan.rewardnews.sdk.model.SdkConfigResult
import java.io.Closeable
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InvalidClassException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * 配置数据仓库
 * 负责配置数据的获取、缓存管理和回调分发
 */
class ConfigRepository {

    /**
     * configData is null when no usable config was fetched or loaded from the cache.
     */
    interface ConfigCallback {
        fun onConfigLoaded(configData: ConfigData?)
    }

    /**
     * 构建请求 URL
     */
    private fun buildConfigUrl(config: AdConfig): String {
        // Values are inserted as they stand, with no URL encoding; platform is always 2.
        val queryString = buildString {
            append("platform=2")
            append("&packageType=${config.packageType}")
            append("&productLine=${config.productLine}")
            append("&packageName=${config.packageName}")
            append("&channel=${config.channel}")
            append("&version=${config.version}")
        }
        return "https://api.example/advert/config?$queryString"
    }

    /**
     * 分发回调
     */
    private fun postCallback(configData: ConfigData?, callback: ConfigCallback?) {
        // Callbacks from the HTTP paths are queued through ThreadUtils2 instead of being called
        // inline.
        ThreadUtils2.post(ConfigNotifyTask(callback, configData))
    }

    /**
     * 获取广告配置
     * @param context 应用上下文
     * @param params 广告配置参数
     * @param loadLocalFirst 请求失败时是否读取本地缓存
     * @param callback 配置加载回调
     */
    fun fetchConfig(
        context: Context,
        params: AdConfig,
        loadLocalFirst: Boolean,
        callback: ConfigCallback?
    ) {
        // If building or executing the request throws, the callback runs directly on the calling
        // thread with null, and the local cache is not consulted.
        try {
            val url = buildConfigUrl(params)
            Logger2.log("[请求激励信息流配置][$loadLocalFirst][$url]")

            val httpCallback = object : ResponseCallback<SdkConfigResult> {
                override fun onFailure(jr: ApiError?) {
                    Logger2.log("[请求配置异常][${jr?.code}:${jr?.message}]")
                    // A network failure falls back to the cached file only when loadLocalFirst is
                    // true; otherwise the listener receives null.
                    val fallbackData = if (loadLocalFirst) {
                        readLocalConfig(context)
                    } else {
                        null
                    }
                    postCallback(fallbackData, callback)
                }

                override fun onSuccess(result: SdkConfigResult?) {
                    var configData = result?.data?.configJsonModel
                    // 校验配置数据有效性
                    configData = configData.takeIf { it?.isValidData() == true }

                    if (configData != null) {
                        Logger2.log("[请求配置成功]")
                        // The callback is queued before the cache write, and write errors are only
                        // printed, so a failed write never changes what the listener receives.
                        postCallback(configData, callback)
                        writeConfigFile(context, configData)
                        return
                    }

                    Logger2.log("[请求配置失败][${result?.code}:${result?.msg}]")
                    val fallbackData = if (loadLocalFirst) {
                        readLocalConfig(context)
                    } else {
                        null
                    }
                    postCallback(fallbackData, callback)
                }
            }

            val requestBody = HttpRequestBody.Builder()
                .method(HttpRequestMethod.GET)
                .url(url)
                .callback(httpCallback)
                .responseClass(SdkConfigResult::class.java)
                .uiThread(HttpRequestBody.HttpUiThread.ISBACKGROUND)
                .build()

            HttpClient.getInstance().execute2(requestBody)
        } catch (ex: Exception) {
            callback?.onConfigLoaded(null)
        }
    }

    /**
     * 本地配置文件缓存
     */
    companion object ConfigCache {

        /**
         * 安静关闭资源
         */
        private fun Closeable?.closeQuietly() {
            // Errors from close are swallowed so that cleanup in finally blocks cannot replace the
            // method's result.
            try {
                this?.close()
            } catch (ignored: Exception) {
            }
        }

        /**
         * 读取本地配置缓存
         */
        private fun readLocalConfig(context: Context): ConfigData? {
            // A stored object of any other type is treated as no cache.
            val data = readConfigFile(context) as? ConfigData
            Logger2.log("[加载本地配置=${data != null}]")
            return data
        }

        private fun readConfigFile(context: Context): java.io.Serializable? {
            var input: ObjectInputStream? = null
            var fileInput: FileInputStream? = null
            return try {
                // Uses the same file name that writeConfigFile writes to.
                fileInput = context.openFileInput("_zssq_reward_news_config")
                input = ObjectInputStream(fileInput)
                input.readObject() as? java.io.Serializable
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                null
            } catch (e: InvalidClassException) {
                // The stored class no longer matches the current one. Deleting the file stops
                // every later read from failing the same way until a successful fetch rewrites it.
                context.getFileStreamPath("_zssq_reward_news_config")?.delete()
                null
            } catch (e: Exception) {
                null
            } finally {
                // The object stream is closed before the underlying file stream; either may still
                // be null if opening failed.
                input.closeQuietly()
                fileInput.closeQuietly()
            }
        }

        private fun writeConfigFile(context: Context, data: java.io.Serializable) {
            var output: ObjectOutputStream? = null
            var fileOutput: FileOutputStream? = null
            try {
                // MODE_PRIVATE replaces any existing cache file rather than appending to it.
                fileOutput = context.openFileOutput("_zssq_reward_news_config", Context.MODE_PRIVATE)
                output = ObjectOutputStream(fileOutput)
                output.writeObject(data)
                output.flush()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                output.closeQuietly()
                fileOutput.closeQuietly()
            }
        }
    }

    /**
     * 通知回调任务
     */
    private class ConfigNotifyTask(
        private val callback: ConfigCallback?,
        private val configData: ConfigData?
    ) : Runnable {
        /**
         * Runs on whatever thread ThreadUtils2 posts to, and skips silently when callback is null.
         */
        override fun run() {
            callback?.onConfigLoaded(configData)
        }
    }
}
