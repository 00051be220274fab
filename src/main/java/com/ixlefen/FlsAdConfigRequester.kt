/*
 * Fetches ad configuration with a background GET and passes the result to an optional callback.
 * Successful payloads are saved to a disk cache, so a later failed request can fall back to the
 * last stored value. fetchConfig builds the query from the private computed properties and wraps
 * the caller's callback in a response callback. The cached getter reads back what onSuccess wrote
 * under the same key.
 */
package com.ixlefen

import com.sollalix.zhuishushenqi.httputils.HttpRequestBody
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod
import com.sollalix.zhuishushenqi.model.FlsAdConfigBean
import com.sollalix.zhuishushenqi.model.FlsAdConfigBean.DataBean

class FlsAdConfigRequester {

    interface ConfigCallback {
        fun onResult(dataBean: DataBean?)
    }

    /**
     * useCache decides the fallback for a transport failure and also for an unsuccessful or empty
     * response: the cached payload when true, null when false. With a null callback, a successful
     * response still updates the cache.
     */
    fun fetchConfig(callback: ConfigCallback? = null, useCache: Boolean = true) {
        val url = "$configUrl?platform=$platform&productLine=$productLine&packageName=$packageName&version=$appVersionCode"
        // This local shadows the parameter, but the local is not in scope in its own initializer,
        // so callback inside the object still refers to the ConfigCallback parameter.
        val callback = object : ResponseCallback<FlsAdConfigBean> {
            override fun onFailure(error: ApiError) {
                if (useCache) {
                    callback?.onResult(cachedDataBean)
                } else {
                    callback?.onResult(null)
                }
            }

            override fun onSuccess(t: FlsAdConfigBean?) {
                if (t != null && t.isSuccessFul && t.data != null) {
                    val data = t.data
                    callback?.onResult(data)
                    // The caller is notified before the write. Only a successful response with
                    // non-null data refreshes the cache.
                    DiskCacheUtil.writeToFile(data, LOCAL_PATH)
                } else {
                    if (useCache) {
                        callback?.onResult(cachedDataBean)
                    } else {
                        callback?.onResult(null)
                    }
                }
            }
        }
        val body = HttpRequestBody.Builder()
            .method(HttpRequestMethod.GET)
            .url(url)
            .callback(callback)
            .responseClass(FlsAdConfigBean::class.java)
            .uiThread(HttpRequestBody.HttpUiThread.ISBACKGROUND)
            .build()
        HttpClient.getInstance().execute2(body)
    }

    /**
     * Reads the file on every access instead of keeping a copy in memory. A missing file and a
     * stored object of another type both give null.
     */
    private val cachedDataBean: DataBean?
        get() {
            val obj = DiskCacheUtil.readFromFile(LOCAL_PATH) ?: return null
            return if (obj is DataBean) {
                obj
            } else {
                null
            }
        }

    private val configUrl: String
        get() = "https://apinew.zhuishushenqi.com/advert/config"

    private val appVersionCode: String
        get() = GlobalConfig.getInstance().versionCode.toString()

    private val packageName: String
        get() = "com.sollalix.zhuishushenqi.adfree"

    private val productLine: String
        get() = "6"

    private val platform: String
        get() = "2"

    companion object {
        private const val LOCAL_PATH = "__key_zssq_fls_ad_task_config"
    }
}
